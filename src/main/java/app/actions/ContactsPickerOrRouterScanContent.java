/*
 * Renders two Compose screens through one Function2 whose invoke receives a Composer and an
 * Integer of changed flags. Case 0 builds a contact picker: a spinner while loading, a permission
 * explanation with back and refresh buttons when the flag is false, and otherwise a scrolling
 * column with search, a selected-contacts card, a continue button and the found contacts, where
 * unselected rows are disabled once four are chosen. Case 1 builds a router scan screen: a title,
 * an optional details card and buttons chosen by the type of the current scan state. Click
 * handlers live in remembered slots and are rebuilt only when their keyed inputs change, and
 * branches that draw nothing still open placeholder groups so each shared close has a group to
 * end.
 */
package app.actions;

import lambdas.NavigatorAction;

import android.content.Context;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.navigation.NavController;

import com.gartevo.icalledtwice.R;
import com.gartevo.icalledtwice.managers.PreferencesManager;
import com.gartevo.icalledtwice.ui.components.ButtonStyle;
import com.gartevo.icalledtwice.utils.PermissionsHelper;

import components.UiComponents;

import helpers.ComposeHelpers;
import helpers.Helpers;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import runtime.Updater;

/**
 * One composable lambda class serving two screens, chosen by caseIndex: 0 renders the contact
 * picker, 1 renders the router scan content. The fields are shared slots, so each constructor
 * stores different kinds of objects in them and the reads in invoke must match the constructor that set
 * caseIndex.
 */
public final class ContactsPickerOrRouterScanContent implements Function2 {
    /**
     * Selects the body that invoke runs. The contact picker constructor stores 0 and the router
     * scan constructor stores 1; invoke sends 0 to renderContent and every other value to the
     * router scan body, so the field types that body casts to are assumed for any non-zero value.
     */
    public final int caseIndex;
    /**
     * Both variants read this as a Boolean. In the picker, true replaces the whole screen with a
     * centered spinner. In the router scan, true adds a spinner above the title and hides every
     * scan-state button until it turns false again.
     */
    public final MutableState loading;
    /**
     * Holds a Boolean permission flag for the picker. The router scan constructor stores its title
     * state here, and that body reads it as a String, so the same field is cast to a different
     * type depending on caseIndex.
     */
    public final MutableState flagState;
    public final Object navController;
    /**
     * Picker refresh callback, wrapped in a remembered RefreshAction. In the router scan it holds
     * onSkip, which may be null; each skip button there is drawn only after a null check on this
     * value.
     */
    public final Function0 onRefresh;
    public final Object viewModel;
    public final Object preferencesManager;
    public final Context context;
    /**
     * Picker: a List of Contact whose size drives the subtitle count, the continue label, the hint
     * text and the four-contact limit on rows. Router scan: the optional details String, shown in
     * a card only when it is not null.
     */
    public final MutableState selectedContacts;
    /**
     * Picker: the current query String, written through the remembered QueryChangeAction and read
     * for the result count and the empty-state choice. Router scan: holds the scan state object
     * whose concrete type decides which buttons appear.
     */
    public final MutableState searchQuery;
    public final Object foundContacts;
    public final Object errorMessage;
    public final Object allContacts;

    /**
     * Contact picker variant (caseIndex 0). loading here drives the loading spinner, not
     * a permission check; flagState is what decides whether contacts permission is granted.
     */
    public ContactsPickerOrRouterScanContent(MutableState loading, MutableState flagState, NavController navController,
            Function0 onRefresh, viewmodels.ContactsViewModel viewModel, PreferencesManager preferencesManager,
            Context context, MutableState selectedContacts, MutableState searchQuery, State foundContacts,
            MutableState errorMessage, MutableState allContacts) {
        this.caseIndex = 0;
        this.loading = loading;
        this.flagState = flagState;
        this.navController = navController;
        this.onRefresh = onRefresh;
        this.viewModel = viewModel;
        this.preferencesManager = preferencesManager;
        this.context = context;
        this.selectedContacts = selectedContacts;
        this.searchQuery = searchQuery;
        this.foundContacts = foundContacts;
        this.errorMessage = errorMessage;
        this.allContacts = allContacts;
    }

    /**
     * Router scan variant (caseIndex 1). The arguments are stored in fields named for the contact
     * picker: permissionLauncher sits in errorMessage, onGoBack in allContacts, onContinueSetup in
     * navController, onViewDetails in viewModel, retryState in preferencesManager and
     * onSkipAfterError in foundContacts. Renaming or retyping a field must keep both constructors
     * and both readers in step.
     */
    public ContactsPickerOrRouterScanContent(MutableState loadingState, MutableState title, MutableState details, MutableState scanState,
            ActivityResultLauncher permissionLauncher, Function0 onSkip, Function0 onGoBack, Context context, Function2 onContinueSetup,
            Function2 onViewDetails, MutableIntState retryState, Function1 onSkipAfterError) {
        this.caseIndex = 1;
        this.loading = loadingState;
        this.flagState = title;
        this.selectedContacts = details;
        this.searchQuery = scanState;
        this.errorMessage = permissionLauncher;
        this.onRefresh = onSkip;
        this.allContacts = onGoBack;
        this.context = context;
        this.navController = onContinueSetup;
        this.viewModel = onViewDetails;
        this.preferencesManager = retryState;
        this.foundContacts = onSkipAfterError;
    }

