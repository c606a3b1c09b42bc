/*
 * Emits, through a Compose composer, either a parent account setup form or a router setup screen,
 * depending on the mode that each constructor fixes. Both constructors fill one shared set of
 * fields, and invoke casts those fields back to the types its branch expects, so a constructor and
 * its branch must agree on what every field holds. Each branch opens one vertically scrolling
 * column node, emits its text fields, cards and buttons into it, and then closes it. Text fields
 * read MutableState values and write through remembered handler objects. The Continue and Save
 * actions are built from the same states and are rebuilt only when their keyed inputs change.
 */
package app.actions;

import android.content.Context;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.CardDefaults;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.ExposedDropdownMenu_androidKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.OutlinedTextFieldDefaults;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.input.PasswordVisualTransformation;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavController;

import app.cards.MessageCardContent;
import components.NearbyPermissionChecker;
import components.UiComponents;
import app.input.FieldTransformations;
import app.theme.AppColors;
import app.theme.Spacing;

import com.gartevo.icalledtwice.R;
import com.gartevo.icalledtwice.managers.PreferencesManager;
import com.gartevo.icalledtwice.router.RouterBrand;
import com.gartevo.icalledtwice.ui.components.ButtonStyle;

import helpers.ComposeHelpers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


import runtime.Updater;

/**
 * Composable content shared by two screens, selected by {@code mode}:
 * 0 - parent setup form: name, phone, emergency number, password and confirmation,
 *     two security questions with answers, and a Continue button.
 * 1 - router setup: status cards, password and guest network field, status and error
 *     messages, save button or saved-router card, Back and "Skip Router Setup" buttons.
 * The captured fields are named after their meaning in mode 0 and reused by mode 1.
 */
public final class RouterSetupContent implements Function2 {
    /**
     * Selects the branch of invoke: 0 for the parent setup form, 1 for router setup. Each constructor
     * fixes it, and every value other than 0 falls to the router setup branch.
     */
    public final int mode;
    /**
     * Both branches use it. Mode 0 passes it to the parent submit action, and mode 1 passes it to
     * the save action, the Wi-Fi card and the saved-router card. It is also a key that decides
     * when those actions are rebuilt.
     */
    public final Context context;
    /**
     * Shared by both modes and, like context, a rebuild key for the Continue and Save actions.
     * Mode 0 also hands it to both security question menus.
     */
    public final PreferencesManager preferences;
    /**
     * Holds the question list in mode 0 and the admin URL String in mode 1. The casts in invoke rely
     * on the constructor that matches the mode.
     */
    public final Object items;
    /**
     * Holds the NavController in mode 0 and the RouterBrand in mode 1. invoke casts it according
     * to mode, and mode 1 keys the save action on the brand's ordinal.
     */
    public final Object controller;
    /**
     * From here on, each MutableState field carries form state in mode 0 and a router state in
     * mode 1. This one holds the parent name String in mode 0 and the detecting Boolean in mode 1,
     * and the other fields follow the mapping in the second constructor.
     */
    public final MutableState parentNameState;
    public final MutableState parentNameErrorState;
    public final MutableState parentPhoneState;
    public final MutableState parentPhoneErrorState;
    public final MutableState emergencyNumberState;
    public final MutableState emergencyNumberErrorState;
    /**
     * Holds the password text in mode 0 and the router error message in mode 1, where a null value
     * hides the error card.
     */
    public final MutableState passwordState;
    /**
     * Holds a Boolean in both modes: password visibility in mode 0 and the saved flag in mode 1.
     * invoke unboxes it directly, so it must never hold null.
     */
    public final MutableState passwordVisibleState;
    /**
     * In mode 0 this is the password error, shared by the password and confirmation fields. In
     * mode 1 it is the saving Boolean that relabels and disables the save button.
     */
    public final MutableState passwordErrorState;
    public final MutableState confirmPasswordState;
    public final MutableState questionOneExpandedState;
    /**
     * Holds a MutableIntState question state in mode 0 and the NearbyPermissionChecker in mode 1. Because
     * the type differs by mode, the field is declared as Object.
     */
    public final Object questionOneState;
    /**
     * Declared as MutableState, but receives a MutableIntState in mode 0, which invoke casts back.
     * In mode 1 it holds the testing state, which only the saved-router card reads.
     */
    public final MutableState questionTwoState;
    /**
     * Typed as Object because mode 1 stores the onBack callback here. In mode 0 it is the single
     * error state shared by both security answers.
     */
    public final Object answerErrorState;
    /**
     * Holds answer one's text in mode 0. In mode 1 it holds the onSkip callback, which is wired to
     * the Skip Router Setup button.
     */
    public final Object answerOneState;
    /**
     * Holds the expanded flag for question two in mode 0. In mode 1 it holds the LifecycleOwner
     * that is passed to the Wi-Fi card and the saved-router card.
     */
    public final Object questionTwoExpandedState;
    /**
     * Holds answer two's text in mode 0. In mode 1 it holds the onContinue callback, which is
     * handed only to the saved-router card.
     */
    public final Object answerTwoState;

