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
public final class ScreenContentLambda2 implements Function2 {
    public final int caseIndex;
    public final MutableState permissionDenied;
    public final MutableState flagState;
    public final Object navController;
    public final Function0 onRefresh;
    public final Object viewModel;
    public final Object preferencesManager;
    public final Context context;
    public final MutableState selectedContacts;
    public final MutableState searchQuery;
    public final Object foundContacts;
    public final Object contactList;
    public final Object allContacts;

    /**
     * Contact picker variant (caseIndex 0). permissionDenied here drives the loading spinner, not
     * a permission check; flagState is what decides whether contacts permission is granted.
     */
    public ScreenContentLambda2(MutableState permissionDenied, MutableState flagState, NavController navController,
            Function0 onRefresh, viewmodels.ContactsViewModel viewModel, PreferencesManager preferencesManager,
            Context context, MutableState selectedContacts, MutableState searchQuery, State foundContacts,
            MutableState contactList, MutableState allContacts) {
        this.caseIndex = 0;
        this.permissionDenied = permissionDenied;
        this.flagState = flagState;
        this.navController = navController;
        this.onRefresh = onRefresh;
        this.viewModel = viewModel;
        this.preferencesManager = preferencesManager;
        this.context = context;
        this.selectedContacts = selectedContacts;
        this.searchQuery = searchQuery;
        this.foundContacts = foundContacts;
        this.contactList = contactList;
        this.allContacts = allContacts;
    }

    /**
     * Router scan variant (caseIndex 1). The arguments are stored in fields named for the contact
     * picker: permissionLauncher sits in contactList, onGoBack in allContacts, onContinueSetup in
     * navController, onViewDetails in viewModel, retryState in preferencesManager and
     * onSkipAfterError in foundContacts. Renaming or retyping a field must keep both constructors
     * and both readers in step.
     */
    public ScreenContentLambda2(MutableState loadingState, MutableState title, MutableState details, MutableState scanState,
            ActivityResultLauncher permissionLauncher, Function0 onSkip, Function0 onGoBack, Context context, Function2 onContinueSetup,
            Function2 onViewDetails, MutableIntState retryState, Function1 onSkipAfterError) {
        this.caseIndex = 1;
        this.permissionDenied = loadingState;
        this.flagState = title;
        this.selectedContacts = details;
        this.searchQuery = scanState;
        this.contactList = permissionLauncher;
        this.onRefresh = onSkip;
        this.allContacts = onGoBack;
        this.context = context;
        this.navController = onContinueSetup;
        this.viewModel = onViewDetails;
        this.preferencesManager = retryState;
        this.foundContacts = onSkipAfterError;
    }