    /**
     * Builds the contact picker for one composition pass and returns Unit. It reads loading first,
     * then flagState, and only when loading is false and the flag is true does it draw the
     * searchable list. The casts at its start hold only for objects stored by the caseIndex 0
     * constructor; invoke calls it only for that case.
     */
    private final Object renderContent(Object composerArg, Object changedArg) {
        NavController navController = (NavController) this.navController;
        viewmodels.ContactsViewModel viewModel = (viewmodels.ContactsViewModel) this.viewModel;
        PreferencesManager preferencesManager = (PreferencesManager) this.preferencesManager;
        State foundContacts = (State) this.foundContacts;
        MutableState errorMessage = (MutableState) this.errorMessage;
        State allContacts = (MutableState) this.allContacts;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Start alignment is used for the button column and the contact list columns, and center
        // alignment for every Box in this method; both are read once here and reused in each
        // branch below.
        Alignment.Horizontal horizontalAlignment = Alignment.Companion.getStart();
        Alignment boxAlignment = Alignment.Companion.getCenter();
        // Bit 0 of the changed flags and whether bits 0 to 1 equal 2 decide if this call must run;
        // when it may be skipped, the else branch calls skipToGroupEnd to reuse the previous output.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // While loading is true nothing else is read: the permission flag, query and contact
            // lists are left untouched, so the spinner is the only content and changes to those
            // states alone do not alter what this branch draws.
            if ((Boolean) loading.getValue()) {
                // Loading indicator centered in a full-size box
                composer.startReplaceGroup(-708363071);
                Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false);
                // The composite key hash is a long; Long.hashCode folds it to an int by XOR of its
                // high and low 32-bit halves, and that int is what gets compared with the
                // remembered value before being written to the node.
                int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier modifier = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
                Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                // getInserting is true while inserting new nodes: a fresh node is created with the
                // constructor, otherwise the existing node is reused. Each layout node below
                // repeats this pattern and must be closed by a matching endNode().
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                Updater.set(measurePolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                Updater.set(localMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                // The key hash is written only when the node is new or the remembered hash differs
                // from the current one, so an unchanged node skips this update during
                // recomposition.
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                    ComposeHelpers.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                }
                Updater.set(modifier, composer, ComposeUiNode.Companion.getSetModifier());
                // The spinner gets no modifier of its own and is tinted with the theme primary
                // color; the enclosing full-size Box with center alignment is what places it in
                // the middle of the screen.
                ProgressIndicatorKt.CircularProgressIndicator(null, theme.AppColors.primary, 0.0F, 0L, 0, composer, 48, 29);
                // endNode() closes the Box node and endReplaceGroup() closes the group opened by startReplaceGroup above; the
                // two must stay paired with their openers.
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                // flagState is read as a Boolean only in this variant: false leads to the
                // permission explanation with back and refresh buttons, true to the picker itself.
                boolean hasPermission = (Boolean) this.flagState.getValue();
                Modifier.Companion baseModifier = Modifier.Companion;
                // This sentinel is what a remembered slot holds before anything has been stored
                // there. Each remember block below compares against it, so on first composition an
                // action is created even if none of its keyed inputs report a change.
                Object emptyValue = Composer.Companion.getEmpty();
                if (!hasPermission) {
                    // Contacts permission missing: explain and offer going back or refreshing
                    composer.startReplaceGroup(-708020893);
                    Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false);
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier modifier = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
                    Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    // The setter functions are fetched once here and reused by the nested columns
                    // in this branch, which is why those inner nodes call Updater.set with these
                    // locals instead of fetching the setters again.
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    Updater.set(measurePolicy, composer, setMeasurePolicy);
                    Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    Updater.set(localMap, composer, setLocals);
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        ComposeHelpers.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    Updater.set(modifier, composer, setModifier);
                    Alignment.Horizontal centerAlignment = Alignment.Companion.getCenterHorizontally();
                    float largeSpacing = theme.Spacing.large;
                    // The inner column gets large padding on all sides and centered horizontal
                    // alignment, so title and body text sit in the middle of the full-size Box
                    // that centers the column itself.
                    Modifier paddedModifier = PaddingKt.padding(baseModifier, largeSpacing);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(
                            Arrangement.INSTANCE.getTop(), centerAlignment, composer, 48);
                    int columnKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(columnPolicy, composer, setMeasurePolicy);
                    Updater.set(columnLocalMap, composer, setLocals);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), columnKeyHash)) {
                        ComposeHelpers.setCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash);
                    }
                    Updater.set(columnModifier, composer, setModifier);
                    String title = StringResources_androidKt.stringResource(R.string.contacts_no_permission_title, composer, 0);
                    long titleSize = TextUnitKt.getSp(20);
                    FontWeight fontWeight = FontWeight.Companion.getBold();
                    long primaryColor = theme.AppColors.primary;
                    // The title is bold 20sp text in the primary color with medium bottom padding;
                    // the body below it is 14sp, secondary color and center aligned, so longer
                    // text wraps centered under the title.
                    TextKt.Text(title, PaddingKt.padding(baseModifier, 0.0F, 0.0F, 0.0F,
                            theme.Spacing.medium), primaryColor, titleSize, fontWeight, 0L, null, null, 0L, 0, false,
                            0, 0, null, composer, 200112, 0, 131024);
                    String body = StringResources_androidKt.stringResource(R.string.contacts_no_permission_body, composer, 0);
                    long bodySize = TextUnitKt.getSp(14);
                    TextKt.Text(body, null, theme.AppColors.secondaryText, bodySize, null, 0L, null, TextAlign.Companion.getCenter(), 0L, 0,
                            false, 0, 0, null, composer, 3456, 0, 130546);
                    // A spacer of the same large size as the column padding separates the text
                    // from the button column, which fills the width and stacks its two buttons
                    // with small spacing.
                    SpacerKt.Spacer(SizeKt.height(baseModifier, largeSpacing), composer, 0);
                    Modifier buttonsModifier = SizeKt.fillMaxWidth(baseModifier, 1.0F);
                    MeasurePolicy buttonsPolicy = ColumnKt.columnMeasurePolicy(
                            Arrangement.INSTANCE.spacedBy(theme.Spacing.small), horizontalAlignment, composer, 6);
                    int buttonsKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap buttonsLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier buttonsContentModifier = ComposedModifierKt.materializeModifier(composer, buttonsModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(buttonsPolicy, composer, setMeasurePolicy);
                    Updater.set(buttonsLocalMap, composer, setLocals);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), buttonsKeyHash)) {
                        ComposeHelpers.setCompositeKeyHash(buttonsKeyHash, composer, buttonsKeyHash, setKeyHash);
                    }
                    Updater.set(buttonsContentModifier, composer, setModifier);
                    String backLabel = StringResources_androidKt.stringResource(R.string.contacts_no_permission_back_button, composer, 0);
                    // changedInstance compares the NavController by identity, so a new controller
                    // instance replaces the remembered NavigatorAction while the same instance
                    // keeps the old one; on first composition the slot is empty and an action is
                    // created regardless.
                    boolean navChanged = composer.changedInstance(navController);
                    Object backAction = composer.rememberedValue();
                    if (navChanged || backAction == emptyValue) {
                        backAction = new NavigatorAction(0, navController);
                        composer.updateRememberedValue(backAction);
                    }
                    Function0 onBack = (Function0) backAction;
                    ButtonStyle style = ButtonStyle.PRIMARY;
                    // The back button receives the remembered NavigatorAction rather than a fresh
                    // lambda, so AppButton gets the same Function0 instance across recompositions
                    // as long as navController stays the same object.
                    UiComponents.AppButton(backLabel, onBack, null, style, false, null, false, composer, 3072,
                            244);
                    String refreshLabel = StringResources_androidKt.stringResource(R.string.contacts_refresh_button, composer, 0);
                    Function0 onRefresh = this.onRefresh;
                    // changed compares by equality here while changedInstance is used for the NavController above;
                    // either way the refresh action is rebuilt only when its input changes.
                    boolean refreshChanged = composer.changed(onRefresh);
                    Object refreshAction = composer.rememberedValue();
                    if (refreshChanged || refreshAction == emptyValue) {
                        // The remembered RefreshAction holds the onRefresh value seen when it was
                        // built; a later onRefresh that is not equal to that one replaces the
                        // action, an equal one keeps it.
                        refreshAction = new RefreshAction(onRefresh, 0);
                        composer.updateRememberedValue(refreshAction);
                    }
                    UiComponents.AppButton(refreshLabel, (Function0) refreshAction, null, style, false, null,
                            false, composer, 3072, 244);
                    // Three endNode() calls close the buttons column, the padded column and the
                    // outer box, and endReplaceGroup() closes the group; the count must match the nodes
                    // opened in this branch.
                    composer.endNode();
                    composer.endNode();
                    composer.endNode();
                    composer.endReplaceGroup();
                } else {
                    // Picker layout: one vertically scrolling full-size column holds, in order,
                    // title, count subtitle, search field, result count, selected-contacts card,
                    // continue button, hint text, a spacer and then either the contact rows or one
                    // empty-state message.
                    composer.startReplaceGroup(-705338587);
                    // rememberScrollState starts at offset 0 and is kept in the composition, so
                    // the scroll position survives recompositions of this branch but starts again
                    // at the top when the branch is entered anew.
                    Modifier scrollModifier = ScrollKt.verticalScroll(
                            SizeKt.fillMaxSize(Modifier.Companion, 1.0F), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
                    Arrangement.Horizontal topArrangement = Arrangement.INSTANCE.getStart();
                    float smallSpacing = theme.Spacing.small;
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(
                            Arrangement.INSTANCE.spacedBy(smallSpacing), horizontalAlignment, composer, 6);
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, scrollModifier);
                    Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeConstructor);
                    } else {
                        composer.useNode();
                    }
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    Updater.set(columnPolicy, composer, setMeasurePolicy);
                    Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    Updater.set(localMap, composer, setLocals);
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                        ComposeHelpers.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                    }
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    Updater.set(columnModifier, composer, setModifier);
                    String title = StringResources_androidKt.stringResource(R.string.contacts_select_title, composer, 0);
                    long titleSize = TextUnitKt.getSp(18);
                    FontWeight fontWeight = FontWeight.Companion.getBold();
                    long primaryColor = theme.AppColors.primary;
                    TextKt.Text(title, PaddingKt.padding(baseModifier, 0.0F, 0.0F, 0.0F,
                            smallSpacing), primaryColor, titleSize, fontWeight, 0L, null, null, 0L, 0, false, 0, 0,
                            null, composer, 200112, 0, 131024);
                    Object[] subtitleArgs = new Object[1];
                    MutableState selectedContacts = this.selectedContacts;
                    // The subtitle takes the number of selected contacts as its only format
                    // argument; with two contacts selected the string resource receives 2, and
                    // with none it receives 0.
                    subtitleArgs[0] = ((List) selectedContacts.getValue()).size();
                    String subtitle = StringResources_androidKt.stringResource(R.string.contacts_select_subtitle, subtitleArgs, composer, 0);
                    long subtitleSize = TextUnitKt.getSp(14);
                    long secondaryColor = theme.AppColors.secondaryText;
                    float mediumSpacing = theme.Spacing.medium;
                    TextKt.Text(subtitle, PaddingKt.padding(baseModifier, 0.0F, 0.0F, 0.0F,
                            mediumSpacing), secondaryColor, subtitleSize, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, composer, 3504, 0, 131056);
                    MutableState searchQuery = this.searchQuery;
                    String query = (String) searchQuery.getValue();
                    String searchLabel = StringResources_androidKt.stringResource(R.string.contacts_search_label, composer, 0);
                    String searchPlaceholder = StringResources_androidKt.stringResource(R.string.contacts_search_placeholder, composer, 0);
                    Modifier searchModifier = PaddingKt.padding(
                            SizeKt.fillMaxWidth(baseModifier, 1.0F), 0.0F, 0.0F, 0.0F,
                            mediumSpacing);
                    // The query-change action is stored only when the slot is empty, with no key,
                    // so it keeps the searchQuery state object from the first composition; a
                    // different state object passed to a later pass would not be picked up by this
                    // lambda.
                    Object queryUpdate = composer.rememberedValue();
                    if (queryUpdate == emptyValue) {
                        queryUpdate = new QueryChangeAction(searchQuery, 0);
                        composer.updateRememberedValue(queryUpdate);
                    }
                    Function1 onQueryChange = (Function1) queryUpdate;
                    // rememberComposableLambda keeps one ComposableLambda under this key and
                    // refreshes its block each pass, so the search field's extra content reads the
                    // current searchQuery state without a new lambda object being handed to
                    // AppTextField.
                    ComposableLambda searchFieldContent = ComposableLambdaKt.rememberComposableLambda(785669889, true,
                            new SearchFieldContent(searchQuery, 0), composer, 54);
                    UiComponents.AppTextField(query, onQueryChange, searchModifier, searchLabel,
                            searchPlaceholder, ScreenSingletons.searchLeadingIcon, searchFieldContent, false, null,
                            true, false, null, composer, 807076272, 3456);
                    // The result count appears only for a non-empty query, and this length test
                    // counts whitespace. With a two-space query and no matches, a count line with
                    // 0 is shown here, while the empty-state check further down treats the same
                    // query as blank and picks the nothing-typed message.
                    if (((String) searchQuery.getValue()).length() > 0) {
                        composer.startReplaceGroup(1976488351);
                        String resultsText;
                        // Exactly one match uses the singular resource; every other count,
                        // including 0, uses the plural one. For example 3 matches give
                        // contacts_found_results_plural with the argument 3.
                        if (((List) foundContacts.getValue()).size() == 1) {
                            composer.startReplaceGroup(1976547189);
                            resultsText = StringResources_androidKt.stringResource(R.string.contacts_found_results,
                                    new Object[]{((List) foundContacts.getValue()).size()}, composer, 0);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(1976686286);
                            resultsText = StringResources_androidKt.stringResource(R.string.contacts_found_results_plural,
                                    new Object[]{((List) foundContacts.getValue()).size()}, composer, 0);
                            composer.endReplaceGroup();
                        }
                        long resultsSize = TextUnitKt.getSp(12);
                        TextKt.Text(resultsText, PaddingKt.padding(baseModifier, 0.0F, 0.0F, 0.0F,
                                smallSpacing), secondaryColor, resultsSize, null, 0L, null, null, 0L, 0, false, 0,
                                0, null, composer, 3504, 0, 131056);
                    } else {
                        // Placeholder group so the shared endReplaceGroup after this if/else
                        // always has a group to close; the same key is reused for each such empty
                        // branch in this method.
                        composer.startReplaceGroup(1964510075);
                    }
                    composer.endReplaceGroup();
                    if (!((List) selectedContacts.getValue()).isEmpty()) {
                        composer.startReplaceGroup(1977249091);
                        // The card exists only while at least one contact is selected. Its
                        // background is the primary color at 10 percent alpha, it has medium
                        // bottom padding at full width, and its content is SelectedContactsContent
                        // built with the selectedContacts state.
                        CardKt.Card(PaddingKt.padding(SizeKt.fillMaxWidth(
                                baseModifier, 1.0F), 0.0F, 0.0F, 0.0F, mediumSpacing), null,
                                CardDefaults.INSTANCE.cardColors(Color.copy(primaryColor, 0.1F), 0L, composer, 6, 14), null, null,
                                ComposableLambdaKt.rememberComposableLambda(-343630365, true, new SelectedContactsContent(selectedContacts, 0), composer, 54), composer, 196614,
                                26);
                    } else {
                        composer.startReplaceGroup(1964510075);
                    }
                    composer.endReplaceGroup();
                    String continueLabel;
                    // Four labels are possible: 0 selected gives the empty text, exactly 4 the
                    // full text, exactly 1 the partial text with argument 1, and 2, 3 or more than
                    // 4 the plural partial text with the count as argument. The list tested for
                    // emptiness here is the value Helpers.spacerThenValue returns for
                    // selectedContacts.
                    if (((List) Helpers.spacerThenValue(baseModifier, mediumSpacing, composer, selectedContacts)).isEmpty()) {
                        composer.startReplaceGroup(-1737238402);
                        continueLabel = StringResources_androidKt.stringResource(R.string.contacts_continue_button_empty, composer, 0);
                        composer.endReplaceGroup();
                    } else if (((List) selectedContacts.getValue()).size() == 4) {
                        composer.startReplaceGroup(-1737234627);
                        continueLabel = StringResources_androidKt.stringResource(R.string.contacts_continue_button_full, composer, 0);
                        composer.endReplaceGroup();
                    } else if (((List) selectedContacts.getValue()).size() == 1) {
                        composer.startReplaceGroup(-1737230857);
                        continueLabel = StringResources_androidKt.stringResource(R.string.contacts_continue_button_partial,
                                new Object[]{((List) selectedContacts.getValue()).size()}, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1737226978);
                        continueLabel = StringResources_androidKt.stringResource(R.string.contacts_continue_button_partial_plural,
                                new Object[]{((List) selectedContacts.getValue()).size()}, composer, 0);
                        composer.endReplaceGroup();
                    }
                    // hasSelection goes to AppButton in the argument position that the other
                    // buttons in this file fill with false, so this button's setting there follows
                    // whether any contact is selected.
                    boolean hasSelection = !((List) selectedContacts.getValue()).isEmpty();
                    ButtonStyle style = ButtonStyle.PRIMARY;
                    // The non-short-circuit | runs every changedInstance call on each pass, so
                    // each input is compared and recorded; with || a true result for viewModel
                    // would skip the later checks. Any changed instance among viewModel,
                    // preferencesManager, context and navController rebuilds ContinueButtonAction.
                    boolean continueChanged = composer.changedInstance(viewModel) | composer.changedInstance(preferencesManager);
                    Context context = this.context;
                    boolean continueInputsChanged = continueChanged | composer.changedInstance(context) | composer.changedInstance(navController);
                    Object continueAction = composer.rememberedValue();
                    if (continueInputsChanged || continueAction == emptyValue) {
                        // The action also receives selectedContacts and errorMessage as state
                        // objects rather than their current values, and neither is part of the
                        // change check, so a remembered action keeps working with the state
                        // objects it was built with.
                        com.gartevo.icalledtwice.ui.screens.ContinueButtonAction action =
                                new com.gartevo.icalledtwice.ui.screens.ContinueButtonAction(viewModel,
                                        preferencesManager, context, navController, selectedContacts, errorMessage);
                        composer.updateRememberedValue(action);
                        continueAction = action;
                    }
                    UiComponents.AppButton(continueLabel, (Function0) continueAction, null, style,
                            hasSelection, null, false, composer, 3072, 228);
                    // Hint under the continue button: 0 selected shows contacts_select_none_msg in
                    // the notice color, 1 to 3 selected show contacts_select_more_msg in the
                    // secondary color, and 4 or more show nothing, only an empty placeholder
                    // group.
                    if (((List) selectedContacts.getValue()).isEmpty()) {
                        composer.startReplaceGroup(1990666852);
                        String noneMessage = StringResources_androidKt.stringResource(R.string.contacts_select_none_msg, composer, 0);
                        // The small body style comes from the Material typography provided by the
                        // composition, consumed here so the hint follows whatever theme encloses
                        // this screen.
                        TextStyle messageStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                        long noticeColor = theme.AppColors.noticeText;
                        TextKt.Text(noneMessage, PaddingKt.padding(baseModifier, 0.0F,
                                smallSpacing, 0.0F, 0.0F), noticeColor, 0L, null, 0L, null, null, 0L, 0, false, 0,
                                0, messageStyle, composer, 432, 0, 65528);
                        composer.endReplaceGroup();
                    } else {
                        if (((List) selectedContacts.getValue()).size() < 4) {
                            composer.startReplaceGroup(1991116476);
                            String moreMessage = StringResources_androidKt.stringResource(R.string.contacts_select_more_msg, composer, 0);
                            TextStyle messageStyle = ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodySmall();
                            TextKt.Text(moreMessage, PaddingKt.padding(baseModifier, 0.0F,
                                    smallSpacing, 0.0F, 0.0F), secondaryColor, 0L, null, 0L, null, null, 0L, 0,
                                    false, 0, 0, messageStyle, composer, 432, 0, 65528);
                        } else {
                            composer.startReplaceGroup(1964510075);
                        }
                        composer.endReplaceGroup();
                    }
                    SpacerKt.Spacer(SizeKt.height(baseModifier, mediumSpacing), composer, 0);
                    // Empty-state order matters: a blank query with no results first, then a typed
                    // query with no matches, then a device with no contacts; only when results
                    // exist is the list drawn. isBlank here tests the query for being blank, so
                    // whitespace-only input counts as nothing typed.
                    if (((List) foundContacts.getValue()).isEmpty()
                            && StringsKt.isBlank((String) searchQuery.getValue())) {
                        // Nothing typed yet
                        composer.startReplaceGroup(1991712420);
                        // Each empty-state message sits in a full-width Box with large padding and
                        // centered alignment; each of these branches opens and closes exactly one
                        // node and one group, keeping the column's child structure balanced.
                        Modifier boxModifier = PaddingKt.padding(
                                SizeKt.fillMaxWidth(baseModifier, 1.0F), theme.Spacing.large);
                        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false);
                        int boxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier boxContentModifier = ComposedModifierKt.materializeModifier(composer, boxModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(boxPolicy, composer, setMeasurePolicy);
                        Updater.set(boxLocalMap, composer, setLocals);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                            ComposeHelpers.setCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
                        }
                        Updater.set(boxContentModifier, composer, setModifier);
                        TextKt.Text(StringResources_androidKt.stringResource(R.string.contacts_search_start, composer, 0), null, secondaryColor, TextUnitKt.getSp(16), null,
                                0L, null, TextAlign.Companion.getCenter(), 0L, 0, false, 0, 0, null, composer, 3456, 0, 130546);
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else if (((List) foundContacts.getValue()).isEmpty()
                            && ((String) searchQuery.getValue()).length() > 0) {
                        // Search gave no matches
                        composer.startReplaceGroup(1992466092);
                        Modifier boxModifier = PaddingKt.padding(
                                SizeKt.fillMaxWidth(baseModifier, 1.0F), theme.Spacing.large);
                        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false);
                        int boxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier boxContentModifier = ComposedModifierKt.materializeModifier(composer, boxModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(boxPolicy, composer, setMeasurePolicy);
                        Updater.set(boxLocalMap, composer, setLocals);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                            ComposeHelpers.setCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
                        }
                        Updater.set(boxContentModifier, composer, setModifier);
                        // The not-found text formats the current query into the resource as its
                        // single argument; for a query of "ann" the resource receives "ann".
                        TextKt.Text(StringResources_androidKt.stringResource(R.string.contacts_not_found, new Object[]{(String) searchQuery.getValue()},
                                composer, 0), null, secondaryColor, 0L, null, 0L, null, TextAlign.Companion.getCenter(), 0L, 0, false, 0, 0, null,
                                composer, 384, 0, 130554);
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else if (((List) allContacts.getValue()).isEmpty()) {
                        // The device has no contacts at all
                        composer.startReplaceGroup(1993152804);
                        Modifier boxModifier = PaddingKt.padding(
                                SizeKt.fillMaxWidth(baseModifier, 1.0F), theme.Spacing.large);
                        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false);
                        int boxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier boxContentModifier = ComposedModifierKt.materializeModifier(composer, boxModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(boxPolicy, composer, setMeasurePolicy);
                        Updater.set(boxLocalMap, composer, setLocals);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxKeyHash)) {
                            ComposeHelpers.setCompositeKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash);
                        }
                        Updater.set(boxContentModifier, composer, setModifier);
                        TextKt.Text(StringResources_androidKt.stringResource(R.string.contacts_device_empty, composer, 0), null, secondaryColor, TextUnitKt.getSp(14), null,
                                0L, null, TextAlign.Companion.getCenter(), 0L, 0, false, 0, 0, null, composer, 3456, 0, 130546);
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else {
                        // The contact rows are a plain full-width column with small spacing inside
                        // the scrolling column, not a lazy list, so every found contact is
                        // composed on each pass through this branch.
                        composer.startReplaceGroup(1993942281);
                        Modifier listModifier = SizeKt.fillMaxWidth(baseModifier, 1.0F);
                        MeasurePolicy listPolicy = ColumnKt.columnMeasurePolicy(
                                Arrangement.INSTANCE.spacedBy(smallSpacing), horizontalAlignment, composer, 6);
                        int listKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap listLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier listContentModifier = ComposedModifierKt.materializeModifier(composer, listModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        Updater.set(listPolicy, composer, setMeasurePolicy);
                        Updater.set(listLocalMap, composer, setLocals);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), listKeyHash)) {
                            ComposeHelpers.setCompositeKeyHash(listKeyHash, composer, listKeyHash, setKeyHash);
                        }
                        Updater.set(listContentModifier, composer, setModifier);
                        // The loop has its own replace group so the number of ContactItem calls
                        // can change between passes, as the search narrows or widens, without
                        // disturbing the groups around it.
                        composer.startReplaceGroup(1204126546);
                        for (Contact contact : (List<Contact>) foundContacts.getValue()) {
                            // A row counts as selected when any selected Contact has the same id;
                            // with selected ids 3 and 7, a row with id 7 is selected and a row
                            // with id 5 is not.
                            List selectedList = (List) selectedContacts.getValue();
                            boolean isSelected;
                            selectedCheck: {
                                if (selectedList == null || !selectedList.isEmpty()) {
                                    for (Object selected : selectedList) {
                                        if (((Contact) selected).id == contact.id) {
                                            isSelected = true;
                                            break selectedCheck;
                                        }
                                    }
                                }
                                isSelected = false;
                            }
                            // Once four contacts are selected only the selected ones stay enabled
                            boolean isEnabled;
                            enabledCheck: {
                                // With four selected, for example ids 1, 2, 3 and 4, the row with
                                // id 2 stays enabled and the row with id 5 is disabled; with three
                                // selected every row is enabled.
                                if (((List) selectedContacts.getValue()).size() >= 4) {
                                    List limitList = (List) selectedContacts.getValue();
                                    if (limitList == null || !limitList.isEmpty()) {
                                        for (Object selected : limitList) {
                                            if (((Contact) selected).id == contact.id) {
                                                isEnabled = true;
                                                break enabledCheck;
                                            }
                                        }
                                    }
                                    isEnabled = false;
                                } else {
                                    isEnabled = true;
                                }
                            }
                            // Each row has its own remembered click action keyed on the contact
                            // and context instances; a row whose Contact object is replaced gets a
                            // new ScreenClickAction, while a row seeing the same instances keeps
                            // its old action.
                            boolean toggleChanged = composer.changedInstance(contact) | composer.changedInstance(context);
                            Object toggleAction = composer.rememberedValue();
                            if (toggleChanged || toggleAction == emptyValue) {
                                ScreenClickAction action = new ScreenClickAction(contact, context,
                                        selectedContacts, searchQuery, errorMessage, 0);
                                composer.updateRememberedValue(action);
                                toggleAction = action;
                            }
                            com.gartevo.icalledtwice.ui.screens.ContactItemKt.ContactItem(contact, isSelected, isEnabled,
                                    (Function0) toggleAction, composer, 0);
                        }
                        // Closing order mirrors the opening order in reverse: first the loop
                        // group, then the list column node, then the group of the list branch.
                        composer.endReplaceGroup();
                        composer.endNode();
                        composer.endReplaceGroup();
                    }
                    // Closes the scrolling column node and then the picker's replace group opened
                    // at the start of the permission-granted branch.
                    composer.endNode();
                    composer.endReplaceGroup();
                }
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Entry point called by Compose with the Composer and the changed flags boxed as an Integer.
     * Case 0 delegates to renderContent; the default case renders the router scan from fields
     * filled by the second constructor, returning Unit in both cases.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.caseIndex) {
            case 0:
                return renderContent(composerArg, changedArg);
            default:
                {
                    // These casts hold only for the second constructor's field contents; a picker
                    // instance reaching this branch would fail here with ClassCastException, since
                    // its errorMessage holds a MutableState.
                    ActivityResultLauncher permissionLauncher = (ActivityResultLauncher) this.errorMessage;
                    Function0 onGoBack = (Function0) this.allContacts;
                    Function2 onContinueSetup = (Function2) this.navController;
                    Function2 onViewDetails = (Function2) this.viewModel;
                    MutableIntState retryState = (MutableIntState) this.preferencesManager;
                    Function1 onSkipAfterError = (Function1) this.foundContacts;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    Alignment.Horizontal horizontalAlignment = Alignment.Companion.getStart();
                    // Same skip rule as the picker: when the changed flags allow skipping, the
                    // else branch keeps the previous router scan output through skipToGroupEnd.
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        Modifier.Companion baseModifier = Modifier.Companion;
                        // The router column scrolls vertically at full width, starts from the top
                        // and centers its children horizontally, unlike the picker, which fills
                        // the whole size and aligns to the start.
                        Modifier scrollModifier = ScrollKt.verticalScroll(
                                SizeKt.fillMaxWidth(baseModifier, 1.0F),
                                ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(
                                Arrangement.INSTANCE.getTop(), Alignment.Companion.getCenterHorizontally(), composer, 54);
                        int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, scrollModifier);
                        Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        Updater.set(columnPolicy, composer, setMeasurePolicy);
                        Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        Updater.set(localMap, composer, setLocals);
                        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            ComposeHelpers.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash);
                        }
                        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                        Updater.set(columnModifier, composer, setModifier);
                        // Extra large spacing is emitted at both the top and the bottom of the
                        // column, so the content is framed by equal space before the spinner or
                        // title and after the last button.
                        float extraLargeSpacing = theme.Spacing.extraLarge;
                        MutableState loadingState = loading;
                        // The loading flag comes from the viewModel; this call also emits
                        // the top spacing before it is read. While loading, a sized spinner is
                        // drawn above the title.
                        if ((Boolean) Helpers.spacerThenValue(baseModifier, extraLargeSpacing, composer, loadingState)) {
                            // While loading, an indicator sized by theme.Spacing.indicatorSize and
                            // a medium spacer appear above the title; otherwise an empty group
                            // keeps the following endReplaceGroup paired.
                            composer.startReplaceGroup(-1529911761);
                            ProgressIndicatorKt.CircularProgressIndicator(SizeKt.size(baseModifier,
                                    theme.Spacing.indicatorSize), 0L, 0.0F, 0L, 0, composer, 6, 30);
                            SpacerKt.Spacer(SizeKt.height(baseModifier, theme.Spacing.medium), composer, 0);
                        } else {
                            composer.startReplaceGroup(-1535861901);
                        }
                        composer.endReplaceGroup();
                        // flagState holds the title String in this variant; it is drawn with the
                        // theme's bodyLarge style, no modifier and default color, directly under
                        // the optional spinner.
                        TextKt.Text((String) flagState.getValue(), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                                ((Typography) composer.consume(TypographyKt.getLocalTypography())).getBodyLarge(), composer, 0, 0, 65534);
                        // A null details string draws nothing but still opens and closes its own
                        // empty group, so the column has the same group structure whichever way
                        // this branch goes.
                        String details = (String) selectedContacts.getValue();
                        if (details == null) {
                            composer.startReplaceGroup(-1529501818);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-1529501817);
                            float mediumSpacing = theme.Spacing.medium;
                            SpacerKt.Spacer(SizeKt.height(baseModifier, mediumSpacing), composer, 0);
                            // The details card has medium horizontal padding at full width, a
                            // primaryContainer background at 10 percent alpha, and shows the
                            // details text through RouterCards built with 1 and the details
                            // string.
                            CardKt.Card(PaddingKt.padding(SizeKt.fillMaxWidth(
                                    baseModifier, 1.0F), mediumSpacing, 0.0F), null,
                                    CardDefaults.INSTANCE.cardColors(Color.copy(((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())).getPrimaryContainer(), 0.1F), 0L,
                                    composer, 0, 14), null, null, ComposableLambdaKt.rememberComposableLambda(1130770207, true, new app.ui.router.RouterCards(1, details), composer, 54),
                                    composer, 196614, 26);
                            composer.endReplaceGroup();
                        }
                        MutableState stateHolder = this.searchQuery;
                        // The scan state is read on each pass; a null value shows no scan section
                        // at all, and any non-null value is checked by its type further down.
                        routerscan.RouterScanState scanState = (routerscan.RouterScanState) stateHolder.getValue();
                        if (scanState == null) {
                            composer.startReplaceGroup(-1528206886);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-1528206885);
                            // Scan buttons are hidden while loading: in that case an empty group
                            // is opened instead, and the two endReplaceGroup calls after the type
                            // dispatch close it and the non-null group.
                            if (!(Boolean) loadingState.getValue()) {
                                composer.startReplaceGroup(-654752867);
                                SpacerKt.Spacer(SizeKt.height(baseModifier, theme.Spacing.large),
                                        composer, 0);
                                // Type dispatch order: PermissionRequired, SetupAvailable,
                                // DetailsAvailable, ReturnRequired, then ScanError; any other
                                // non-null type ends in NoWhenBranchMatchedException after an
                                // empty group.
                                boolean needsPermission = scanState instanceof routerscan.PermissionRequired;
                                // onSkip comes from the onRefresh field; each branch here that
                                // offers a skip button checks it for null first and draws no skip
                                // button when it is missing.
                                Function0 onSkip = this.onRefresh;
                                Object emptyValue = Composer.Companion.getEmpty();
                                if (needsPermission) {
                                    composer.startReplaceGroup(-654793384);
                                    Modifier fullWidth = SizeKt.fillMaxWidth(baseModifier, 1.0F);
                                    float mediumSpacing = theme.Spacing.medium;
                                    // The permission card uses primaryContainer without any alpha
                                    // change and shows PermissionCardLambda built with the scan
                                    // state and 0; the error card further down uses the same class
                                    // with 1.
                                    CardKt.Card(PaddingKt.padding(fullWidth, mediumSpacing, 0.0F), null, CardDefaults.INSTANCE.cardColors(((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())).getPrimaryContainer(), 0L,
                                            composer, 0, 14), null, null, ComposableLambdaKt.rememberComposableLambda(-693740398, true,
                                            new PermissionCardLambda(scanState, 0), composer, 54), composer, 196614, 26);
                                    float smallSpacing = theme.Spacing.small;
                                    SpacerKt.Spacer(SizeKt.height(baseModifier, smallSpacing), composer, 0);
                                    // The label depends on
                                    // PermissionsHelper.needsNearbyWifiDevices: true gives the
                                    // WiFi wording, false gives the location wording.
                                    String grantLabel = PermissionsHelper.INSTANCE.needsNearbyWifiDevices()
                                            ? "Grant WiFi Permissions" : "Grant Location Permission";
                                    ButtonStyle style = ButtonStyle.PRIMARY;
                                    Modifier grantModifier = PaddingKt.padding(
                                            SizeKt.fillMaxWidth(baseModifier, 1.0F),
                                            mediumSpacing, 0.0F);
                                    // The grant action is rebuilt only when the launcher instance
                                    // changes, so the same PermissionRequestAction is reused while
                                    // the launcher stays the same object.
                                    boolean launcherChanged = composer.changedInstance(permissionLauncher);
                                    Object grantAction = composer.rememberedValue();
                                    if (launcherChanged || grantAction == emptyValue) {
                                        grantAction = new PermissionRequestAction(permissionLauncher, 5);
                                        composer.updateRememberedValue(grantAction);
                                    }
                                    UiComponents.AppButton(grantLabel, (Function0) grantAction, grantModifier,
                                            style, false, null, false, composer, 3456, 240);
                                    // Without an onSkip callback both the skip button and its
                                    // small spacer are omitted; the empty group keeps the branch
                                    // shape consistent with the non-null case.
                                    if (onSkip == null) {
                                        composer.startReplaceGroup(-651796832);
                                        composer.endReplaceGroup();
                                    } else {
                                        composer.startReplaceGroup(-651796831);
                                        SpacerKt.Spacer(SizeKt.height(baseModifier, smallSpacing),
                                                composer, 0);
                                        UiComponents.AppButton("Skip for Now", onSkip,
                                                PaddingKt.padding(
                                                        SizeKt.fillMaxWidth(baseModifier, 1.0F),
                                                        mediumSpacing, 0.0F), style, false, null, false, composer, 3462,
                                                240);
                                        composer.endReplaceGroup();
                                    }
                                    composer.endReplaceGroup();
                                } else if (scanState instanceof routerscan.SetupAvailable) {
                                    composer.startReplaceGroup(-651077848);
                                    // Setup and details branches share a layout: a full-width
                                    // column with medium horizontal padding and small spacing
                                    // between its stacked buttons.
                                    Modifier buttonsModifier = PaddingKt.padding(
                                            SizeKt.fillMaxWidth(baseModifier, 1.0F),
                                            theme.Spacing.medium, 0.0F);
                                    MeasurePolicy buttonsPolicy = ColumnKt.columnMeasurePolicy(
                                            Arrangement.INSTANCE.spacedBy(theme.Spacing.small),
                                            horizontalAlignment, composer, 6);
                                    int buttonsKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                                    CompositionLocalMap buttonsLocalMap = composer.getCurrentCompositionLocalMap();
                                    Modifier buttonsContentModifier = ComposedModifierKt.materializeModifier(composer, buttonsModifier);
                                    composer.startReusableNode();
                                    if (composer.getInserting()) {
                                        composer.createNode(nodeConstructor);
                                    } else {
                                        composer.useNode();
                                    }
                                    Updater.set(buttonsPolicy, composer, setMeasurePolicy);
                                    Updater.set(buttonsLocalMap, composer, setLocals);
                                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), buttonsKeyHash)) {
                                        ComposeHelpers.setCompositeKeyHash(buttonsKeyHash, composer, buttonsKeyHash, setKeyHash);
                                    }
                                    Updater.set(buttonsContentModifier, composer, setModifier);
                                    // changed compares by equality, so a new but equal scanState
                                    // or callback does not rebuild the action. ContinueAction is
                                    // built with 0 here and with 1 in the details branch, each
                                    // with its own callback.
                                    boolean continueChanged = composer.changed(onContinueSetup) | composer.changed(scanState);
                                    Object continueAction = composer.rememberedValue();
                                    if (continueChanged || continueAction == emptyValue) {
                                        continueAction = new ContinueAction(onContinueSetup, scanState, 0);
                                        composer.updateRememberedValue(continueAction);
                                    }
                                    Function0 onContinue = (Function0) continueAction;
                                    ButtonStyle style = ButtonStyle.PRIMARY;
                                    // Continue Setup appears whenever this branch runs; Skip Setup
                                    // is added below it only when onSkip is non-null, in the same
                                    // column.
                                    UiComponents.AppButton("Continue Setup", onContinue, null, style, false,
                                            null, false, composer, 3078, 244);
                                    if (onSkip == null) {
                                        composer.startReplaceGroup(-672810124);
                                        composer.endReplaceGroup();
                                    } else {
                                        composer.startReplaceGroup(-672810123);
                                        UiComponents.AppButton("Skip Setup", onSkip, null, style, false,
                                                null, false, composer, 3078, 244);
                                        composer.endReplaceGroup();
                                    }
                                    composer.endNode();
                                    composer.endReplaceGroup();
                                } else if (scanState instanceof routerscan.DetailsAvailable) {
                                    composer.startReplaceGroup(-649835957);
                                    Modifier buttonsModifier = PaddingKt.padding(
                                            SizeKt.fillMaxWidth(baseModifier, 1.0F),
                                            theme.Spacing.medium, 0.0F);
                                    MeasurePolicy buttonsPolicy = ColumnKt.columnMeasurePolicy(
                                            Arrangement.INSTANCE.spacedBy(theme.Spacing.small),
                                            horizontalAlignment, composer, 6);
                                    int buttonsKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                                    CompositionLocalMap buttonsLocalMap = composer.getCurrentCompositionLocalMap();
                                    Modifier buttonsContentModifier = ComposedModifierKt.materializeModifier(composer, buttonsModifier);
                                    composer.startReusableNode();
                                    if (composer.getInserting()) {
                                        composer.createNode(nodeConstructor);
                                    } else {
                                        composer.useNode();
                                    }
                                    Updater.set(buttonsPolicy, composer, setMeasurePolicy);
                                    Updater.set(buttonsLocalMap, composer, setLocals);
                                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), buttonsKeyHash)) {
                                        ComposeHelpers.setCompositeKeyHash(buttonsKeyHash, composer, buttonsKeyHash, setKeyHash);
                                    }
                                    Updater.set(buttonsContentModifier, composer, setModifier);
                                    // Same keying as the setup branch: the View Details action
                                    // changes only when onViewDetails or the scan state stops
                                    // comparing equal to the stored ones.
                                    boolean detailsChanged = composer.changed(onViewDetails) | composer.changed(scanState);
                                    Object detailsAction = composer.rememberedValue();
                                    if (detailsChanged || detailsAction == emptyValue) {
                                        detailsAction = new ContinueAction(onViewDetails, scanState, 1);
                                        composer.updateRememberedValue(detailsAction);
                                    }
                                    Function0 onDetails = (Function0) detailsAction;
                                    ButtonStyle style = ButtonStyle.PRIMARY;
                                    UiComponents.AppButton("View Details", onDetails, null, style, false,
                                            null, false, composer, 3078, 244);
                                    if (onSkip == null) {
                                        composer.startReplaceGroup(-904056971);
                                        composer.endReplaceGroup();
                                    } else {
                                        composer.startReplaceGroup(-904056970);
                                        UiComponents.AppButton("Skip Setup", onSkip, null, style, false,
                                                null, false, composer, 3078, 244);
                                        composer.endReplaceGroup();
                                    }
                                    composer.endNode();
                                    composer.endReplaceGroup();
                                } else if (scanState instanceof routerscan.ReturnRequired) {
                                    composer.startReplaceGroup(-648550139);
                                    ButtonStyle style = ButtonStyle.PRIMARY;
                                    // ReturnRequired offers only Go Back, passing onGoBack
                                    // directly with no remembered wrapper and no skip button,
                                    // padded like the other full-width buttons.
                                    UiComponents.AppButton("Go Back", onGoBack,
                                            PaddingKt.padding(
                                                    SizeKt.fillMaxWidth(baseModifier, 1.0F),
                                                    theme.Spacing.medium, 0.0F), style, false, null, false, composer,
                                            3462, 240);
                                    composer.endReplaceGroup();
                                } else {
                                    if (!(scanState instanceof routerscan.ScanError)) {
                                        composer.startReplaceGroup(1364355126);
                                        composer.endReplaceGroup();
                                        throw new NoWhenBranchMatchedException();
                                    }
                                    composer.startReplaceGroup(-647950227);
                                    // The error is logged during composition under the
                                    // RouterScanScreen tag with the package name, message and
                                    // cause, so each pass through this branch writes the log entry
                                    // again.
                                    String packageName = this.context.getPackageName();
                                    routerscan.ScanError scanError = (routerscan.ScanError) scanState;
                                    Log.e("RouterScanScreen", "Router scan failed in " + packageName + ": "
                                            + scanError.message, scanError.cause);
                                    Modifier fullWidth = SizeKt.fillMaxWidth(baseModifier, 1.0F);
                                    float mediumSpacing = theme.Spacing.medium;
                                    // The error card uses errorContainer at 30 percent alpha and
                                    // PermissionCardLambda built with 1, separated from the
                                    // buttons below by a small spacer.
                                    CardKt.Card(PaddingKt.padding(fullWidth, mediumSpacing, 0.0F), null, CardDefaults.INSTANCE.cardColors(Color.copy(((ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme())).getErrorContainer(), 0.3F), 0L, composer, 0, 14), null,
                                            null, ComposableLambdaKt.rememberComposableLambda(1557073816, true, new PermissionCardLambda(scanState, 1), composer, 54), composer,
                                            196614, 26);
                                    float smallSpacing = theme.Spacing.small;
                                    SpacerKt.Spacer(SizeKt.height(baseModifier, smallSpacing), composer, 0);
                                    Modifier buttonsModifier = PaddingKt.padding(
                                            SizeKt.fillMaxWidth(baseModifier, 1.0F),
                                            mediumSpacing, 0.0F);
                                    MeasurePolicy buttonsPolicy = ColumnKt.columnMeasurePolicy(
                                            Arrangement.INSTANCE.spacedBy(smallSpacing), horizontalAlignment,
                                            composer, 6);
                                    int buttonsKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                                    CompositionLocalMap buttonsLocalMap = composer.getCurrentCompositionLocalMap();
                                    Modifier buttonsContentModifier = ComposedModifierKt.materializeModifier(composer, buttonsModifier);
                                    composer.startReusableNode();
                                    if (composer.getInserting()) {
                                        composer.createNode(nodeConstructor);
                                    } else {
                                        composer.useNode();
                                    }
                                    Updater.set(buttonsPolicy, composer, setMeasurePolicy);
                                    Updater.set(buttonsLocalMap, composer, setLocals);
                                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), buttonsKeyHash)) {
                                        ComposeHelpers.setCompositeKeyHash(buttonsKeyHash, composer, buttonsKeyHash, setKeyHash);
                                    }
                                    Updater.set(buttonsContentModifier, composer, setModifier);
                                    // The retry action is stored only when the slot is empty, with
                                    // no key, so it keeps the loadingState, stateHolder and
                                    // retryState objects from the first composition of this slot.
                                    Object retryAction = composer.rememberedValue();
                                    if (retryAction == emptyValue) {
                                        retryAction = new LockdownTask(loadingState, stateHolder, retryState);
                                        composer.updateRememberedValue(retryAction);
                                    }
                                    Function0 onRetry = (Function0) retryAction;
                                    ButtonStyle style = ButtonStyle.PRIMARY;
                                    UiComponents.AppButton("Retry", onRetry, null, style, false, null,
                                            false, composer, 3126, 244);
                                    // Unlike the other skip checks, neither branch here ends its
                                    // own group; with onSkip null the group stays empty and only
                                    // the Retry button is shown.
                                    if (onSkip == null) {
                                        composer.startReplaceGroup(-1366382397);
                                    } else {
                                        composer.startReplaceGroup(-1366382396);
                                        // The skip action is rebuilt whenever the error callback,
                                        // the scan state or onSkip changes, so it reports the
                                        // current error, then skips.
                                        boolean skipChanged = composer.changed(onSkipAfterError) | composer.changed(scanState) | composer.changed(onSkip);
                                        Object skipAction = composer.rememberedValue();
                                        if (skipChanged || skipAction == emptyValue) {
                                            // ContinueAction is built here with the error
                                            // callback, the scan state and onSkip, a
                                            // three-argument form different from the numbered
                                            // forms used for setup and details.
                                            skipAction = new ContinueAction(onSkipAfterError, scanState, onSkip);
                                            composer.updateRememberedValue(skipAction);
                                        }
                                        UiComponents.AppButton("Skip Setup", (Function0) skipAction, null,
                                                style, false, null, false, composer, 3078, 244);
                                    }
                                    // Closes the error group, the buttons column node and the
                                    // ScanError branch group; the skip group opened above is
                                    // closed by the first endReplaceGroup().
                                    composer.endReplaceGroup();
                                    composer.endNode();
                                    composer.endReplaceGroup();
                                }
                            } else {
                                // Loading placeholder group: no scan buttons are drawn, and the
                                // next endReplaceGroup closes whichever of the two groups was
                                // opened.
                                composer.startReplaceGroup(-662455499);
                            }
                            composer.endReplaceGroup();
                            // Closes the group opened for a non-null scan state, matching the
                            // empty group used when the state is null.
                            composer.endReplaceGroup();
                        }
                        // The bottom extra large spacer matches the top one; the endNode after it
                        // closes the scrolling column that holds all router scan content.
                        SpacerKt.Spacer(SizeKt.height(baseModifier, extraLargeSpacing), composer, 0);
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