    /**
     * Builds the parent setup form with mode 0 and stores each argument in the field of the same
     * name. items must be the list of security questions that both menus and the submit action
     * read.
     */
    public RouterSetupContent(
            Context context,
            PreferencesManager preferences,
            List items,
            NavController controller,
            MutableState parentNameState,
            MutableState parentNameErrorState,
            MutableState parentPhoneState,
            MutableState parentPhoneErrorState,
            MutableState emergencyNumberState,
            MutableState emergencyNumberErrorState,
            MutableState passwordState,
            MutableState passwordVisibleState,
            MutableState passwordErrorState,
            MutableState confirmPasswordState,
            MutableState questionOneExpandedState,
            MutableIntState questionOneState,
            MutableIntState questionTwoState,
            MutableState answerErrorState,
            MutableState answerOneState,
            MutableState questionTwoExpandedState,
            MutableState answerTwoState) {
        // Fixing mode 0 here sends invoke into the form branch, whose casts expect the List,
        // NavController and MutableIntState arguments given to this constructor.
        this.mode = 0;
        this.context = context;
        this.preferences = preferences;
        this.items = items;
        this.controller = controller;
        this.parentNameState = parentNameState;
        this.parentNameErrorState = parentNameErrorState;
        this.parentPhoneState = parentPhoneState;
        this.parentPhoneErrorState = parentPhoneErrorState;
        this.emergencyNumberState = emergencyNumberState;
        this.emergencyNumberErrorState = emergencyNumberErrorState;
        this.passwordState = passwordState;
        this.passwordVisibleState = passwordVisibleState;
        this.passwordErrorState = passwordErrorState;
        this.confirmPasswordState = confirmPasswordState;
        this.questionOneExpandedState = questionOneExpandedState;
        this.questionOneState = questionOneState;
        this.questionTwoState = questionTwoState;
        this.answerErrorState = answerErrorState;
        this.answerOneState = answerOneState;
        this.questionTwoExpandedState = questionTwoExpandedState;
        this.answerTwoState = answerTwoState;
    }

    /**
     * Builds router setup content with mode 1. Its arguments are stored in the fields named for
     * the parent form. For example, detectingState goes to parentNameState and errorMessageState
     * goes to passwordState. The mode 1 branch of invoke reads them back from those same fields, so a
     * change to this mapping must be made in both places.
     */
    public RouterSetupContent(
            Context context,
            String adminUrl,
            RouterBrand routerBrand,
            PreferencesManager preferences,
            Function0 onBack,
            Function0 onSkip,
            MutableState detectingState,
            MutableState networkSummaryState,
            LifecycleOwner lifecycleOwner,
            MutableState routerStatusState,
            MutableState routerPasswordState,
            MutableState guestSsidState,
            MutableState statusMessageState,
            MutableState errorMessageState,
            MutableState savedState,
            MutableState savingState,
            Function0 onContinue,
            NearbyPermissionChecker nearbyPermissionChecker,
            MutableState manualStatusState,
            MutableState testingState,
            MutableState testStatusState) {
        this.mode = 1;
        this.context = context;
        // adminUrl and routerBrand go into items and controller. The router branch casts them back
        // to String and RouterBrand and uses both as keys and as arguments for the save action.
        this.items = adminUrl;
        this.controller = routerBrand;
        this.preferences = preferences;
        // Callbacks and non-state objects go into the Object-typed fields, because the MutableState
        // fields cannot hold them.
        this.answerErrorState = onBack;
        this.answerOneState = onSkip;
        this.parentNameState = detectingState;
        this.parentNameErrorState = networkSummaryState;
        this.questionTwoExpandedState = lifecycleOwner;
        this.parentPhoneState = routerStatusState;
        this.parentPhoneErrorState = routerPasswordState;
        this.emergencyNumberState = guestSsidState;
        this.emergencyNumberErrorState = statusMessageState;
        this.passwordState = errorMessageState;
        this.passwordVisibleState = savedState;
        this.passwordErrorState = savingState;
        this.answerTwoState = onContinue;
        this.questionOneState = nearbyPermissionChecker;
        // Manual status, testing and test status are read only by the saved-router card, which
        // replaces the save button once the saved flag is true.
        this.confirmPasswordState = manualStatusState;
        this.questionTwoState = testingState;
        this.questionOneExpandedState = testStatusState;
    }

