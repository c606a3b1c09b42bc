/*
 * Validates a contact password form held in Compose state. When it passes, it stores the password
 * and two security questions with their answers for the contact, then navigates on. The captured
 * states are read only when invoke runs, so each call sees the current field values. The only
 * state written is the error message.
 */
package app.actions;

import android.content.Context;

import androidx.compose.runtime.IntState;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavController;

import com.gartevo.icalledtwice.R;
import com.gartevo.icalledtwice.managers.PreferencesManager;

import java.util.List;

import app.setup.navigation.NavigationLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PasswordSaveAction implements Function0 {
    public final Context context;
    public final String contactId;
    public final PreferencesManager preferencesManager;
    /**
     * Question texts. The two int states index into this list, and the selected texts, not the
     * indices, are what get stored.
     */
    public final List<String> questions;
    public final NavController navController;
    public final MutableState passwordState;
    public final MutableState confirmPasswordState;
    public final IntState questionIndex1;
    public final IntState questionIndex2;
    public final MutableState answer1State;
    public final MutableState answer2State;
    /**
     * Gets a localized error string only when a question is not selected or an answer is blank.
     */
    public final MutableState errorMessageState;

    /**
     * The fourth argument is not stored.
     */
    public PasswordSaveAction(Context context, PreferencesManager preferencesManager, String contactId, String unused, List<String> questions, NavController navController, MutableState passwordState, MutableState confirmPasswordState, IntState questionIndex1, IntState questionIndex2, MutableState answer1State, MutableState answer2State, MutableState errorMessageState) {
        this.context = context;
        this.preferencesManager = preferencesManager;
        this.contactId = contactId;
        this.questions = questions;
        this.navController = navController;
        this.passwordState = passwordState;
        this.confirmPasswordState = confirmPasswordState;
        this.questionIndex1 = questionIndex1;
        this.questionIndex2 = questionIndex2;
        this.answer1State = answer1State;
        this.answer2State = answer2State;
        this.errorMessageState = errorMessageState;
    }

    @Override
    public Object invoke() {
        // The password passes when it is non-blank, equal to the confirmation and at least 8
        // characters long. "abcd1234" typed in both fields passes; "abcd123" does not.
        boolean passwordValid = !StringsKt.isBlank((String) this.passwordState.getValue()) && Intrinsics.areEqual((String) this.passwordState.getValue(), (String) this.confirmPasswordState.getValue()) && ((String) this.passwordState.getValue()).length() >= 8;
        boolean isValid = false;
        // The error message is only shown for missing security questions or answers
        if (this.questionIndex1.getIntValue() >= 0 && this.questionIndex2.getIntValue() >= 0 && !StringsKt.isBlank((String) this.answer1State.getValue()) && !StringsKt.isBlank((String) this.answer2State.getValue())) {
            // Both indices must be 0 or more and both answers non-blank before the password check
            // counts toward isValid.
            isValid = passwordValid;
        } else {
            MutableState mutableState = this.errorMessageState;
            String message = this.context.getString(R.string.password_contact_error_questions);
            mutableState.setValue(message);
        }
        // Saving happens only when everything is valid. An index at or past the size of questions
        // would throw IndexOutOfBoundsException in get below.
        if (isValid) {
            String password = (String) this.passwordState.getValue();
            // The password is written before the security questions and answers, and both are
            // keyed by contactId.
            this.preferencesManager.setContactPassword(this.contactId, password);
            this.preferencesManager.setContactSecurityQA(this.contactId, this.questions.get(this.questionIndex1.getIntValue()), (String) this.answer1State.getValue(), this.questions.get(this.questionIndex2.getIntValue()), (String) this.answer2State.getValue());
            // A contactId of "42" gives the route "router_scan?who=42".
            String route = "router_scan?who=".concat(this.contactId);
            NavigationLambda navigationLambda = new NavigationLambda(12);
            this.navController.navigate(route, navigationLambda);
        }
        return Unit.INSTANCE;
    }
}