    /**
     * Renders the contact picker. Three states in order: loading, permission missing, and the
     * selection UI. Only valid when caseIndex is 0, because the casts below assume the first
     * constructor's types.
     */
    private final Object renderContent(Object composerArg, Object changedArg) {
        NavController navController = (NavController) this.navController;
        viewmodels.ContactsViewModel viewModel = (viewmodels.ContactsViewModel) this.viewModel;
        PreferencesManager preferencesManager = (PreferencesManager) this.preferencesManager;
        State foundContacts = (State) this.foundContacts;
        MutableState contactList = (MutableState) this.contactList;
        State allContacts = (MutableState) this.allContacts;
        Composer it = (Composer) composerArg;
        int intValue = (Integer) changedArg;
        Alignment.Horizontal horizontalAlignment = Alignment.Companion.getStart();
        Alignment boxAlignment = Alignment.Companion.getCenter();
        // Bit 0 of the changed flags and whether bits 0 to 1 equal 2 decide if this call must run;
        // when it may be skipped, the else branch calls Q to reuse the previous output.
        if (it.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            // Loading takes precedence over the permission state, so the permission screen is
            // never shown while loading is true.
            if ((Boolean) permissionDenied.getValue()) {
                // Loading indicator centered in a full-size box
                it.startReplaceGroup(-708363071);
                Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false);
                // The key hash of the current composition position is recorded on each node below;
                // the hash is only written when inserting or when the stored value differs, which
                // avoids redundant writes on recomposition.
                int keyHash = Long.hashCode(it.getCompositeKeyHashCode());
                CompositionLocalMap localMap = it.getCurrentCompositionLocalMap();
                Modifier modifier = ComposedModifierKt.materializeModifier(it, fillMaxSize);
                Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                it.startReusableNode();
                // S is true while inserting new nodes: a fresh node is created with the
                // constructor, otherwise the existing node is reused. Each layout node below
                // repeats this pattern and must be closed by a matching p(true).
                if (it.getInserting()) {
                    it.createNode(nodeConstructor);
                } else {
                    it.useNode();
                }
                Updater.set(measurePolicy, it, ComposeUiNode.Companion.getSetMeasurePolicy());
                Updater.set(localMap, it, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (it.getInserting() || !Intrinsics.areEqual(it.rememberedValue(), keyHash)) {
                    ComposeHelpers.setCompositeKeyHash(keyHash, it, keyHash, setKeyHash);
                }
                Updater.set(modifier, it, ComposeUiNode.Companion.getSetModifier());
                ProgressIndicatorKt.CircularProgressIndicator(null, theme.AppColors.primary, 0.0F, 0L, 0, it, 48, 29);
                // p(true) closes the Box node and p(false) closes the group opened by V above; the
                // two must stay paired with their openers.
                it.endNode();
                it.endReplaceGroup();
            } else {
                boolean hasPermission = (Boolean) this.flagState.getValue();
                Modifier.Companion baseModifier = Modifier.Companion;
                Object emptyValue = Composer.Companion.getEmpty();
                // hasPermission is read from flagState; a false value shows the explanation with
                // Back and Refresh buttons.
                if (!hasPermission) {
                    // Contacts permission missing: explain and offer going back or refreshing
                    it.startReplaceGroup(-708020893);
                    Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false);
                    int keyHash = Long.hashCode(it.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = it.getCurrentCompositionLocalMap();
                    Modifier modifier = ComposedModifierKt.materializeModifier(it, fillMaxSize);
                    Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                    it.startReusableNode();
                    if (it.getInserting()) {
                        it.createNode(nodeConstructor);
                    } else {
                        it.useNode();
                    }
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    Updater.set(measurePolicy, it, setMeasurePolicy);
                    Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    Updater.set(localMap, it, setLocals);
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (it.getInserting() || !Intrinsics.areEqual(it.rememberedValue(), keyHash)) {
                        ComposeHelpers.setCompositeKeyHash(keyHash, it, keyHash, setKeyHash);
                    }
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    Updater.set(modifier, it, setModifier);
                    Alignment.Horizontal centerAlignment = Alignment.Companion.getCenterHorizontally();
                    float largeSpacing = theme.Spacing.large;
                    Modifier paddedModifier = PaddingKt.padding(baseModifier, largeSpacing);
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(
                            Arrangement.INSTANCE.getTop(), centerAlignment, it, 48);
                    int columnKeyHash = Long.hashCode(it.getCompositeKeyHashCode());
                    CompositionLocalMap columnLocalMap = it.getCurrentCompositionLocalMap();
                    Modifier columnModifier = ComposedModifierKt.materializeModifier(it, paddedModifier);
                    it.startReusableNode();
                    if (it.getInserting()) {
                        it.createNode(nodeConstructor);
                    } else {
                        it.useNode();
                    }
                    Updater.set(columnPolicy, it, setMeasurePolicy);
                    Updater.set(columnLocalMap, it, setLocals);
                    if (it.getInserting() || !Intrinsics.areEqual(it.rememberedValue(), columnKeyHash)) {
                        ComposeHelpers.setCompositeKeyHash(columnKeyHash, it, columnKeyHash, setKeyHash);
                    }
                    Updater.set(columnModifier, it, setModifier);
                    String title = StringResources_androidKt.stringResource(R.string.contacts_no_permission_title, it, 0);
                    long titleSize = TextUnitKt.getSp(20);
                    FontWeight fontWeight = FontWeight.Companion.getBold();
                    long primaryColor = theme.AppColors.primary;
                    TextKt.Text(title, PaddingKt.padding(baseModifier, 0.0F, 0.0F, 0.0F,
                            theme.Spacing.medium), primaryColor, titleSize, fontWeight, 0L, null, null, 0L, 0, false,
                            0, 0, null, it, 200112, 0, 131024);
                    String body = StringResources_androidKt.stringResource(R.string.contacts_no_permission_body, it, 0);
                    long bodySize = TextUnitKt.getSp(14);
                    TextKt.Text(body, null, theme.AppColors.secondaryText, bodySize, null, 0L, null, new TextAlign(3), 0L, 0,
                            false, 0, 0, null, it, 3456, 0, 130546);
                    SpacerKt.Spacer(SizeKt.height(baseModifier, largeSpacing), it, 0);
                    Modifier buttonsModifier = SizeKt.fillMaxWidth(baseModifier, 1.0F);
                    MeasurePolicy buttonsPolicy = ColumnKt.columnMeasurePolicy(
                            Arrangement.INSTANCE.spacedBy(theme.Spacing.small), horizontalAlignment, it, 6);
                    int buttonsKeyHash = Long.hashCode(it.getCompositeKeyHashCode());
                    CompositionLocalMap buttonsLocalMap = it.getCurrentCompositionLocalMap();
                    Modifier buttonsContentModifier = ComposedModifierKt.materializeModifier(it, buttonsModifier);
                    it.startReusableNode();
                    if (it.getInserting()) {
                        it.createNode(nodeConstructor);
                    } else {
                        it.useNode();
                    }
                    Updater.set(buttonsPolicy, it, setMeasurePolicy);
                    Updater.set(buttonsLocalMap, it, setLocals);
                    if (it.getInserting() || !Intrinsics.areEqual(it.rememberedValue(), buttonsKeyHash)) {
                        ComposeHelpers.setCompositeKeyHash(buttonsKeyHash, it, buttonsKeyHash, setKeyHash);
                    }
                    Updater.set(buttonsContentModifier, it, setModifier);
                    String backLabel = StringResources_androidKt.stringResource(R.string.contacts_no_permission_back_button, it, 0);
                    // The back callback is remembered in the slot table and rebuilt only when the
                    // NavController instance changes or the slot is still empty, so recomposition
                    // does not allocate a new lambda each time.
                    boolean navChanged = it.changedInstance(navController);
                    Object backAction = it.rememberedValue();
                    if (navChanged || backAction == emptyValue) {
                        backAction = new NavigatorAction(0, navController);
                        it.updateRememberedValue(backAction);
                    }
                    Function0 onBack = (Function0) backAction;
                    ButtonStyle style = ButtonStyle.PRIMARY;
                    UiComponents.AppButton(backLabel, onBack, null, style, false, null, false, it, 3072,
                            244);
                    String refreshLabel = StringResources_androidKt.stringResource(R.string.contacts_refresh_button, it, 0);
                    Function0 onRefresh = this.onRefresh;
                    // f compares by equality here while h is used for the NavController above;
                    // either way the refresh action is rebuilt only when its input changes.
                    boolean refreshChanged = it.changed(onRefresh);
                    Object refreshAction = it.rememberedValue();
                    if (refreshChanged || refreshAction == emptyValue) {
                        refreshAction = new RefreshAction(onRefresh, 0);
                        it.updateRememberedValue(refreshAction);
                    }
                    UiComponents.AppButton(refreshLabel, (Function0) refreshAction, null, style, false, null,
                            false, it, 3072, 244);
                    // Three p(true) calls close the buttons column, the padded column and the
                    // outer box, and p(false) closes the group; the count must match the nodes
                    // opened in this branch.
                    it.endNode();
                    it.endNode();
                    it.endNode();
                    it.endReplaceGroup();
                } else {
                    it.startReplaceGroup(-705338587);
                    // Vertical scroll over a full-size column so the picker remains reachable on
                    // small screens.
                    Modifier scrollModifier = ScrollKt.verticalScroll(
                            SizeKt.fillMaxSize(Modifier.Companion, 1.0F), ScrollKt.rememberScrollState(0, it, 0, 1), true, null, false);
                    Arrangement.Horizontal topArrangement = Arrangement.INSTANCE.getStart();
                    float smallSpacing = theme.Spacing.small;
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(
                            Arrangement.INSTANCE.spacedBy(smallSpacing), horizontalAlignment, it, 6);
                    int keyHash = Long.hashCode(it.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = it.getCurrentCompositionLocalMap();
                    Modifier columnModifier = ComposedModifierKt.materializeModifier(it, scrollModifier);
                    Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                    it.startReusableNode();
                    if (it.getInserting()) {
                        it.createNode(nodeConstructor);
                    } else {
                        it.useNode();
                    }
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    Updater.set(columnPolicy, it, setMeasurePolicy);
                    Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    Updater.set(localMap, it, setLocals);
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (it.getInserting() || !Intrinsics.areEqual(it.rememberedValue(), keyHash)) {
                        ComposeHelpers.setCompositeKeyHash(keyHash, it, keyHash, setKeyHash);
                    }
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    Updater.set(columnModifier, it, setModifier);
                    String title = StringResources_androidKt.stringResource(R.string.contacts_select_title, it, 0);
                    long titleSize = TextUnitKt.getSp(18);
                    FontWeight fontWeight = FontWeight.Companion.getBold();
                    long primaryColor = theme.AppColors.primary;
                    TextKt.Text(title, PaddingKt.padding(baseModifier, 0.0F, 0.0F, 0.0F,
                            smallSpacing), primaryColor, titleSize, fontWeight, 0L, null, null, 0L, 0, false, 0, 0,
                            null, it, 200112, 0, 131024);
                    Object[] subtitleArgs = new Object[1];
                    MutableState selectedContacts = this.selectedContacts;
                    // The subtitle shows the number of selected contacts, formatted into the
                    // string resource.
                    subtitleArgs[0] = ((List) selectedContacts.getValue()).size();
                    String subtitle = StringResources_androidKt.stringResource(R.string.contacts_select_subtitle, subtitleArgs, it, 0);
                    long subtitleSize = TextUnitKt.getSp(14);
                    long secondaryColor = theme.AppColors.secondaryText;
                    float mediumSpacing = theme.Spacing.medium;
                    TextKt.Text(subtitle, PaddingKt.padding(baseModifier, 0.0F, 0.0F, 0.0F,
                            mediumSpacing), secondaryColor, subtitleSize, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, it, 3504, 0, 131056);
                    MutableState searchQuery = this.searchQuery;
                    String query = (String) searchQuery.getValue();
                    String searchLabel = StringResources_androidKt.stringResource(R.string.contacts_search_label, it, 0);
                    String searchPlaceholder = StringResources_androidKt.stringResource(R.string.contacts_search_placeholder, it, 0);
                    Modifier searchModifier = PaddingKt.padding(
                            SizeKt.fillMaxWidth(baseModifier, 1.0F), 0.0F, 0.0F, 0.0F,
                            mediumSpacing);
                    // The query setter only writes to searchQuery, whose holder stays the same, so
                    // it is remembered once with no change keys.
                    Object queryUpdate = it.rememberedValue();
                    if (queryUpdate == emptyValue) {
                        queryUpdate = new QueryChangeAction(searchQuery, 0);
                        it.updateRememberedValue(queryUpdate);
                    }
                    Function1 onQueryChange = (Function1) queryUpdate;
                    ComposableLambda searchFieldContent = ComposableLambdaKt.rememberComposableLambda(785669889, true,
                            new SearchFieldContent(searchQuery, 0), it, 54);
                    UiComponents.AppTextField(query, onQueryChange, searchModifier, searchLabel,
                            searchPlaceholder, ScreenSingletons.searchLeadingIcon, searchFieldContent, false, null,
                            true, false, null, it, 807076272, 3456);
                    // The result count is shown only once something is typed. With exactly 1 match
                    // the singular resource is used; 0 or 2 and more use the plural one.
                    if (((String) searchQuery.getValue()).length() > 0) {
                        it.startReplaceGroup(1976488351);
                        String resultsText;
                        if (((List) foundContacts.getValue()).size() == 1) {
                            it.startReplaceGroup(1976547189);
                            resultsText = StringResources_androidKt.stringResource(R.string.contacts_found_results,
                                    new Object[]{((List) foundContacts.getValue()).size()}, it, 0);
                            it.endReplaceGroup();
                        } else {
                            it.startReplaceGroup(1976686286);
                            resultsText = StringResources_androidKt.stringResource(R.string.contacts_found_results_plural,
                                    new Object[]{((List) foundContacts.getValue()).size()}, it, 0);
                            it.endReplaceGroup();
                        }
                        long resultsSize = TextUnitKt.getSp(12);
                        TextKt.Text(resultsText, PaddingKt.padding(baseModifier, 0.0F, 0.0F, 0.0F,
                                smallSpacing), secondaryColor, resultsSize, null, 0L, null, null, 0L, 0, false, 0,
                                0, null, it, 3504, 0, 131056);
                    } else {
                        // Each empty branch still opens a group with its own key so the slot table
                        // layout stays the same whether or not the optional content is shown.
                        it.startReplaceGroup(1964510075);
                    }
                    it.endReplaceGroup();
                    if (!((List) selectedContacts.getValue()).isEmpty()) {
                        it.startReplaceGroup(1977249091);
                        CardKt.Card(PaddingKt.padding(SizeKt.fillMaxWidth(
                                baseModifier, 1.0F), 0.0F, 0.0F, 0.0F, mediumSpacing), null,
                                CardDefaults.INSTANCE.cardColors(Color.copy(primaryColor, 0.1F), 0L, it, 6, 14), null, null,
                                ComposableLambdaKt.rememberComposableLambda(-343630365, true, new SelectedContactsContent(selectedContacts, 0), it, 54), it, 196614,
                                26);
                    } else {
                        it.startReplaceGroup(1964510075);
                    }
                    it.endReplaceGroup();
                    String continueLabel;
                    // Besides reading selectedContacts, this call also emits spacing; the label
                    // then depends on the count: empty, exactly 4 (the limit), exactly 1, or any
                    // other count.
                    if (((List) Helpers.spacerThenValue(baseModifier, mediumSpacing, it, selectedContacts)).isEmpty()) {
                        it.startReplaceGroup(-1737238402);
                        continueLabel = StringResources_androidKt.stringResource(R.string.contacts_continue_button_empty, it, 0);
                        it.endReplaceGroup();
                    } else if (((List) selectedContacts.getValue()).size() == 4) {
                        it.startReplaceGroup(-1737234627);
                        continueLabel = StringResources_androidKt.stringResource(R.string.contacts_continue_button_full, it, 0);
                        it.endReplaceGroup();
                    } else if (((List) selectedContacts.getValue()).size() == 1) {
                        it.startReplaceGroup(-1737230857);
                        continueLabel = StringResources_androidKt.stringResource(R.string.contacts_continue_button_partial,
                                new Object[]{((List) selectedContacts.getValue()).size()}, it, 0);
                        it.endReplaceGroup();
                    } else {
                        it.startReplaceGroup(-1737226978);
                        continueLabel = StringResources_androidKt.stringResource(R.string.contacts_continue_button_partial_plural,
                                new Object[]{((List) selectedContacts.getValue()).size()}, it, 0);
                        it.endReplaceGroup();
                    }
                    // The continue button is enabled only when at least one contact is selected.
                    boolean hasSelection = !((List) selectedContacts.getValue()).isEmpty();
                    ButtonStyle style = ButtonStyle.PRIMARY;
                    // All four inputs captured by the continue action are compared; a change in
                    // any of them rebuilds it so it never acts on a stale view model, preferences,
                    // context or navigator.
                    boolean continueChanged = it.changedInstance(viewModel) | it.changedInstance(preferencesManager);
                    Context context = this.context;
                    boolean continueInputsChanged = continueChanged | it.changedInstance(context) | it.changedInstance(navController);
                    Object continueAction = it.rememberedValue();
                    if (continueInputsChanged || continueAction == emptyValue) {
                        com.gartevo.icalledtwice.ui.screens.ContinueButtonAction action =
                                new com.gartevo.icalledtwice.ui.screens.ContinueButtonAction(viewModel,
                                        preferencesManager, context, navController, selectedContacts, contactList);
                        it.updateRememberedValue(action);
                        continueAction = action;
                    }
                    UiComponents.AppButton(continueLabel, (Function0) continueAction, null, style,
                            hasSelection, null, false, it, 3072, 228);
                    if (((List) selectedContacts.getValue()).isEmpty()) {
                        it.startReplaceGroup(1990666852);
                        String noneMessage = StringResources_androidKt.stringResource(R.string.contacts_select_none_msg, it, 0);
                        TextStyle messageStyle = ((Typography) it.consume(TypographyKt.getLocalTypography())).getBodySmall();
                        long noticeColor = theme.AppColors.noticeText;
                        TextKt.Text(noneMessage, PaddingKt.padding(baseModifier, 0.0F,
                                smallSpacing, 0.0F, 0.0F), noticeColor, 0L, null, 0L, null, null, 0L, 0, false, 0,
                                0, messageStyle, it, 432, 0, 65528);
                        it.endReplaceGroup();
                    } else {
                        // The "select more" hint appears for 1 to 3 selections; at 4 or more
                        // nothing is shown.
                        if (((List) selectedContacts.getValue()).size() < 4) {
                            it.startReplaceGroup(1991116476);
                            String moreMessage = StringResources_androidKt.stringResource(R.string.contacts_select_more_msg, it, 0);
                            TextStyle messageStyle = ((Typography) it.consume(TypographyKt.getLocalTypography())).getBodySmall();
                            TextKt.Text(moreMessage, PaddingKt.padding(baseModifier, 0.0F,
                                    smallSpacing, 0.0F, 0.0F), secondaryColor, 0L, null, 0L, null, null, 0L, 0,
                                    false, 0, 0, messageStyle, it, 432, 0, 65528);
                        } else {
                            it.startReplaceGroup(1964510075);
                        }
                        it.endReplaceGroup();
                    }
                    SpacerKt.Spacer(SizeKt.height(baseModifier, mediumSpacing), it, 0);
                    // Empty-state order matters: a blank query with no results first, then a typed
                    // query with no matches, then a device with no contacts; only when results
                    // exist is the list drawn. f0 here tests the query for being blank, so
                    // whitespace-only input counts as nothing typed.
                    if (((List) foundContacts.getValue()).isEmpty()
                            && StringsKt.isBlank((String) searchQuery.getValue())) {
                        // Nothing typed yet
                        it.startReplaceGroup(1991712420);
                        Modifier boxModifier = PaddingKt.padding(
                                SizeKt.fillMaxWidth(baseModifier, 1.0F), theme.Spacing.large);
                        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false);
                        int boxKeyHash = Long.hashCode(it.getCompositeKeyHashCode());
                        CompositionLocalMap boxLocalMap = it.getCurrentCompositionLocalMap();
                        Modifier boxContentModifier = ComposedModifierKt.materializeModifier(it, boxModifier);
                        it.startReusableNode();
                        if (it.getInserting()) {
                            it.createNode(nodeConstructor);
                        } else {
                            it.useNode();
                        }
                        Updater.set(boxPolicy, it, setMeasurePolicy);
                        Updater.set(boxLocalMap, it, setLocals);
                        if (it.getInserting() || !Intrinsics.areEqual(it.rememberedValue(), boxKeyHash)) {
                            ComposeHelpers.setCompositeKeyHash(boxKeyHash, it, boxKeyHash, setKeyHash);
                        }
                        Updater.set(boxContentModifier, it, setModifier);
                        TextKt.Text(StringResources_androidKt.stringResource(R.string.contacts_search_start, it, 0), null, secondaryColor, TextUnitKt.getSp(16), null,
                                0L, null, new TextAlign(3), 0L, 0, false, 0, 0, null, it, 3456, 0, 130546);
                        it.endNode();
                        it.endReplaceGroup();
                    } else if (((List) foundContacts.getValue()).isEmpty()
                            && ((String) searchQuery.getValue()).length() > 0) {
                        // Search gave no matches
                        it.startReplaceGroup(1992466092);
                        Modifier boxModifier = PaddingKt.padding(
                                SizeKt.fillMaxWidth(baseModifier, 1.0F), theme.Spacing.large);
                        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false);
                        int boxKeyHash = Long.hashCode(it.getCompositeKeyHashCode());
                        CompositionLocalMap boxLocalMap = it.getCurrentCompositionLocalMap();
                        Modifier boxContentModifier = ComposedModifierKt.materializeModifier(it, boxModifier);
                        it.startReusableNode();
                        if (it.getInserting()) {
                            it.createNode(nodeConstructor);
                        } else {
                            it.useNode();
                        }
                        Updater.set(boxPolicy, it, setMeasurePolicy);
                        Updater.set(boxLocalMap, it, setLocals);
                        if (it.getInserting() || !Intrinsics.areEqual(it.rememberedValue(), boxKeyHash)) {
                            ComposeHelpers.setCompositeKeyHash(boxKeyHash, it, boxKeyHash, setKeyHash);
                        }
                        Updater.set(boxContentModifier, it, setModifier);
                        TextKt.Text(StringResources_androidKt.stringResource(R.string.contacts_not_found, new Object[]{(String) searchQuery.getValue()},
                                it, 0), null, secondaryColor, 0L, null, 0L, null, new TextAlign(3), 0L, 0, false, 0, 0, null,
                                it, 384, 0, 130554);
                        it.endNode();
                        it.endReplaceGroup();
                    } else if (((List) allContacts.getValue()).isEmpty()) {
                        // The device has no contacts at all
                        it.startReplaceGroup(1993152804);
                        Modifier boxModifier = PaddingKt.padding(
                                SizeKt.fillMaxWidth(baseModifier, 1.0F), theme.Spacing.large);
                        MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(boxAlignment, false);
                        int boxKeyHash = Long.hashCode(it.getCompositeKeyHashCode());
                        CompositionLocalMap boxLocalMap = it.getCurrentCompositionLocalMap();
                        Modifier boxContentModifier = ComposedModifierKt.materializeModifier(it, boxModifier);
                        it.startReusableNode();
                        if (it.getInserting()) {
                            it.createNode(nodeConstructor);
                        } else {
                            it.useNode();
                        }
                        Updater.set(boxPolicy, it, setMeasurePolicy);
                        Updater.set(boxLocalMap, it, setLocals);
                        if (it.getInserting() || !Intrinsics.areEqual(it.rememberedValue(), boxKeyHash)) {
                            ComposeHelpers.setCompositeKeyHash(boxKeyHash, it, boxKeyHash, setKeyHash);
                        }
                        Updater.set(boxContentModifier, it, setModifier);
                        TextKt.Text(StringResources_androidKt.stringResource(R.string.contacts_device_empty, it, 0), null, secondaryColor, TextUnitKt.getSp(14), null,
                                0L, null, new TextAlign(3), 0L, 0, false, 0, 0, null, it, 3456, 0, 130546);
                        it.endNode();
                        it.endReplaceGroup();
                    } else {
                        it.startReplaceGroup(1993942281);
                        Modifier listModifier = SizeKt.fillMaxWidth(baseModifier, 1.0F);
                        MeasurePolicy listPolicy = ColumnKt.columnMeasurePolicy(
                                Arrangement.INSTANCE.spacedBy(smallSpacing), horizontalAlignment, it, 6);
                        int listKeyHash = Long.hashCode(it.getCompositeKeyHashCode());
                        CompositionLocalMap listLocalMap = it.getCurrentCompositionLocalMap();
                        Modifier listContentModifier = ComposedModifierKt.materializeModifier(it, listModifier);
                        it.startReusableNode();
                        if (it.getInserting()) {
                            it.createNode(nodeConstructor);
                        } else {
                            it.useNode();
                        }
                        Updater.set(listPolicy, it, setMeasurePolicy);
                        Updater.set(listLocalMap, it, setLocals);
                        if (it.getInserting() || !Intrinsics.areEqual(it.rememberedValue(), listKeyHash)) {
                            ComposeHelpers.setCompositeKeyHash(listKeyHash, it, listKeyHash, setKeyHash);
                        }
                        Updater.set(listContentModifier, it, setModifier);
                        it.startReplaceGroup(1204126546);
                        // The selected check compares contacts by id, so a selected entry matches
                        // a found entry even if they are different objects.
                        for (Contact contact : (List<Contact>) foundContacts.getValue()) {
                            List selectedList = (List) selectedContacts.getValue();
                            boolean isSelected;
                            selectedCheck: {
                                // A null selection list falls into the loop and fails there; only
                                // an empty list short-circuits to false.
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
                                // Example: with 4 selected, a fifth unselected contact gets
                                // isEnabled false, so the user must deselect one before choosing
                                // another; the 4 selected stay enabled so they can be removed.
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
                            // Each row's toggle is remembered per contact and context; the
                            // selection, query and list holders it also captures do not change
                            // identity and are not used as keys.
                            boolean toggleChanged = it.changedInstance(contact) | it.changedInstance(context);
                            Object toggleAction = it.rememberedValue();
                            if (toggleChanged || toggleAction == emptyValue) {
                                UiStateContinuation action = new UiStateContinuation(contact, context,
                                        selectedContacts, searchQuery, contactList, 0);
                                it.updateRememberedValue(action);
                                toggleAction = action;
                            }
                            com.gartevo.icalledtwice.ui.screens.ContactItemKt.ContactItem(contact, isSelected, isEnabled,
                                    (Function0) toggleAction, it, 0);
                        }
                        // Closes the per-item group, the list column node and the list branch
                        // group, in that order.
                        it.endReplaceGroup();
                        it.endNode();
                        it.endReplaceGroup();
                    }
                    it.endNode();
                    it.endReplaceGroup();
                }
            }
        } else {
            it.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.caseIndex) {
            case 0:
                return renderContent(composerArg, changedArg);
            default:
                {
                    ActivityResultLauncher permissionLauncher = (ActivityResultLauncher) this.contactList;
                    Function0 onGoBack = (Function0) this.allContacts;
                    Function2 onContinueSetup = (Function2) this.navController;
                    Function2 onViewDetails = (Function2) this.viewModel;
                    MutableIntState retryState = (MutableIntState) this.preferencesManager;
                    Function1 onSkipAfterError = (Function1) this.foundContacts;
                    Composer it = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    Alignment.Horizontal horizontalAlignment = Alignment.Companion.getStart();
                    if (it.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                        Modifier.Companion baseModifier = Modifier.Companion;
                        Modifier scrollModifier = ScrollKt.verticalScroll(
                                SizeKt.fillMaxWidth(baseModifier, 1.0F),
                                ScrollKt.rememberScrollState(0, it, 0, 1), true, null, false);
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(
                                Arrangement.INSTANCE.getTop(), Alignment.Companion.getCenterHorizontally(), it, 54);
                        int keyHash = Long.hashCode(it.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = it.getCurrentCompositionLocalMap();
                        Modifier columnModifier = ComposedModifierKt.materializeModifier(it, scrollModifier);
                        Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                        it.startReusableNode();
                        if (it.getInserting()) {
                            it.createNode(nodeConstructor);
                        } else {
                            it.useNode();
                        }
                        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                        Updater.set(columnPolicy, it, setMeasurePolicy);
                        Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        Updater.set(localMap, it, setLocals);
                        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        if (it.getInserting() || !Intrinsics.areEqual(it.rememberedValue(), keyHash)) {
                            ComposeHelpers.setCompositeKeyHash(keyHash, it, keyHash, setKeyHash);
                        }
                        Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                        Updater.set(columnModifier, it, setModifier);
                        float extraLargeSpacing = theme.Spacing.extraLarge;
                        MutableState loadingState = permissionDenied;
                        // The loading flag comes from permissionDenied here; this call also emits
                        // the top spacing before it is read. While loading, a sized spinner is
                        // drawn above the title.
                        if ((Boolean) Helpers.spacerThenValue(baseModifier, extraLargeSpacing, it, loadingState)) {
                            it.startReplaceGroup(-1529911761);
                            ProgressIndicatorKt.CircularProgressIndicator(SizeKt.size(baseModifier,
                                    theme.Spacing.indicatorSize), 0L, 0.0F, 0L, 0, it, 6, 30);
                            SpacerKt.Spacer(SizeKt.height(baseModifier, theme.Spacing.medium), it, 0);
                        } else {
                            it.startReplaceGroup(-1535861901);
                        }
                        it.endReplaceGroup();
                        TextKt.Text((String) flagState.getValue(), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                                ((Typography) it.consume(TypographyKt.getLocalTypography())).getBodyLarge(), it, 0, 0, 65534);
                        String details = (String) selectedContacts.getValue();
                        // The details card is skipped entirely when there are no details; the two
                        // neighbouring group keys keep the two cases apart in the slot table.
                        if (details == null) {
                            it.startReplaceGroup(-1529501818);
                            it.endReplaceGroup();
                        } else {
                            it.startReplaceGroup(-1529501817);
                            float mediumSpacing = theme.Spacing.medium;
                            SpacerKt.Spacer(SizeKt.height(baseModifier, mediumSpacing), it, 0);
                            CardKt.Card(PaddingKt.padding(SizeKt.fillMaxWidth(
                                    baseModifier, 1.0F), mediumSpacing, 0.0F), null,
                                    CardDefaults.INSTANCE.cardColors(Color.copy(((ColorScheme) it.consume(ColorSchemeKt.getLocalColorScheme())).getPrimaryContainer(), 0.1F), 0L,
                                    it, 0, 14), null, null, ComposableLambdaKt.rememberComposableLambda(1130770207, true, new app.ui.router.RouterCards(1, details), it, 54),
                                    it, 196614, 26);
                            it.endReplaceGroup();
                        }
                        MutableState stateHolder = this.searchQuery;
                        routerscan.RouterScanState scanState = (routerscan.RouterScanState) stateHolder.getValue();
                        if (scanState == null) {
                            it.startReplaceGroup(-1528206886);
                            it.endReplaceGroup();
                        } else {
                            it.startReplaceGroup(-1528206885);
                            // Action buttons are hidden while loading, so the user cannot start a
                            // second scan or step while one is running.
                            if (!(Boolean) loadingState.getValue()) {
                                it.startReplaceGroup(-654752867);
                                SpacerKt.Spacer(SizeKt.height(baseModifier, theme.Spacing.large),
                                        it, 0);
                                boolean needsPermission = scanState instanceof routerscan.PermissionRequired;
                                Function0 onSkip = this.onRefresh;
                                Object emptyValue = Composer.Companion.getEmpty();
                                if (needsPermission) {
                                    it.startReplaceGroup(-654793384);
                                    Modifier fullWidth = SizeKt.fillMaxWidth(baseModifier, 1.0F);
                                    float mediumSpacing = theme.Spacing.medium;
                                    CardKt.Card(PaddingKt.padding(fullWidth, mediumSpacing, 0.0F), null, CardDefaults.INSTANCE.cardColors(((ColorScheme) it.consume(ColorSchemeKt.getLocalColorScheme())).getPrimaryContainer(), 0L,
                                            it, 0, 14), null, null, ComposableLambdaKt.rememberComposableLambda(-693740398, true,
                                            new PermissionCardLambda(scanState, 0), it, 54), it, 196614, 26);
                                    float smallSpacing = theme.Spacing.small;
                                    SpacerKt.Spacer(SizeKt.height(baseModifier, smallSpacing), it, 0);
                                    // The label depends on whether the platform needs the nearby
                                    // Wi-Fi devices permission instead of location.
                                    String grantLabel = PermissionsHelper.INSTANCE.needsNearbyWifiDevices()
                                            ? "Grant WiFi Permissions" : "Grant Location Permission";
                                    ButtonStyle style = ButtonStyle.PRIMARY;
                                    Modifier grantModifier = PaddingKt.padding(
                                            SizeKt.fillMaxWidth(baseModifier, 1.0F),
                                            mediumSpacing, 0.0F);
                                    boolean launcherChanged = it.changedInstance(permissionLauncher);
                                    Object grantAction = it.rememberedValue();
                                    if (launcherChanged || grantAction == emptyValue) {
                                        grantAction = new PermissionRequestAction(permissionLauncher, 5);
                                        it.updateRememberedValue(grantAction);
                                    }
                                    UiComponents.AppButton(grantLabel, (Function0) grantAction, grantModifier,
                                            style, false, null, false, it, 3456, 240);
                                    // Skip buttons appear only when an onSkip callback was given.
                                    if (onSkip == null) {
                                        it.startReplaceGroup(-651796832);
                                        it.endReplaceGroup();
                                    } else {
                                        it.startReplaceGroup(-651796831);
                                        SpacerKt.Spacer(SizeKt.height(baseModifier, smallSpacing),
                                                it, 0);
                                        UiComponents.AppButton("Skip for Now", onSkip,
                                                PaddingKt.padding(
                                                        SizeKt.fillMaxWidth(baseModifier, 1.0F),
                                                        mediumSpacing, 0.0F), style, false, null, false, it, 3462,
                                                240);
                                        it.endReplaceGroup();
                                    }
                                    it.endReplaceGroup();
                                } else if (scanState instanceof routerscan.SetupAvailable) {
                                    it.startReplaceGroup(-651077848);
                                    Modifier buttonsModifier = PaddingKt.padding(
                                            SizeKt.fillMaxWidth(baseModifier, 1.0F),
                                            theme.Spacing.medium, 0.0F);
                                    MeasurePolicy buttonsPolicy = ColumnKt.columnMeasurePolicy(
                                            Arrangement.INSTANCE.spacedBy(theme.Spacing.small),
                                            horizontalAlignment, it, 6);
                                    int buttonsKeyHash = Long.hashCode(it.getCompositeKeyHashCode());
                                    CompositionLocalMap buttonsLocalMap = it.getCurrentCompositionLocalMap();
                                    Modifier buttonsContentModifier = ComposedModifierKt.materializeModifier(it, buttonsModifier);
                                    it.startReusableNode();
                                    if (it.getInserting()) {
                                        it.createNode(nodeConstructor);
                                    } else {
                                        it.useNode();
                                    }
                                    Updater.set(buttonsPolicy, it, setMeasurePolicy);
                                    Updater.set(buttonsLocalMap, it, setLocals);
                                    if (it.getInserting() || !Intrinsics.areEqual(it.rememberedValue(), buttonsKeyHash)) {
                                        ComposeHelpers.setCompositeKeyHash(buttonsKeyHash, it, buttonsKeyHash, setKeyHash);
                                    }
                                    Updater.set(buttonsContentModifier, it, setModifier);
                                    boolean continueChanged = it.changed(onContinueSetup) | it.changed(scanState);
                                    Object continueAction = it.rememberedValue();
                                    if (continueChanged || continueAction == emptyValue) {
                                        continueAction = new ContinueAction(onContinueSetup, scanState, 0);
                                        it.updateRememberedValue(continueAction);
                                    }
                                    Function0 onContinue = (Function0) continueAction;
                                    ButtonStyle style = ButtonStyle.PRIMARY;
                                    UiComponents.AppButton("Continue Setup", onContinue, null, style, false,
                                            null, false, it, 3078, 244);
                                    if (onSkip == null) {
                                        it.startReplaceGroup(-672810124);
                                        it.endReplaceGroup();
                                    } else {
                                        it.startReplaceGroup(-672810123);
                                        UiComponents.AppButton("Skip Setup", onSkip, null, style, false,
                                                null, false, it, 3078, 244);
                                        it.endReplaceGroup();
                                    }
                                    it.endNode();
                                    it.endReplaceGroup();
                                } else if (scanState instanceof routerscan.DetailsAvailable) {
                                    it.startReplaceGroup(-649835957);
                                    Modifier buttonsModifier = PaddingKt.padding(
                                            SizeKt.fillMaxWidth(baseModifier, 1.0F),
                                            theme.Spacing.medium, 0.0F);
                                    MeasurePolicy buttonsPolicy = ColumnKt.columnMeasurePolicy(
                                            Arrangement.INSTANCE.spacedBy(theme.Spacing.small),
                                            horizontalAlignment, it, 6);
                                    int buttonsKeyHash = Long.hashCode(it.getCompositeKeyHashCode());
                                    CompositionLocalMap buttonsLocalMap = it.getCurrentCompositionLocalMap();
                                    Modifier buttonsContentModifier = ComposedModifierKt.materializeModifier(it, buttonsModifier);
                                    it.startReusableNode();
                                    if (it.getInserting()) {
                                        it.createNode(nodeConstructor);
                                    } else {
                                        it.useNode();
                                    }
                                    Updater.set(buttonsPolicy, it, setMeasurePolicy);
                                    Updater.set(buttonsLocalMap, it, setLocals);
                                    if (it.getInserting() || !Intrinsics.areEqual(it.rememberedValue(), buttonsKeyHash)) {
                                        ComposeHelpers.setCompositeKeyHash(buttonsKeyHash, it, buttonsKeyHash, setKeyHash);
                                    }
                                    Updater.set(buttonsContentModifier, it, setModifier);
                                    boolean detailsChanged = it.changed(onViewDetails) | it.changed(scanState);
                                    Object detailsAction = it.rememberedValue();
                                    if (detailsChanged || detailsAction == emptyValue) {
                                        detailsAction = new ContinueAction(onViewDetails, scanState, 1);
                                        it.updateRememberedValue(detailsAction);
                                    }
                                    Function0 onDetails = (Function0) detailsAction;
                                    ButtonStyle style = ButtonStyle.PRIMARY;
                                    UiComponents.AppButton("View Details", onDetails, null, style, false,
                                            null, false, it, 3078, 244);
                                    if (onSkip == null) {
                                        it.startReplaceGroup(-904056971);
                                        it.endReplaceGroup();
                                    } else {
                                        it.startReplaceGroup(-904056970);
                                        UiComponents.AppButton("Skip Setup", onSkip, null, style, false,
                                                null, false, it, 3078, 244);
                                        it.endReplaceGroup();
                                    }
                                    it.endNode();
                                    it.endReplaceGroup();
                                } else if (scanState instanceof routerscan.ReturnRequired) {
                                    it.startReplaceGroup(-648550139);
                                    ButtonStyle style = ButtonStyle.PRIMARY;
                                    UiComponents.AppButton("Go Back", onGoBack,
                                            PaddingKt.padding(
                                                    SizeKt.fillMaxWidth(baseModifier, 1.0F),
                                                    theme.Spacing.medium, 0.0F), style, false, null, false, it,
                                            3462, 240);
                                    it.endReplaceGroup();
                                } else {
                                    // The scan state must be one of the five handled kinds; any
                                    // other kind raises NoWhenBranchMatchedException after closing
                                    // its group.
                                    if (!(scanState instanceof routerscan.ScanError)) {
                                        it.startReplaceGroup(1364355126);
                                        it.endReplaceGroup();
                                        throw new NoWhenBranchMatchedException();
                                    }
                                    it.startReplaceGroup(-647950227);
                                    String packageName = this.context.getPackageName();
                                    routerscan.ScanError scanError = (routerscan.ScanError) scanState;
                                    // The error and its cause are logged with the package name
                                    // before the error card is shown.
                                    Log.e("RouterScanScreen", "Router scan failed in " + packageName + ": "
                                            + scanError.message, scanError.cause);
                                    Modifier fullWidth = SizeKt.fillMaxWidth(baseModifier, 1.0F);
                                    float mediumSpacing = theme.Spacing.medium;
                                    CardKt.Card(PaddingKt.padding(fullWidth, mediumSpacing, 0.0F), null, CardDefaults.INSTANCE.cardColors(Color.copy(((ColorScheme) it.consume(ColorSchemeKt.getLocalColorScheme())).getErrorContainer(), 0.3F), 0L, it, 0, 14), null,
                                            null, ComposableLambdaKt.rememberComposableLambda(1557073816, true, new PermissionCardLambda(scanState, 1), it, 54), it,
                                            196614, 26);
                                    float smallSpacing = theme.Spacing.small;
                                    SpacerKt.Spacer(SizeKt.height(baseModifier, smallSpacing), it, 0);
                                    Modifier buttonsModifier = PaddingKt.padding(
                                            SizeKt.fillMaxWidth(baseModifier, 1.0F),
                                            mediumSpacing, 0.0F);
                                    MeasurePolicy buttonsPolicy = ColumnKt.columnMeasurePolicy(
                                            Arrangement.INSTANCE.spacedBy(smallSpacing), horizontalAlignment,
                                            it, 6);
                                    int buttonsKeyHash = Long.hashCode(it.getCompositeKeyHashCode());
                                    CompositionLocalMap buttonsLocalMap = it.getCurrentCompositionLocalMap();
                                    Modifier buttonsContentModifier = ComposedModifierKt.materializeModifier(it, buttonsModifier);
                                    it.startReusableNode();
                                    if (it.getInserting()) {
                                        it.createNode(nodeConstructor);
                                    } else {
                                        it.useNode();
                                    }
                                    Updater.set(buttonsPolicy, it, setMeasurePolicy);
                                    Updater.set(buttonsLocalMap, it, setLocals);
                                    if (it.getInserting() || !Intrinsics.areEqual(it.rememberedValue(), buttonsKeyHash)) {
                                        ComposeHelpers.setCompositeKeyHash(buttonsKeyHash, it, buttonsKeyHash, setKeyHash);
                                    }
                                    Updater.set(buttonsContentModifier, it, setModifier);
                                    Object retryAction = it.rememberedValue();
                                    // The retry action captures only state holders whose identity
                                    // is fixed, so it is created once and never rebuilt.
                                    if (retryAction == emptyValue) {
                                        retryAction = new LockdownTask(loadingState, stateHolder, retryState);
                                        it.updateRememberedValue(retryAction);
                                    }
                                    Function0 onRetry = (Function0) retryAction;
                                    ButtonStyle style = ButtonStyle.PRIMARY;
                                    UiComponents.AppButton("Retry", onRetry, null, style, false, null,
                                            false, it, 3126, 244);
                                    if (onSkip == null) {
                                        it.startReplaceGroup(-1366382397);
                                    } else {
                                        it.startReplaceGroup(-1366382396);
                                        // The skip action is rebuilt whenever the error callback,
                                        // the scan state or onSkip changes, so it reports the
                                        // current error, then skips.
                                        boolean skipChanged = it.changed(onSkipAfterError) | it.changed(scanState) | it.changed(onSkip);
                                        Object skipAction = it.rememberedValue();
                                        if (skipChanged || skipAction == emptyValue) {
                                            skipAction = new ContinueAction(onSkipAfterError, scanState, onSkip);
                                            it.updateRememberedValue(skipAction);
                                        }
                                        UiComponents.AppButton("Skip Setup", (Function0) skipAction, null,
                                                style, false, null, false, it, 3078, 244);
                                    }
                                    // Closes the error group, the buttons column node and the
                                    // ScanError branch group; the skip group opened above is
                                    // closed by the first p(false).
                                    it.endReplaceGroup();
                                    it.endNode();
                                    it.endReplaceGroup();
                                }
                            } else {
                                it.startReplaceGroup(-662455499);
                            }
                            it.endReplaceGroup();
                            it.endReplaceGroup();
                        }
                        SpacerKt.Spacer(SizeKt.height(baseModifier, extraLargeSpacing), it, 0);
                        it.endNode();
                    } else {
                        it.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
