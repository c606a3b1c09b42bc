package app.actions;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.TextKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;

import app.cards.MessageCardContent;
import app.components.Components;
import components.NearbyPermissionChecker;
import app.input.FieldTransformations;
import app.theme.AppColors;
import app.theme.Spacing;

import com.gartevo.icalledtwice.R;
import com.gartevo.icalledtwice.managers.PreferencesManager;
import com.gartevo.icalledtwice.router.RouterBrand;
import com.gartevo.icalledtwice.ui.components.ButtonStyle;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

/**
 * Composable content shared by two screens, selected by {@code mode}:
 * 0 - parent setup form: name, phone, emergency number, password and confirmation,
 *     two security questions with answers, and a Continue button.
 * 1 - router setup: status cards, password and second text field, status and error
 *     messages, save button or saved-router card, Back and "Skip Router Setup" buttons.
 * The captured fields are named after their meaning in mode 0 and reused by mode 1.
 */
public final class RouterSetupContent implements ua.e_2 {
    /**
     * Selects the branch of g: 0 for the parent setup form, 1 for router setup. Each constructor
     * fixes it, and every value other than 0 falls to the router setup branch.
     */
    public final int mode;
    public final Context context;
    public final PreferencesManager preferences;
    /**
     * Holds the question list in mode 0 and the router name String in mode 1. The casts in g rely
     * on the constructor that matches the mode.
     */
    public final Object items;
    /**
     * Holds the NavController in mode 0 and the RouterBrand in mode 1.
     */
    public final Object controller;
    public final q0.w0_2 parentNameState;
    public final q0.w0_2 parentNameErrorState;
    public final q0.w0_2 parentPhoneState;
    public final q0.w0_2 parentPhoneErrorState;
    public final q0.w0_2 emergencyNumberState;
    public final q0.w0_2 emergencyNumberErrorState;
    public final q0.w0_2 passwordState;
    public final q0.w0_2 passwordVisibleState;
    public final q0.w0_2 passwordErrorState;
    public final q0.w0_2 confirmPasswordState;
    public final q0.w0_2 questionOneExpandedState;
    /**
     * Holds a q0.b1_2 question state in mode 0 and the NearbyPermissionChecker in mode 1. Because
     * the type differs by mode, the field is declared as Object.
     */
    public final Object questionOneState;
    public final q0.w0_2 questionTwoState;
    /**
     * Holds the shared answer error state in mode 0 and the Back callback in mode 1.
     */
    public final Object answerErrorState;
    /**
     * Holds the first answer in mode 0 and the Skip callback in mode 1.
     */
    public final Object answerOneState;
    /**
     * Holds the second dropdown's expanded flag in mode 0 and the lifecycle owner in mode 1.
     */
    public final Object questionTwoExpandedState;
    /**
     * Holds the second answer in mode 0 and the toggle callback in mode 1.
     */
    public final Object answerTwoState;