    /**
     * Draws one of the two screens according to mode. composerArg is the composer and changedArg an Integer of
     * flags. The result is always the shared unit value.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both branches return this shared value, whatever they emit.
        Unit unit = Unit.INSTANCE;
        // composer.rememberedValue returns this marker for a slot that has never been written.
        // Each remember block below compares against it so that its handler is built only once.
        Object empty = Composer.Companion.getEmpty();
        Modifier.Companion baseModifier = Modifier.Companion;
        // Mode 0 takes the form branch. The default case handles mode 1 and any other value.
        switch (this.mode) {
            case 0: {
                // These casts hold because the mode 0 constructor put a List, a NavController, two
                // MutableIntState objects and four MutableState objects into these fields. Mode 0
                // is never paired with the other constructor's contents, since each constructor
                // fixes its own mode.
                List questions = (List) this.items;
                NavController navController = (NavController) this.controller;
                MutableIntState questionOne = (MutableIntState) this.questionOneState;
                MutableIntState questionTwo = (MutableIntState) this.questionTwoState;
                MutableState answerError = (MutableState) this.answerErrorState;
                MutableState answerOne = (MutableState) this.answerOneState;
                MutableState questionTwoExpanded = (MutableState) this.questionTwoExpandedState;
                MutableState answerTwo = (MutableState) this.answerTwoState;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // The whole body is emitted only when this check passes. Otherwise composer.skipToGroupEnd()
                // runs in its place. Both branches use the same test on bits 0 and 1 of the flags.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Fills the whole available size and scrolls vertically. The remembered scroll
                    // state starts at offset 0 and keeps its position across recompositions.
                    Modifier scrollModifier = ScrollKt.verticalScroll(SizeKt.fillMaxSize(Modifier.Companion, 1.0F),
                            ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
                    Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
                    Arrangement.Horizontal arrangement = Arrangement.INSTANCE.getStart();
                    // Children are centered horizontally and separated by Spacing.Medium. This
                    // policy governs every element emitted until endNode.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(
                            Arrangement.INSTANCE.spacedBy(Spacing.Medium), centerHorizontally, composer, 54);
                    // Long.hashCode folds the 64-bit composite key into the int that is handed to
                    // ComposeHelpers.setCompositeKeyHash below.
                    int compoundKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, scrollModifier);
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    // Opens the column node. Everything emitted up to the composer.endNode() call
                    // at the end of this branch becomes its child, so every path between the two
                    // calls must reach endNode.
                    composer.startReusableNode();
                    // Selects between the two calls on composer.getInserting(): composer.createNode receives the node
                    // factory, and composer.useNode runs on the other path. The four Updater.set calls
                    // that follow run after either branch.
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    // The node receives its measure policy and resolved composition locals first,
                    // then the key hash, and finally the materialized modifier.
                    Updater.set(columnPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(localMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is passed to ComposeHelpers.setCompositeKeyHash when composer.getInserting() is set, or when the
                    // stored value differs from compoundKeyHash. Otherwise that step is skipped.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                        ComposeHelpers.setCompositeKeyHash(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash);
                    }
                    Updater.set(materializedModifier, composer, ComposeUiNode.Companion.getSetModifier());
                    // The header uses the muted color and the bodyLarge style. mutedColor is
                    // reused later for the emergency help text and the questions description.
                    String header = StringResources_androidKt.stringResource(R.string.parent_setup_header, composer);
                    TextStyle headerStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getBodyLarge();
                    long mutedColor = AppColors.mutedText;
                    TextKt.Text(header, null, mutedColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, headerStyle, composer, 384, 0, 65530);

                    MutableState parentName = this.parentNameState;
                    String nameValue = (String) parentName.getValue();
                    String nameLabel = StringResources_androidKt.stringResource(R.string.parent_setup_name_label, composer);
                    String namePlaceholder = StringResources_androidKt.stringResource(R.string.parent_setup_name_placeholder, composer);
                    MutableState parentNameError = this.parentNameErrorState;
                    // An error is shown whenever the error string is non-empty, so each error
                    // state must hold a non-null String. An empty string means no error.
                    boolean nameHasError = ((String) parentNameError.getValue()).length() > 0;
                    Modifier nameModifier = SizeKt.fillMaxWidth(baseModifier, 1.0f);
                    // Each rememberedValue and updateRememberedValue pair reads and writes the
                    // next slot in composition order, so these blocks must run in the same order
                    // on every pass. The handler created on the first pass is kept from then on,
                    // holding the state objects it was built with.
                    Object onNameChange = composer.rememberedValue();
                    if (onNameChange == empty) {
                        // The trailing int tells TextInputHandler which field it serves. Each
                        // field here passes a different value: 3, 5, 6, 7, 1, 2 and 4.
                        onNameChange = new TextInputHandler(parentName, parentNameError, 3);
                        composer.updateRememberedValue(onNameChange);
                    }
                    // The value, handler, label, placeholder and error flag go to AppTextField.
                    // The error message itself is drawn separately just below the field.
                    UiComponents.AppTextField(nameValue, (Function1) onNameChange, nameModifier, nameLabel, namePlaceholder, null, null,
                            nameHasError, null, false, false, null, composer, 432, 3936);
                    // Each startReplaceGroup call must be matched by the endReplaceGroup() that follows on every path. The
                    // else branch opens its own group so that the calls stay balanced.
                    if (((String) parentNameError.getValue()).length() > 0) {
                        // The error line appears only for a non-empty message, drawn in
                        // AppColors.errorText with the bodySmall style.
                        composer.startReplaceGroup(-1961859818);
                        TextKt.Text((String) parentNameError.getValue(), null, AppColors.errorText, 0L, null, 0L, null, null, 0L, 0, false, 0,
                                0, MaterialTheme.INSTANCE.getTypography(composer, 6).getBodySmall(), composer, 384, 0, 65530);
                    } else {
                        composer.startReplaceGroup(-1970776906);
                    }
                    composer.endReplaceGroup();

                    MutableState parentPhone = this.parentPhoneState;
                    String phoneValue = (String) parentPhone.getValue();
                    String phoneLabel = StringResources_androidKt.stringResource(R.string.parent_setup_phone_label, composer);
                    String phonePlaceholder = StringResources_androidKt.stringResource(R.string.parent_setup_phone_placeholder, composer);
                    // The phone field is the only one of the first three fields to pass a visual
                    // transformation. It is created anew on every composition rather than
                    // remembered.
                    FieldTransformations phoneTransformation = new FieldTransformations(5);
                    MutableState parentPhoneError = this.parentPhoneErrorState;
                    boolean phoneHasError = ((String) parentPhoneError.getValue()).length() > 0;
                    Modifier phoneModifier = SizeKt.fillMaxWidth(baseModifier, 1.0f);
                    Object onPhoneChange = composer.rememberedValue();
                    if (onPhoneChange == empty) {
                        // Follows the same pattern as the name field: the handler pairs the phone
                        // value state with its own error state.
                        onPhoneChange = new TextInputHandler(parentPhone, parentPhoneError, 5);
                        composer.updateRememberedValue(onPhoneChange);
                    }
                    UiComponents.AppTextField(phoneValue, (Function1) onPhoneChange, phoneModifier, phoneLabel, phonePlaceholder, null, null,
                            phoneHasError, phoneTransformation, false, false, null, composer, 432, 3680);
                    if (((String) parentPhoneError.getValue()).length() > 0) {
                        composer.startReplaceGroup(-1960827115);
                        TextKt.Text((String) parentPhoneError.getValue(), null, AppColors.errorText, 0L, null, 0L, null, null, 0L, 0, false, 0,
                                0, MaterialTheme.INSTANCE.getTypography(composer, 6).getBodySmall(), composer, 384, 0, 65530);
                    } else {
                        composer.startReplaceGroup(-1970776906);
                    }
                    composer.endReplaceGroup();

                    MutableState emergencyNumber = this.emergencyNumberState;
                    String emergencyValue = (String) emergencyNumber.getValue();
                    String emergencyLabel = StringResources_androidKt.stringResource(R.string.parent_setup_emergency_number_label, composer);
                    String emergencyPlaceholder = StringResources_androidKt.stringResource(R.string.parent_setup_emergency_number_placeholder, composer);
                    MutableState emergencyNumberError = this.emergencyNumberErrorState;
                    boolean emergencyHasError = ((String) emergencyNumberError.getValue()).length() > 0;
                    Modifier emergencyModifier = SizeKt.fillMaxWidth(baseModifier, 1.0f);
                    Object onEmergencyChange = composer.rememberedValue();
                    if (onEmergencyChange == empty) {
                        onEmergencyChange = new TextInputHandler(emergencyNumber, emergencyNumberError, 6);
                        composer.updateRememberedValue(onEmergencyChange);
                    }
                    UiComponents.AppTextField(emergencyValue, (Function1) onEmergencyChange, emergencyModifier, emergencyLabel,
                            emergencyPlaceholder, null, null, emergencyHasError, null, false, false, null, composer, 432, 3936);
                    if (((String) emergencyNumberError.getValue()).length() > 0) {
                        composer.startReplaceGroup(-1959754453);
                        TextKt.Text((String) emergencyNumberError.getValue(), null, AppColors.errorText, 0L, null, 0L, null, null, 0L, 0, false,
                                0, 0, MaterialTheme.INSTANCE.getTypography(composer, 6).getBodySmall(), composer, 384, 0, 65530);
                    } else {
                        composer.startReplaceGroup(-1970776906);
                    }
                    composer.endReplaceGroup();
                    // The help line under the emergency number is drawn on every pass, whether or
                    // not that field has an error.
                    TextKt.Text(StringResources_androidKt.stringResource(R.string.parent_setup_emergency_number_help, composer), null, mutedColor, 0L, null, 0L, null,
                            null, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer, 6).getBodySmall(), composer, 384, 0, 65530);

                    MutableState password = this.passwordState;
                    String passwordValue = (String) password.getValue();
                    String passwordLabel = StringResources_androidKt.stringResource(R.string.parent_setup_password_label, composer);
                    MutableState passwordVisible = this.passwordVisibleState;
                    // Unboxing requires the visibility state to hold a non-null Boolean.
                    boolean isPasswordVisible = (Boolean) passwordVisible.getValue();
                    VisualTransformation noTransformation = VisualTransformation.Companion.getNone();
                    // The password is masked with PasswordVisualTransformation unless the visibility flag is true. The
                    // confirmation field applies the same test further down, so the two fields
                    // always match.
                    VisualTransformation passwordTransformation = isPasswordVisible ? noTransformation : new PasswordVisualTransformation();
                    MutableState passwordError = this.passwordErrorState;
                    boolean passwordHasError = ((String) passwordError.getValue()).length() > 0;
                    Modifier passwordModifier = SizeKt.fillMaxWidth(baseModifier, 1.0f);
                    Object onPasswordChange = composer.rememberedValue();
                    if (onPasswordChange == empty) {
                        onPasswordChange = new TextInputHandler(password, passwordError, 7);
                        composer.updateRememberedValue(onPasswordChange);
                    }
                    // The trailing slot receives a remembered composable lambda built around
                    // PasswordVisibilityToggle and the visibility state. Both password fields read
                    // that state, so a change to it recomposes both of them.
                    UiComponents.AppTextField(passwordValue, (Function1) onPasswordChange, passwordModifier, passwordLabel, null, null,
                            ComposableLambdaKt.rememberComposableLambda(1226612715, true, new PasswordVisibilityToggle(passwordVisible, 2), composer, 54), passwordHasError,
                            passwordTransformation, false, false, null, composer, 1573296, 3632);
                    // Unlike the other error blocks, each branch here closes its own group. The
                    // balance is the same: one start and one end on either path.
                    if (((String) passwordError.getValue()).length() > 0) {
                        composer.startReplaceGroup(-1958282542);
                        TextKt.Text((String) passwordError.getValue(), null, AppColors.errorText, 0L, null, 0L, null, null, 0L, 0, false, 0,
                                0, MaterialTheme.INSTANCE.getTypography(composer, 6).getBodySmall(), composer, 384, 0, 65530);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1970776906);
                        composer.endReplaceGroup();
                    }

                    MutableState confirmPassword = this.confirmPasswordState;
                    String confirmValue = (String) confirmPassword.getValue();
                    VisualTransformation confirmTransformation = !((Boolean) passwordVisible.getValue()).booleanValue() ? new PasswordVisualTransformation() : noTransformation;
                    // The confirmation field has no error state of its own. It is flagged from
                    // passwordError, its handler receives passwordError, and no separate error
                    // line is drawn under it.
                    boolean confirmHasError = ((String) passwordError.getValue()).length() > 0;
                    Modifier confirmModifier = SizeKt.fillMaxWidth(baseModifier, 1.0f);
                    Object onConfirmChange = composer.rememberedValue();
                    if (onConfirmChange == empty) {
                        onConfirmChange = new TextInputHandler(confirmPassword, passwordError, 1);
                        composer.updateRememberedValue(onConfirmChange);
                    }
                    UiComponents.AppTextField(confirmValue, (Function1) onConfirmChange, confirmModifier, "Confirm Password", null, null,
                            null, confirmHasError, confirmTransformation, false, false, null, composer, 3504, 3696);

                    String questionsTitle = StringResources_androidKt.stringResource(R.string.parent_setup_forgot_questions_title, composer);
                    TextStyle titleStyle = MaterialTheme.INSTANCE.getTypography(composer, 6).getTitleLarge();
                    FontWeight titleWeight = FontWeight.Companion.getBold();
                    // The questions title is bold, in AppColors.titleText with the titleLarge
                    // style. The description below it reuses the muted color with bodyMedium.
                    TextKt.Text(questionsTitle, null, AppColors.titleText, 0L, titleWeight, 0L, null, null, 0L, 0, false, 0, 0, titleStyle,
                            composer, 196992, 0, 65498);
                    TextKt.Text(StringResources_androidKt.stringResource(R.string.parent_setup_forgot_questions_desc, composer), null, mutedColor, 0L, null, 0L, null,
                            null, 0L, 0, false, 0, 0, MaterialTheme.INSTANCE.getTypography(composer, 6).getBodyMedium(), composer, 384, 0, 65530);

                    MutableState questionOneExpanded = this.questionOneExpandedState;
                    boolean isQuestionOneExpanded = (Boolean) questionOneExpanded.getValue();
                    Object onQuestionOneExpandedChange = composer.rememberedValue();
                    if (onQuestionOneExpandedChange == empty) {
                        // The ValueSetter on the expanded flag serves as the menu box's
                        // onExpandedChange callback. It is remembered like the text handlers.
                        onQuestionOneExpandedChange = new ValueSetter(questionOneExpanded, 2);
                        composer.updateRememberedValue(onQuestionOneExpandedChange);
                    }
                    // The menu content receives the question list, this question's index state and
                    // expanded flag, the preferences, the other question's index state and the
                    // shared answer error. The second menu swaps the two index states and passes 3
                    // instead of 0 as its last argument.
                    ExposedDropdownMenu_androidKt.ExposedDropdownMenuBox(isQuestionOneExpanded, (Function1) onQuestionOneExpandedChange,
                            SizeKt.fillMaxWidth(baseModifier, 1.0f),
                            ComposableLambdaKt.rememberComposableLambda(246038050, true,
                                    new SecurityQuestionMenuContent(questions, questionOne, questionOneExpanded, this.preferences, questionTwo,
                                            answerError, 0), composer, 54), composer,
                            3504);
                    String answerOneValue = (String) answerOne.getValue();
                    String answerOneLabel = StringResources_androidKt.stringResource(R.string.parent_setup_answer_1, composer);
                    // Both answer fields are flagged from the same answerError, so one error marks
                    // both at once. The message itself is drawn only once, after answer two.
                    boolean answerOneHasError = ((String) answerError.getValue()).length() > 0;
                    Modifier answerOneModifier = SizeKt.fillMaxWidth(baseModifier, 1.0f);
                    Object onAnswerOneChange = composer.rememberedValue();
                    if (onAnswerOneChange == empty) {
                        onAnswerOneChange = new TextInputHandler(answerOne, answerError, 2);
                        composer.updateRememberedValue(onAnswerOneChange);
                    }
                    UiComponents.AppTextField(answerOneValue, (Function1) onAnswerOneChange, answerOneModifier, answerOneLabel, null, null,
                            null, answerOneHasError, null, false, false, null, composer, 432, 3952);

                    boolean isQuestionTwoExpanded = (Boolean) questionTwoExpanded.getValue();
                    Object onQuestionTwoExpandedChange = composer.rememberedValue();
                    if (onQuestionTwoExpandedChange == empty) {
                        onQuestionTwoExpandedChange = new ValueSetter(questionTwoExpanded, 3);
                        composer.updateRememberedValue(onQuestionTwoExpandedChange);
                    }
                    ExposedDropdownMenu_androidKt.ExposedDropdownMenuBox(isQuestionTwoExpanded, (Function1) onQuestionTwoExpandedChange,
                            SizeKt.fillMaxWidth(baseModifier, 1.0f),
                            ComposableLambdaKt.rememberComposableLambda(721447961, true,
                                    new SecurityQuestionMenuContent(questions, questionTwo, questionTwoExpanded, this.preferences, questionOne,
                                            answerError, 3), composer, 54),
                            composer, 3504);
                    String answerTwoValue = (String) answerTwo.getValue();
                    String answerTwoLabel = StringResources_androidKt.stringResource(R.string.parent_setup_answer_2, composer);
                    boolean answerTwoHasError = ((String) answerError.getValue()).length() > 0;
                    Modifier answerTwoModifier = SizeKt.fillMaxWidth(baseModifier, 1.0f);
                    Object onAnswerTwoChange = composer.rememberedValue();
                    if (onAnswerTwoChange == empty) {
                        onAnswerTwoChange = new TextInputHandler(answerTwo, answerError, 4);
                        composer.updateRememberedValue(onAnswerTwoChange);
                    }
                    UiComponents.AppTextField(answerTwoValue, (Function1) onAnswerTwoChange, answerTwoModifier, answerTwoLabel, null, null,
                            null, answerTwoHasError, null, false, false, null, composer, 432, 3952);
                    // The shared answer error line sits below answer two only, using the same
                    // start and end group pattern as the other error lines.
                    if (((String) answerError.getValue()).length() > 0) {
                        composer.startReplaceGroup(-1950800878);
                        TextKt.Text((String) answerError.getValue(), null, AppColors.errorText, 0L, null, 0L, null, null, 0L, 0, false,
                                0, 0, MaterialTheme.INSTANCE.getTypography(composer, 6).getBodySmall(), composer, 384, 0, 65530);
                    } else {
                        composer.startReplaceGroup(-1970776906);
                    }
                    composer.endReplaceGroup();
                    // The weighted spacer takes up the leftover height between the last field and
                    // the Continue button.
                    SpacerKt.Spacer(ColumnScopeInstance.INSTANCE.weight(baseModifier, 1f, true), composer);

                    // The single | operator makes every changedInstance call run, so each one
                    // records its argument in its slot on every pass. Using || would skip the
                    // calls after the first change and shift the later slots. For example, if only
                    // navController differs from the last pass, inputsChanged is true and the
                    // action is rebuilt with the new controller.
                    boolean inputsChanged = composer.changedInstance(this.context) | composer.changedInstance(this.preferences) | composer.changedInstance(questions)
                            | composer.changedInstance(navController);
                    Object onContinue = composer.rememberedValue();
                    if (inputsChanged || onContinue == empty) {
                        // The submit action receives every form value state, every error state and
                        // both question index states. The states are not keys, so a new state
                        // object alone does not rebuild the action.
                        onContinue = new ParentSetupSubmitAction(this.context, this.preferences, questions, navController, parentName,
                                parentNameError, parentPhone, parentPhoneError, emergencyNumber, emergencyNumberError, password,
                                passwordError, confirmPassword, questionOne, questionTwo, answerOne, answerTwo, answerError);
                        composer.updateRememberedValue(onContinue);
                    }
                    // The Continue button uses the primary style, and its click runs the
                    // remembered submit action.
                    UiComponents.AppButton("Continue", (Function0) onContinue, null, ButtonStyle.PRIMARY, false, null, false, composer,
                            3078, 244);
                    // Closes the column node opened by startReusableNode in this branch.
                    composer.endNode();
                } else {
                    // Taken when the flags report no change and the composer allows skipping. The
                    // group's previous output is kept as it is.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                // These casts match the second constructor. items holds the admin URL, controller
                // holds the brand, and the Object fields hold the callbacks, the lifecycle owner
                // and the permission checker.
                String adminUrl = (String) this.items;
                RouterBrand brand = (RouterBrand) this.controller;
                Function0 onBack = (Function0) this.answerErrorState;
                Function0 onSkip = (Function0) this.answerOneState;
                LifecycleOwner lifecycleOwner = (LifecycleOwner) this.questionTwoExpandedState;
                Function0 onContinue = (Function0) this.answerTwoState;
                NearbyPermissionChecker nearbyPermissionChecker = (NearbyPermissionChecker) this.questionOneState;
                MutableState testing = (MutableState) this.questionTwoState;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // Uses the same skip test as the form branch, with the same skipToGroupEnd
                // fallback.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Modifier scrollModifier = ScrollKt.verticalScroll(SizeKt.fillMaxSize(Modifier.Companion, 1.0F),
                            ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
                    Arrangement.Horizontal arrangement = Arrangement.INSTANCE.getStart();
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(
                            Arrangement.INSTANCE.spacedBy(Spacing.Large), Alignment.Companion.getStart(), composer, 6);
                    int compoundKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, scrollModifier);
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(columnPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(localMap, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compoundKeyHash)) {
                        ComposeHelpers.setCompositeKeyHash(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash);
                    }
                    Updater.set(materializedModifier, composer, ComposeUiNode.Companion.getSetModifier());
                    // The detecting flag is unboxed directly, so it must never hold null. When it
                    // is true, the detecting card takes the place of the network summary.
                    if ((Boolean) this.parentNameState.getValue()) {
                        composer.startReplaceGroup(1835065339);
                        CardKt.Card(null, null,
                                CardDefaults.INSTANCE.cardColors(Color.copy(MaterialTheme.INSTANCE.getColorScheme(composer, 6).getPrimaryContainer(), 0.1f), 0L,
                                        composer, 0, 14), null, null, RouterSetupLambdas.detectingCard, composer, 196608, 27);
                        composer.endReplaceGroup();
                    } else {
                        MutableState networkSummary = this.parentNameErrorState;
                        // The network summary card is drawn only when the message is non-null.
                        // An empty string still produces a card.
                        if ((String) networkSummary.getValue() != null) {
                            composer.startReplaceGroup(1835769070);
                            CardKt.Card(null, null,
                                    CardDefaults.INSTANCE.cardColors(Color.copy(MaterialTheme.INSTANCE.getColorScheme(composer, 6).getPrimaryContainer(), 0.1f),
                                            0L, composer, 0, 14), null, null,
                                    ComposableLambdaKt.rememberComposableLambda(-1606959210, true, new NetworkSummaryCardContent(networkSummary, 2), composer, 54), composer,
                                    196608, 27);
                        } else {
                            composer.startReplaceGroup(1828116534);
                        }
                        composer.endReplaceGroup();
                    }
                    // routerStatus is read by the Wi-Fi card and, after a save, by the
                    // saved-router card.
                    MutableState routerStatus = this.parentPhoneState;
                    // The Wi-Fi card is drawn on every pass. It receives the lifecycle owner and
                    // context along with routerStatus, which it shares with the saved-router card
                    // below.
                    CardKt.Card(null, null, CardDefaults.INSTANCE.cardColors(Color.copy(MaterialTheme.INSTANCE.getColorScheme(composer, 6).getSecondaryContainer(), 0.3f), 0L, composer, 0, 14), null, null,
                            ComposableLambdaKt.rememberComposableLambda(-1947300454, true, new RouterConnectionCardContent(lifecycleOwner, this.context, routerStatus), composer, 54),
                            composer, 196608, 27);
                    // The info card passes null for its colors and shows a static composable from
                    // RouterSetupLambdas. It is drawn on every pass.
                    CardKt.Card(null, null, null, null, null, RouterSetupLambdas.infoCard, composer, 196608, 31);

                    MutableState routerPassword = this.parentPhoneErrorState;
                    String routerPasswordValue = (String) routerPassword.getValue();
                    // The router password is always masked. A new PasswordVisualTransformation is
                    // built on each pass, and this field has no visibility toggle.
                    PasswordVisualTransformation passwordTransformation = new PasswordVisualTransformation();
                    Modifier routerPasswordModifier = SizeKt.fillMaxWidth(baseModifier, 1.0f);
                    OutlinedTextFieldDefaults textFieldDefaults = OutlinedTextFieldDefaults.INSTANCE;
                    // Black is passed in the first two color slots of both router text fields.
                    long black = Color.Companion.getBlack();
                    TextFieldColors routerPasswordColors = OutlinedTextFieldDefaults.INSTANCE.colors(black, black, 0L, 0L, 0L, 0L, 0L, 0L,
                            MaterialTheme.INSTANCE.getColorScheme(composer, 6).getPrimary(), MaterialTheme.INSTANCE.getColorScheme(composer, 6).getOnSurfaceVariant(), 0L, 0L, 0L, composer, 2122317820);
                    Object onRouterPasswordChange = composer.rememberedValue();
                    if (onRouterPasswordChange == empty) {
                        // This ValueSetter writes the typed text straight into the router password
                        // state. Unlike the mode 0 fields, no error state is attached.
                        onRouterPasswordChange = new ValueSetter(routerPassword, 11);
                        composer.updateRememberedValue(onRouterPasswordChange);
                    }
                    OutlinedTextFieldKt.OutlinedTextField(routerPasswordValue, (Function1) onRouterPasswordChange, routerPasswordModifier,
                            false, false, null, RouterSetupLambdas.passwordLabel, null, null, null, false, passwordTransformation,
                            null, null, true, 0, 0, null, routerPasswordColors, composer, 1573296, 12582912, 0, 4046776);

                    MutableState guestSsid = this.emergencyNumberState;
                    String guestSsidValue = (String) guestSsid.getValue();
                    Modifier guestSsidModifier = SizeKt.fillMaxWidth(baseModifier, 1.0f);
                    // Passes MaterialTheme.INSTANCE.getColorScheme(composer, 6).getOnSurfaceVariant() in three color slots, where the router password
                    // passes it in one. This is why the two fields' final flag arguments differ.
                    TextFieldColors guestSsidColors = OutlinedTextFieldDefaults.INSTANCE.colors(black, black, 0L, 0L, 0L, 0L, 0L, 0L,
                            MaterialTheme.INSTANCE.getColorScheme(composer, 6).getPrimary(), MaterialTheme.INSTANCE.getColorScheme(composer, 6).getOnSurfaceVariant(), 0L, MaterialTheme.INSTANCE.getColorScheme(composer, 6).getOnSurfaceVariant(), MaterialTheme.INSTANCE.getColorScheme(composer, 6).getOnSurfaceVariant(),
                            composer, 1719664636);
                    Object onGuestSsidChange = composer.rememberedValue();
                    if (onGuestSsidChange == empty) {
                        // Uses the same kind of direct setter for the guest SSID. Unlike the
                        // password field, this one has a placeholder and no visual transformation.
                        onGuestSsidChange = new ValueSetter(guestSsid, 12);
                        composer.updateRememberedValue(onGuestSsidChange);
                    }
                    OutlinedTextFieldKt.OutlinedTextField(guestSsidValue, (Function1) onGuestSsidChange, guestSsidModifier, false, false,
                            null, RouterSetupLambdas.guestSsidLabel, RouterSetupLambdas.guestSsidPlaceholder, null, null, false,
                            null, null, null, true, 0, 0, null, guestSsidColors, composer, 14156208, 12582912, 0, 4063032);

                    MutableState statusMessage = this.emergencyNumberErrorState;
                    String statusValue = (String) statusMessage.getValue();
                    // A null status message hides its card. Any non-null text, even an empty one,
                    // is shown in a card with default colors, built from MessageCardContent with 2
                    // and the text. The error card below uses 3 and a tinted color.
                    if (statusValue == null) {
                        composer.startReplaceGroup(1840667317);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1840667318);
                        CardKt.Card(null, null, null, null, null,
                                ComposableLambdaKt.rememberComposableLambda(-905177348, true, new MessageCardContent(2, statusValue), composer, 54), composer, 196608, 31);
                        composer.endReplaceGroup();
                    }
                    MutableState errorMessage = this.passwordState;
                    String errorValue = (String) errorMessage.getValue();
                    // A null error hides its card. The card is tinted at 10% alpha from scheme
                    // color primaryContainer.
                    if (errorValue == null) {
                        composer.startReplaceGroup(1841055189);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1841055190);
                        CardKt.Card(null, null, CardDefaults.INSTANCE.cardColors(Color.copy(MaterialTheme.INSTANCE.getColorScheme(composer, 6).getPrimaryContainer(), 0.1f), 0L, composer, 0, 14), null, null,
                                ComposableLambdaKt.rememberComposableLambda(1884330405, true, new MessageCardContent(3, errorValue), composer, 54), composer, 196608, 27);
                        composer.endReplaceGroup();
                    }
                    SpacerKt.Spacer(ColumnScopeInstance.INSTANCE.weight(baseModifier, 1f, true), composer);

                    // The saved flag decides the lower part of the screen: false shows the save
                    // button, and true replaces it with the saved-router card. Both paths open and
                    // close their own group.
                    MutableState saved = this.passwordVisibleState;
                    boolean isSaved = (Boolean) saved.getValue();
                    if (!isSaved) {
                        composer.startReplaceGroup(1841896530);
                        MutableState saving = this.passwordErrorState;
                        String saveLabel;
                        // The label switches to the saving text while the save is in progress. It
                        // has its own inner group, closed by the endReplaceGroup() after it.
                        if ((Boolean) saving.getValue()) {
                            composer.startReplaceGroup(-1048965314);
                            saveLabel = StringResources_androidKt.stringResource(R.string.router_save_button_saving, composer);
                        } else {
                            composer.startReplaceGroup(-1048963529);
                            saveLabel = StringResources_androidKt.stringResource(R.string.router_save_button, composer);
                        }
                        // Closes whichever inner label group was opened. The outer group stays
                        // open until the end of this branch.
                        composer.endReplaceGroup();
                        // Saving is enabled only while no save is running and StringsKt.isBlank returns
                        // false for the current router password.
                        boolean saveEnabled = !(Boolean) saving.getValue() && !StringsKt.isBlank((String) routerPassword.getValue());
                        Modifier saveModifier = SizeKt.fillMaxWidth(baseModifier, 1.0f);
                        // The save action is rebuilt when the context, adminUrl, brand ordinal or
                        // preferences change. The "contact1" key is a constant, so it never
                        // triggers a rebuild by itself.
                        boolean inputsChanged = composer.changedInstance(this.context) | composer.changed("contact1") | composer.changed(adminUrl)
                                | composer.changed(brand.ordinal()) | composer.changedInstance(this.preferences);
                        Object onSave = composer.rememberedValue();
                        // The action is built on the first pass and rebuilt whenever any of the
                        // keyed inputs above changes. Otherwise the remembered instance is reused.
                        if (inputsChanged || onSave == empty) {
                            // RouterSaveAction receives the states it may update: status message,
                            // saving, guest SSID and saved. It does not receive the error
                            // message state.
                            onSave = new RouterSaveAction(this.context, adminUrl, brand, routerPassword, statusMessage, saving, guestSsid,
                                    this.preferences, saved);
                            composer.updateRememberedValue(onSave);
                        }
                        // saveEnabled gates the button. For example, with saving false and a
                        // router password of three spaces, isBlank is true and the button is
                        // disabled. Typing any other character enables it on the next pass, and it
                        // is disabled again once saving becomes true.
                        UiComponents.AppButton(saveLabel, (Function0) onSave, saveModifier, ButtonStyle.PRIMARY, saveEnabled, null, false,
                                composer, 3456, 224);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1846550870);
                        // The saved-router card is tinted at 10% alpha from secondaryContainer. It
                        // receives onContinue, the lifecycle owner, the permission checker, the
                        // preferences, the router status, the error message and the guest SSID,
                        // along with the three test-related states that nothing else in this
                        // branch reads.
                        CardKt.Card(null, null, CardDefaults.INSTANCE.cardColors(Color.copy(MaterialTheme.INSTANCE.getColorScheme(composer, 6).getSecondaryContainer(), 0.1f), 0L, composer, 0, 14), null, null,
                                ComposableLambdaKt.rememberComposableLambda(-1055126625, true,
                                        new RouterSavedCardContent(onContinue, this.context, lifecycleOwner, nearbyPermissionChecker,
                                                this.preferences, this.confirmPasswordState, testing, routerStatus, errorMessage,
                                                this.questionOneExpandedState, guestSsid),
                                        composer, 54), composer, 196608, 27);
                        composer.endReplaceGroup();
                    }

                    String backLabel = StringResources_androidKt.stringResource(R.string.action_back, composer);
                    // The back arrow icon (the material icon, built once and cached by its getter).
                    ImageVector backIcon = ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE);
                    // The Back and Skip buttons follow either the save button or the saved card on
                    // every pass. Back runs onBack in the primary style with the arrow icon, and
                    // Skip runs onSkip in the ghost style.
                    UiComponents.AppButton(backLabel, onBack, SizeKt.fillMaxWidth(baseModifier, 1.0f),
                            ButtonStyle.PRIMARY, false, backIcon, false, composer, 3456, 208);
                    // This fixed Spacing.Medium spacer, added to the column's own Spacing.Large
                    // spacing, separates the two buttons.
                    SpacerKt.Spacer(SizeKt.height(baseModifier, Spacing.Medium), composer);
                    UiComponents.AppButton("Skip Router Setup", onSkip, SizeKt.fillMaxWidth(baseModifier, 1.0f),
                            ButtonStyle.GHOST, false, null, false, composer, 3462, 240);
                    // Closes the router column node and must pair with the startReusableNode call
                    // earlier in this branch.
                    composer.endNode();
                } else {
                    // Mirrors the form branch: when the composer skips, the router screen's
                    // previous output is kept.
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