    public RouterSetupContent(
            Context context,
            PreferencesManager preferences,
            List items,
            NavController controller,
            q0.w0_2 parentNameState,
            q0.w0_2 parentNameErrorState,
            q0.w0_2 parentPhoneState,
            q0.w0_2 parentPhoneErrorState,
            q0.w0_2 emergencyNumberState,
            q0.w0_2 emergencyNumberErrorState,
            q0.w0_2 passwordState,
            q0.w0_2 passwordVisibleState,
            q0.w0_2 passwordErrorState,
            q0.w0_2 confirmPasswordState,
            q0.w0_2 questionOneExpandedState,
            q0.b1_2 questionOneState,
            q0.b1_2 questionTwoState,
            q0.w0_2 answerErrorState,
            q0.w0_2 answerOneState,
            q0.w0_2 questionTwoExpandedState,
            q0.w0_2 answerTwoState) {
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
     * the parent form. For example, connectedState goes to parentNameState and errorMessageState
     * goes to passwordState. The mode 1 branch of g reads them back from those same fields, so a
     * change to this mapping must be made in both places.
     */
    public RouterSetupContent(
            Context context,
            String name,
            RouterBrand routerBrand,
            PreferencesManager preferences,
            ua.a_2 onBack,
            ua.a_2 onSkip,
            q0.w0_2 connectedState,
            q0.w0_2 connectionMessageState,
            androidx.lifecycle.t_2 lifecycleOwner,
            q0.w0_2 wifiState,
            q0.w0_2 routerPasswordState,
            q0.w0_2 secondFieldState,
            q0.w0_2 statusMessageState,
            q0.w0_2 errorMessageState,
            q0.w0_2 savedState,
            q0.w0_2 savingState,
            ua.a_2 onToggle,
            NearbyPermissionChecker nearbyPermissionChecker,
            q0.w0_2 savedCardState,
            q0.c1_2 routerState,
            q0.w0_2 savedCardSecondState) {
        this.mode = 1;
        this.context = context;
        this.items = name;
        this.controller = routerBrand;
        this.preferences = preferences;
        // Callbacks and non-state objects go into the Object-typed fields, because the q0.w0_2
        // fields cannot hold them.
        this.answerErrorState = onBack;
        this.answerOneState = onSkip;
        this.parentNameState = connectedState;
        this.parentNameErrorState = connectionMessageState;
        this.questionTwoExpandedState = lifecycleOwner;
        this.parentPhoneState = wifiState;
        this.parentPhoneErrorState = routerPasswordState;
        this.emergencyNumberState = secondFieldState;
        this.emergencyNumberErrorState = statusMessageState;
        this.passwordState = errorMessageState;
        this.passwordVisibleState = savedState;
        this.passwordErrorState = savingState;
        this.answerTwoState = onToggle;
        this.questionOneState = nearbyPermissionChecker;
        this.confirmPasswordState = savedCardState;
        this.questionTwoState = routerState;
        this.questionOneExpandedState = savedCardSecondState;
    }

    /**
     * Draws one of the two screens according to mode. obj is the composer and obj2 an Integer of
     * flags. The result is always the shared unit value.
     */
    @Override
    public final Object g(Object obj, Object obj2) {
        ha.g_2 unit = ha.g_2.a;
        q0.s0_2 empty = q0.k.a;
        c1.l_2 baseModifier = c1.l_2.a;
        switch (this.mode) {
            case 0: {
                List questions = (List) this.items;
                NavController navController = (NavController) this.controller;
                q0.b1_2 questionOne = (q0.b1_2) this.questionOneState;
                q0.b1_2 questionTwo = (q0.b1_2) this.questionTwoState;
                q0.w0_2 answerError = (q0.w0_2) this.answerErrorState;
                q0.w0_2 answerOne = (q0.w0_2) this.answerOneState;
                q0.w0_2 questionTwoExpanded = (q0.w0_2) this.questionTwoExpandedState;
                q0.w0_2 answerTwo = (q0.w0_2) this.answerTwoState;
                q0.p_2 composer = (q0.p_2) obj;
                int intValue = (Integer) obj2;
                // The whole body is emitted only when this check passes. Otherwise composer.Q()
                // runs in its place. Both branches use the same test on bits 0 and 1 of the flags.
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    Modifier scrollModifier = androidx.compose.foundation.c_2.l(androidx.compose.foundation.layout.m_2.b,
                            androidx.compose.foundation.c_2.k(composer));
                    c1.h_2 centerHorizontally = c1.c_2.x;
                    r7.f_2 arrangement = androidx.compose.foundation.layout.a_2.a;
                    androidx.compose.foundation.layout.e_2 columnPolicy = ColumnKt.a(
                            androidx.compose.foundation.layout.a_2.g(Spacing.Medium), centerHorizontally, composer, 54);
                    int compoundKeyHash = Long.hashCode(composer.T);
                    q0.h1_2 localMap = composer.l();
                    Modifier materializedModifier = androidx.compose.ui.b_2.c(scrollModifier, composer);
                    z1.d_2.j_2.getClass();
                    ua.a_2 nodeFactory = androidx.compose.ui.node.d_2.b;
                    composer.Y();
                    // Selects between the two calls on composer.S: composer.k receives the node
                    // factory, and composer.i0 runs on the other path. The four q0.w_2.s calls
                    // that follow run after either branch.
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.i0();
                    }
                    q0.w_2.s(columnPolicy, composer, androidx.compose.ui.node.d_2.e);
                    q0.w_2.s(localMap, composer, androidx.compose.ui.node.d_2.d);
                    ua.e_2 setCompositeKeyHash = androidx.compose.ui.node.d_2.f;
                    // The key hash is passed to a2.a0_2.x when composer.S is set, or when the
                    // stored value differs from compoundKeyHash. Otherwise that step is skipped.
                    if (composer.S || !va.g_2.a(composer.K(), compoundKeyHash)) {
                        a2.a0_2.x(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash);
                    }
                    q0.w_2.s(materializedModifier, composer, androidx.compose.ui.node.d_2.c);
                    String header = a.a_2.i0(R.string.parent_setup_header, composer);
                    i2.n0_2 headerStyle = n0.u_2.e(composer).j;
                    long mutedColor = AppColors.MutedText;
                    TextKt.b(header, null, mutedColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, headerStyle, composer, 384, 0, 65530);

                    q0.w0_2 parentName = this.parentNameState;
                    String nameValue = (String) parentName.getValue();
                    String nameLabel = a.a_2.i0(R.string.parent_setup_name_label, composer);
                    String namePlaceholder = a.a_2.i0(R.string.parent_setup_name_placeholder, composer);
                    q0.w0_2 parentNameError = this.parentNameErrorState;
                    // The field is flagged as an error whenever the error string is non-empty. The
                    // error string must never be null, because length() would throw on it.
                    boolean nameHasError = ((String) parentNameError.getValue()).length() > 0;
                    Modifier nameModifier = androidx.compose.foundation.layout.m_2.c(baseModifier, 1.0f);
                    // The handler is built and stored only when the slot yields the empty
                    // sentinel. Later passes reuse that stored instance. It captures only its two
                    // states, so there is no other reason to rebuild it.
                    Object onNameChange = composer.K();
                    if (onNameChange == empty) {
                        // The trailing int tells FieldChangeHandler which field it serves. Each
                        // field here passes a different value: 3, 5, 6, 7, 1, 2 and 4.
                        onNameChange = new FieldChangeHandler(parentName, parentNameError, 3);
                        composer.f0(onNameChange);
                    }
                    Components.ActionInputField(nameValue, (ua.c_2) onNameChange, nameModifier, nameLabel, namePlaceholder, null, null,
                            nameHasError, null, false, false, null, composer, 432, 3936);
                    // Each V call must be matched by the p(false) that follows on every path. The
                    // else branch opens its own group so that the calls stay balanced.
                    if (((String) parentNameError.getValue()).length() > 0) {
                        composer.V(-1961859818);
                        TextKt.b((String) parentNameError.getValue(), null, AppColors.ErrorText, 0L, null, 0L, null, null, 0L, 0, false, 0,
                                0, n0.u_2.e(composer).l, composer, 384, 0, 65530);
                    } else {
                        composer.V(-1970776906);
                    }
                    composer.p(false);

                    q0.w0_2 parentPhone = this.parentPhoneState;
                    String phoneValue = (String) parentPhone.getValue();
                    String phoneLabel = a.a_2.i0(R.string.parent_setup_phone_label, composer);
                    String phonePlaceholder = a.a_2.i0(R.string.parent_setup_phone_placeholder, composer);
                    // Only the phone field passes a transformation, which is why its last flag
                    // argument (3680) differs from that of the other text fields (3936).
                    FieldTransformations phoneTransformation = new FieldTransformations(5);
                    q0.w0_2 parentPhoneError = this.parentPhoneErrorState;
                    boolean phoneHasError = ((String) parentPhoneError.getValue()).length() > 0;
                    Modifier phoneModifier = androidx.compose.foundation.layout.m_2.c(baseModifier, 1.0f);
                    Object onPhoneChange = composer.K();
                    if (onPhoneChange == empty) {
                        onPhoneChange = new FieldChangeHandler(parentPhone, parentPhoneError, 5);
                        composer.f0(onPhoneChange);
                    }
                    Components.ActionInputField(phoneValue, (ua.c_2) onPhoneChange, phoneModifier, phoneLabel, phonePlaceholder, null, null,
                            phoneHasError, phoneTransformation, false, false, null, composer, 432, 3680);
                    if (((String) parentPhoneError.getValue()).length() > 0) {
                        composer.V(-1960827115);
                        TextKt.b((String) parentPhoneError.getValue(), null, AppColors.ErrorText, 0L, null, 0L, null, null, 0L, 0, false, 0,
                                0, n0.u_2.e(composer).l, composer, 384, 0, 65530);
                    } else {
                        composer.V(-1970776906);
                    }
                    composer.p(false);

                    q0.w0_2 emergencyNumber = this.emergencyNumberState;
                    String emergencyValue = (String) emergencyNumber.getValue();
                    String emergencyLabel = a.a_2.i0(R.string.parent_setup_emergency_number_label, composer);
                    String emergencyPlaceholder = a.a_2.i0(R.string.parent_setup_emergency_number_placeholder, composer);
                    q0.w0_2 emergencyNumberError = this.emergencyNumberErrorState;
                    boolean emergencyHasError = ((String) emergencyNumberError.getValue()).length() > 0;
                    Modifier emergencyModifier = androidx.compose.foundation.layout.m_2.c(baseModifier, 1.0f);
                    Object onEmergencyChange = composer.K();
                    if (onEmergencyChange == empty) {
                        onEmergencyChange = new FieldChangeHandler(emergencyNumber, emergencyNumberError, 6);
                        composer.f0(onEmergencyChange);
                    }
                    Components.ActionInputField(emergencyValue, (ua.c_2) onEmergencyChange, emergencyModifier, emergencyLabel,
                            emergencyPlaceholder, null, null, emergencyHasError, null, false, false, null, composer, 432, 3936);
                    if (((String) emergencyNumberError.getValue()).length() > 0) {
                        composer.V(-1959754453);
                        TextKt.b((String) emergencyNumberError.getValue(), null, AppColors.ErrorText, 0L, null, 0L, null, null, 0L, 0, false,
                                0, 0, n0.u_2.e(composer).l, composer, 384, 0, 65530);
                    } else {
                        composer.V(-1970776906);
                    }
                    composer.p(false);
                    TextKt.b(a.a_2.i0(R.string.parent_setup_emergency_number_help, composer), null, mutedColor, 0L, null, 0L, null,
                            null, 0L, 0, false, 0, 0, n0.u_2.e(composer).l, composer, 384, 0, 65530);

                    q0.w0_2 password = this.passwordState;
                    String passwordValue = (String) password.getValue();
                    String passwordLabel = a.a_2.i0(R.string.parent_setup_password_label, composer);
                    q0.w0_2 passwordVisible = this.passwordVisibleState;
                    boolean isPasswordVisible = (Boolean) passwordVisible.getValue();
                    n2.a0_2 noTransformation = n2.z_2.k;
                    // The password is masked with n2.o_2 unless the visibility flag is true. The
                    // confirmation field applies the same test further down, so the two fields
                    // always match.
                    n2.a0_2 passwordTransformation = isPasswordVisible ? noTransformation : new n2.o_2();
                    q0.w0_2 passwordError = this.passwordErrorState;
                    boolean passwordHasError = ((String) passwordError.getValue()).length() > 0;
                    Modifier passwordModifier = androidx.compose.foundation.layout.m_2.c(baseModifier, 1.0f);
                    Object onPasswordChange = composer.K();
                    if (onPasswordChange == empty) {
                        onPasswordChange = new FieldChangeHandler(password, passwordError, 7);
                        composer.f0(onPasswordChange);
                    }
                    Components.ActionInputField(passwordValue, (ua.c_2) onPasswordChange, passwordModifier, passwordLabel, null, null,
                            y0.f_2.d(1226612715, new RouterTestCard(passwordVisible, 2), composer), passwordHasError,
                            passwordTransformation, false, false, null, composer, 1573296, 3632);
                    if (((String) passwordError.getValue()).length() > 0) {
                        composer.V(-1958282542);
                        TextKt.b((String) passwordError.getValue(), null, AppColors.ErrorText, 0L, null, 0L, null, null, 0L, 0, false, 0,
                                0, n0.u_2.e(composer).l, composer, 384, 0, 65530);
                        composer.p(false);
                    } else {
                        composer.V(-1970776906);
                        composer.p(false);
                    }

                    q0.w0_2 confirmPassword = this.confirmPasswordState;
                    String confirmValue = (String) confirmPassword.getValue();
                    n2.a0_2 confirmTransformation = !((Boolean) passwordVisible.getValue()).booleanValue() ? new n2.o_2() : noTransformation;
                    // The confirmation field has no error state of its own. It shows the password
                    // error, and its handler writes to passwordError as well. A mismatch can
                    // therefore be reported under both fields.
                    boolean confirmHasError = ((String) passwordError.getValue()).length() > 0;
                    Modifier confirmModifier = androidx.compose.foundation.layout.m_2.c(baseModifier, 1.0f);
                    Object onConfirmChange = composer.K();
                    if (onConfirmChange == empty) {
                        onConfirmChange = new FieldChangeHandler(confirmPassword, passwordError, 1);
                        composer.f0(onConfirmChange);
                    }
                    Components.ActionInputField(confirmValue, (ua.c_2) onConfirmChange, confirmModifier, "Confirm Password", null, null,
                            null, confirmHasError, confirmTransformation, false, false, null, composer, 3504, 3696);

                    String questionsTitle = a.a_2.i0(R.string.parent_setup_forgot_questions_title, composer);
                    i2.n0_2 titleStyle = n0.u_2.e(composer).g;
                    m2.k titleWeight = m2.k.p;
                    TextKt.b(questionsTitle, null, AppColors.TitleText, 0L, titleWeight, 0L, null, null, 0L, 0, false, 0, 0, titleStyle,
                            composer, 196992, 0, 65498);
                    TextKt.b(a.a_2.i0(R.string.parent_setup_forgot_questions_desc, composer), null, mutedColor, 0L, null, 0L, null,
                            null, 0L, 0, false, 0, 0, n0.u_2.e(composer).k, composer, 384, 0, 65530);

                    q0.w0_2 questionOneExpanded = this.questionOneExpandedState;
                    boolean isQuestionOneExpanded = (Boolean) questionOneExpanded.getValue();
                    Object onQuestionOneExpandedChange = composer.K();
                    if (onQuestionOneExpandedChange == empty) {
                        onQuestionOneExpandedChange = new ValueSetter(questionOneExpanded, 2);
                        composer.f0(onQuestionOneExpandedChange);
                    }
                    androidx.compose.material3.m_2.a(isQuestionOneExpanded, (ua.c_2) onQuestionOneExpandedChange,
                            androidx.compose.foundation.layout.m_2.c(baseModifier, 1.0f),
                            y0.f_2.d(246038050,
                                    new DropdownMenuContent(questions, questionOne, questionOneExpanded, this.preferences, questionTwo,
                                            answerError, 0), composer), composer,
                            3504);
                    String answerOneValue = (String) answerOne.getValue();
                    String answerOneLabel = a.a_2.i0(R.string.parent_setup_answer_1, composer);
                    // Both answers are flagged from the single answerError state. A single error
                    // therefore marks both answer fields at once.
                    boolean answerOneHasError = ((String) answerError.getValue()).length() > 0;
                    Modifier answerOneModifier = androidx.compose.foundation.layout.m_2.c(baseModifier, 1.0f);
                    Object onAnswerOneChange = composer.K();
                    if (onAnswerOneChange == empty) {
                        onAnswerOneChange = new FieldChangeHandler(answerOne, answerError, 2);
                        composer.f0(onAnswerOneChange);
                    }
                    Components.ActionInputField(answerOneValue, (ua.c_2) onAnswerOneChange, answerOneModifier, answerOneLabel, null, null,
                            null, answerOneHasError, null, false, false, null, composer, 432, 3952);

                    boolean isQuestionTwoExpanded = (Boolean) questionTwoExpanded.getValue();
                    Object onQuestionTwoExpandedChange = composer.K();
                    if (onQuestionTwoExpandedChange == empty) {
                        onQuestionTwoExpandedChange = new ValueSetter(questionTwoExpanded, 3);
                        composer.f0(onQuestionTwoExpandedChange);
                    }
                    androidx.compose.material3.m_2.a(isQuestionTwoExpanded, (ua.c_2) onQuestionTwoExpandedChange,
                            androidx.compose.foundation.layout.m_2.c(baseModifier, 1.0f),
                            y0.f_2.d(721447961,
                                    new DropdownMenuContent(questions, questionTwo, questionTwoExpanded, this.preferences, questionOne,
                                            answerError, 3), composer),
                            composer, 3504);
                    String answerTwoValue = (String) answerTwo.getValue();
                    String answerTwoLabel = a.a_2.i0(R.string.parent_setup_answer_2, composer);
                    boolean answerTwoHasError = ((String) answerError.getValue()).length() > 0;
                    Modifier answerTwoModifier = androidx.compose.foundation.layout.m_2.c(baseModifier, 1.0f);
                    Object onAnswerTwoChange = composer.K();
                    if (onAnswerTwoChange == empty) {
                        onAnswerTwoChange = new FieldChangeHandler(answerTwo, answerError, 4);
                        composer.f0(onAnswerTwoChange);
                    }
                    Components.ActionInputField(answerTwoValue, (ua.c_2) onAnswerTwoChange, answerTwoModifier, answerTwoLabel, null, null,
                            null, answerTwoHasError, null, false, false, null, composer, 432, 3952);
                    if (((String) answerError.getValue()).length() > 0) {
                        composer.V(-1950800878);
                        TextKt.b((String) answerError.getValue(), null, AppColors.ErrorText, 0L, null, 0L, null, null, 0L, 0, false,
                                0, 0, n0.u_2.e(composer).l, composer, 384, 0, 65530);
                    } else {
                        composer.V(-1970776906);
                    }
                    composer.p(false);
                    z.b_2.a(z.h_2.a(baseModifier), composer);

                    // The Continue action is rebuilt when any of context, preferences, questions
                    // or navController changes, and not only on the first pass. This keeps it from
                    // submitting with stale objects. The states it captures are the same instances
                    // each time.
                    boolean changed = composer.h(this.context) | composer.h(this.preferences) | composer.h(questions)
                            | composer.h(navController);
                    Object onContinue = composer.K();
                    if (changed || onContinue == empty) {
                        // The action receives every field state and every error state, so it can
                        // read the inputs and write errors back to the form.
                        onContinue = new ParentSetupSubmitAction(this.context, this.preferences, questions, navController, parentName,
                                parentNameError, parentPhone, parentPhoneError, emergencyNumber, emergencyNumberError, password,
                                passwordError, confirmPassword, questionOne, questionTwo, answerOne, answerTwo, answerError);
                        composer.f0(onContinue);
                    }
                    Components.ActionButton("Continue", (ua.a_2) onContinue, null, ButtonStyle.PRIMARY, false, null, false, composer,
                            3078, 244);
                    // Closes the node opened for the column. It must be the last call before the
                    // branch ends.
                    composer.p(true);
                } else {
                    composer.Q();
                }
                return unit;
            }
            default: {
                String name = (String) this.items;
                RouterBrand brand = (RouterBrand) this.controller;
                ua.a_2 onBack = (ua.a_2) this.answerErrorState;
                ua.a_2 onSkip = (ua.a_2) this.answerOneState;
                androidx.lifecycle.t_2 lifecycleOwner = (androidx.lifecycle.t_2) this.questionTwoExpandedState;
                ua.a_2 onToggle = (ua.a_2) this.answerTwoState;
                NearbyPermissionChecker nearbyPermissionChecker = (NearbyPermissionChecker) this.questionOneState;
                q0.c1_2 routerState = (q0.c1_2) this.questionTwoState;
                q0.p_2 composer = (q0.p_2) obj;
                int intValue = (Integer) obj2;
                if (composer.N(intValue & 1, (intValue & 3) != 2)) {
                    Modifier scrollModifier = androidx.compose.foundation.c_2.l(androidx.compose.foundation.layout.m_2.b,
                            androidx.compose.foundation.c_2.k(composer));
                    r7.f_2 arrangement = androidx.compose.foundation.layout.a_2.a;
                    androidx.compose.foundation.layout.e_2 columnPolicy = ColumnKt.a(
                            androidx.compose.foundation.layout.a_2.g(Spacing.Large), c1.c_2.w, composer, 6);
                    int compoundKeyHash = Long.hashCode(composer.T);
                    q0.h1_2 localMap = composer.l();
                    Modifier materializedModifier = androidx.compose.ui.b_2.c(scrollModifier, composer);
                    z1.d_2.j_2.getClass();
                    ua.a_2 nodeFactory = androidx.compose.ui.node.d_2.b;
                    composer.Y();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.i0();
                    }
                    q0.w_2.s(columnPolicy, composer, androidx.compose.ui.node.d_2.e);
                    q0.w_2.s(localMap, composer, androidx.compose.ui.node.d_2.d);
                    ua.e_2 setCompositeKeyHash = androidx.compose.ui.node.d_2.f;
                    if (composer.S || !va.g_2.a(composer.K(), compoundKeyHash)) {
                        a2.a0_2.x(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash);
                    }
                    q0.w_2.s(materializedModifier, composer, androidx.compose.ui.node.d_2.c);
                    // The connected flag is unboxed directly, so it must never hold null. When it
                    // is true, the connected card takes the place of the connection message.
                    if ((Boolean) this.parentNameState.getValue()) {
                        composer.V(1835065339);
                        CardKt.a(null, null,
                                n0.u_2.a(j1.n_2.b(0.1f, ((n0.i_2) composer.j(androidx.compose.material3.g_2.a)).c), 0L,
                                        composer, 0, 14), null, null, RouterSetupLambdas.connectedCard, composer, 196608, 27);
                        composer.p(false);
                    } else {
                        q0.w0_2 connectionMessage = this.parentNameErrorState;
                        // The connection message card is drawn only when the message is non-null.
                        // An empty string still produces a card.
                        if ((String) connectionMessage.getValue() != null) {
                            composer.V(1835769070);
                            CardKt.a(null, null,
                                    n0.u_2.a(j1.n_2.b(0.1f, ((n0.i_2) composer.j(androidx.compose.material3.g_2.a)).c),
                                            0L, composer, 0, 14), null, null,
                                    y0.f_2.d(-1606959210, new CardContent2(connectionMessage, 2), composer), composer,
                                    196608, 27);
                        } else {
                            composer.V(1828116534);
                        }
                        composer.p(false);
                    }
                    q0.w0_2 wifiState = this.parentPhoneState;
                    // The Wi-Fi card is drawn on every pass. It receives the lifecycle owner and
                    // context along with wifiState, which it shares with the saved-router card
                    // below.
                    CardKt.a(null, null, n0.u_2.a(j1.n_2.b(0.3f, n0.u_2.c(composer).h), 0L, composer, 0, 14), null, null,
                            y0.f_2.d(-1947300454, new WifiSetupCardContent(lifecycleOwner, this.context, wifiState), composer),
                            composer, 196608, 27);
                    CardKt.a(null, null, null, null, null, RouterSetupLambdas.infoCard, composer, 196608, 31);

                    q0.w0_2 routerPassword = this.parentPhoneErrorState;
                    String routerPasswordValue = (String) routerPassword.getValue();
                    // The router password is always masked. This field has no visibility toggle,
                    // unlike the parent password.
                    n2.o_2 passwordTransformation = new n2.o_2();
                    Modifier routerPasswordModifier = androidx.compose.foundation.layout.m_2.c(baseModifier, 1.0f);
                    androidx.compose.material3.s_2 textFieldDefaults = androidx.compose.material3.s_2.a;
                    long black = j1.n_2.b;
                    n0.b0_2 routerPasswordColors = androidx.compose.material3.s_2.c(black, black, 0L, 0L, 0L, 0L, 0L, 0L,
                            n0.u_2.c(composer).a, n0.u_2.c(composer).s, 0L, 0L, 0L, composer, 2122317820);
                    Object onRouterPasswordChange = composer.K();
                    if (onRouterPasswordChange == empty) {
                        onRouterPasswordChange = new ValueSetter(routerPassword, 11);
                        composer.f0(onRouterPasswordChange);
                    }
                    androidx.compose.material3.t_2.a(routerPasswordValue, (ua.c_2) onRouterPasswordChange, routerPasswordModifier,
                            false, false, null, RouterSetupLambdas.passwordLabel, null, null, null, false, passwordTransformation,
                            null, null, true, 0, 0, null, routerPasswordColors, composer, 1573296, 12582912, 0, 4046776);

                    q0.w0_2 secondField = this.emergencyNumberState;
                    String secondFieldValue = (String) secondField.getValue();
                    Modifier secondFieldModifier = androidx.compose.foundation.layout.m_2.c(baseModifier, 1.0f);
                    // Passes n0.u_2.c(composer).s in three color slots, where the router password
                    // passes it in one. This is why the two fields' final flag arguments differ.
                    n0.b0_2 secondFieldColors = androidx.compose.material3.s_2.c(black, black, 0L, 0L, 0L, 0L, 0L, 0L,
                            n0.u_2.c(composer).a, n0.u_2.c(composer).s, 0L, n0.u_2.c(composer).s, n0.u_2.c(composer).s,
                            composer, 1719664636);
                    Object onSecondFieldChange = composer.K();
                    if (onSecondFieldChange == empty) {
                        onSecondFieldChange = new ValueSetter(secondField, 12);
                        composer.f0(onSecondFieldChange);
                    }
                    androidx.compose.material3.t_2.a(secondFieldValue, (ua.c_2) onSecondFieldChange, secondFieldModifier, false, false,
                            null, RouterSetupLambdas.secondFieldLabel, RouterSetupLambdas.secondFieldPlaceholder, null, null, false,
                            null, null, null, true, 0, 0, null, secondFieldColors, composer, 14156208, 12582912, 0, 4063032);

                    q0.w0_2 statusMessage = this.emergencyNumberErrorState;
                    String statusValue = (String) statusMessage.getValue();
                    // A null status hides its card. The two group keys differ by one so that the
                    // shown and hidden arrangements stay distinct.
                    if (statusValue == null) {
                        composer.V(1840667317);
                        composer.p(false);
                    } else {
                        composer.V(1840667318);
                        CardKt.a(null, null, null, null, null,
                                y0.f_2.d(-905177348, new MessageCardContent(2, statusValue), composer), composer, 196608, 31);
                        composer.p(false);
                    }
                    q0.w0_2 errorMessage = this.passwordState;
                    String errorValue = (String) errorMessage.getValue();
                    // A null error hides its card. The card is tinted at 10% alpha from scheme
                    // color c.
                    if (errorValue == null) {
                        composer.V(1841055189);
                        composer.p(false);
                    } else {
                        composer.V(1841055190);
                        CardKt.a(null, null, n0.u_2.a(j1.n_2.b(0.1f, n0.u_2.c(composer).c), 0L, composer, 0, 14), null, null,
                                y0.f_2.d(1884330405, new MessageCardContent(3, errorValue), composer), composer, 196608, 27);
                        composer.p(false);
                    }
                    z.b_2.a(z.h_2.a(baseModifier), composer);

                    q0.w0_2 saved = this.passwordVisibleState;
                    boolean isSaved = (Boolean) saved.getValue();
                    // The save button appears until the saved flag becomes true. From then on, the
                    // saved-router card replaces it.
                    if (!isSaved) {
                        composer.V(1841896530);
                        q0.w0_2 saving = this.passwordErrorState;
                        String saveLabel;
                        // The label switches to the saving text while the save is in progress. It
                        // has its own inner group, closed by the p(false) after it.
                        if ((Boolean) saving.getValue()) {
                            composer.V(-1048965314);
                            saveLabel = a.a_2.i0(R.string.router_save_button_saving, composer);
                        } else {
                            composer.V(-1048963529);
                            saveLabel = a.a_2.i0(R.string.router_save_button, composer);
                        }
                        composer.p(false);
                        // Saving is enabled only while no save is running and db.i_2.f0 returns
                        // false for the current router password.
                        boolean saveEnabled = !(Boolean) saving.getValue() && !db.i_2.f0((String) routerPassword.getValue());
                        Modifier saveModifier = androidx.compose.foundation.layout.m_2.c(baseModifier, 1.0f);
                        // The save action is rebuilt when the context, name, brand ordinal or
                        // preferences change. The "contact1" key is a constant, so it never
                        // triggers a rebuild by itself.
                        boolean changed = composer.h(this.context) | composer.f("contact1") | composer.f(name)
                                | composer.d(brand.ordinal()) | composer.h(this.preferences);
                        Object onSave = composer.K();
                        if (changed || onSave == empty) {
                            // RouterSaveAction receives the states it may update: status message,
                            // saving, second field and saved. It does not receive the error
                            // message state.
                            onSave = new RouterSaveAction(this.context, name, brand, routerPassword, statusMessage, saving, secondField,
                                    this.preferences, saved);
                            composer.f0(onSave);
                        }
                        Components.ActionButton(saveLabel, (ua.a_2) onSave, saveModifier, ButtonStyle.PRIMARY, saveEnabled, null, false,
                                composer, 3456, 224);
                        composer.p(false);
                    } else {
                        composer.V(1846550870);
                        CardKt.a(null, null, n0.u_2.a(j1.n_2.b(0.1f, n0.u_2.c(composer).h), 0L, composer, 0, 14), null, null,
                                y0.f_2.d(-1055126625,
                                        new RouterSavedCardContent(onToggle, this.context, lifecycleOwner, nearbyPermissionChecker,
                                                this.preferences, this.confirmPasswordState, routerState, wifiState, errorMessage,
                                                this.questionOneExpandedState, secondField),
                                        composer), composer, 196608, 27);
                        composer.p(false);
                    }

                    String backLabel = a.a_2.i0(R.string.action_back, composer);
                    // The back arrow icon is built once and cached in a static field.
                    o1.e_2 backIcon = a.a_2.a;
                    // The arrow is built only while a.a_2.a is null. After the first build, every
                    // pass reuses the stored icon.
                    if (backIcon == null) {
                        // Viewport and size are both 24 by 24. The path starts at (20,11) and is
                        // filled with the black color used for the text fields.
                        o1.d_2 iconBuilder = new o1.d_2("AutoMirrored.Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0,
                                true, 96);
                        EmptyList clipPath = o1.d0_2.a;
                        j1.h0_2 fill = new j1.h0_2(black);
                        o1.f_2 path = new o1.f_2(0);
                        path.h(20.0f, 11.0f);
                        o1.j horizontalLine = new o1.j(7.83f);
                        ArrayList pathNodes = path.k;
                        pathNodes.add(horizontalLine);
                        path.g(5.59f, -5.59f);
                        // These coordinates fix the arrowhead at (12,4). The 1.41 steps give the
                        // second edge its thickness, ending back on the line at (7.83,13).
                        path.f(12.0f, 4.0f);
                        path.g(-8.0f, 8.0f);
                        path.g(8.0f, 8.0f);
                        path.g(1.41f, -1.41f);
                        path.f(7.83f, 13.0f);
                        pathNodes.add(new o1.j(20.0f));
                        path.l(-2.0f);
                        // Closes the outline back to the start at (20,11), so the fill covers the
                        // whole shape.
                        path.b();
                        o1.d_2.a(iconBuilder, pathNodes, fill);
                        backIcon = iconBuilder.b();
                        a.a_2.a = backIcon;
                    }
                    Components.ActionButton(backLabel, onBack, androidx.compose.foundation.layout.m_2.c(baseModifier, 1.0f),
                            ButtonStyle.PRIMARY, false, backIcon, false, composer, 3456, 208);
                    // Adds medium spacing between Back and Skip, on top of the column's large
                    // spacing.
                    z.b_2.a(androidx.compose.foundation.layout.m_2.d(baseModifier, Spacing.Medium), composer);
                    // Skip uses the GHOST style, so it stands out less than the primary Back
                    // button. Both take the full width.
                    Components.ActionButton("Skip Router Setup", onSkip, androidx.compose.foundation.layout.m_2.c(baseModifier, 1.0f),
                            ButtonStyle.GHOST, false, null, false, composer, 3462, 240);
                    composer.p(true);
                } else {
                    composer.Q();
                }
                return unit;
            }
        }
    }
}
