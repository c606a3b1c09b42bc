/*
 * Submits a parent setup form held in Compose states. It checks each field, writes a message into
 * the matching error state for each failure, and saves the form only if every check passed. The
 * checks do not stop at the first failure, so one submit can show several errors at once. On
 * success, the values are stored as session strings plus an emergency number through
 * PreferencesManager, and then navigation moves to the disclaimer route.
 */
package app.actions;

import android.content.Context;

import androidx.navigation.NavController;

import com.gartevo.icalledtwice.R;
import com.gartevo.icalledtwice.managers.PreferencesManager;
import com.gartevo.icalledtwice.utils.PhoneUtils;

import androidx.compose.runtime.IntState;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ParentSetupSubmitAction implements Function0 {
    public final Context context;
    public final PreferencesManager preferences;
    public final List<String> questions;
    public final NavController navController;
    public final MutableState nameField;
    public final MutableState nameError;
    public final MutableState phoneField;
    public final MutableState phoneError;
    public final MutableState emergencyField;
    public final MutableState emergencyError;
    public final MutableState passwordField;
    public final MutableState passwordError;
    public final MutableState confirmField;
    public final IntState questionIndex1;
    public final IntState questionIndex2;
    public final MutableState answer1;
    public final MutableState answer2;
    public final MutableState questionsError;

    public ParentSetupSubmitAction(Context context, PreferencesManager preferencesManager, List<String> questions, NavController navController, MutableState nameField, MutableState nameError, MutableState phoneField, MutableState phoneError, MutableState emergencyField, MutableState emergencyError, MutableState passwordField, MutableState passwordError, MutableState confirmField, IntState questionIndex1, IntState questionIndex2, MutableState answer1, MutableState answer2, MutableState questionsError) {
        this.context = context;
        this.preferences = preferencesManager;
        this.questions = questions;
        this.navController = navController;
        this.nameField = nameField;
        this.nameError = nameError;
        this.phoneField = phoneField;
        this.phoneError = phoneError;
        this.emergencyField = emergencyField;
        this.emergencyError = emergencyError;
        this.passwordField = passwordField;
        this.passwordError = passwordError;
        this.confirmField = confirmField;
        this.questionIndex1 = questionIndex1;
        this.questionIndex2 = questionIndex2;
        this.answer1 = answer1;
        this.answer2 = answer2;
        this.questionsError = questionsError;
    }

    // Validates every field, shows the matching errors and stores the setup when all are valid.
    @Override
    public final Object invoke() {
        IntState questionIndex2 = this.questionIndex2;
        MutableState answer1 = this.answer1;
        // Any failed check clears this flag, and no check returns early.
        boolean valid = true;
        // The name is trimmed before its length is tested, so a value made only of spaces counts
        // as empty.
        int length = StringsKt.trim((String) this.nameField.getValue()).toString().length();
        MutableState nameError = this.nameError;
        Context context = this.context;
        if (length == 0) {
            String message = context.getString(R.string.parent_setup_error_name);
            nameError.setValue(message);
            valid = false;
        }
        String phone = (String) this.phoneField.getValue();
        MutableState phoneError = this.phoneError;
        // The phone format rules live in PhoneUtils, and the value is checked as typed, without
        // trimming.
        if (!PhoneUtils.INSTANCE.isValidPhoneNumber(phone)) {
            String message = context.getString(R.string.parent_setup_error_phone);
            phoneError.setValue(message);
            valid = false;
        }
        // The emergency number needs only three characters and is not trimmed: "112" passes and
        // "11" fails.
        if (((String) this.emergencyField.getValue()).length() < 3) {
            String message = context.getString(R.string.parent_setup_error_emergency_number);
            this.emergencyError.setValue(message);
            valid = false;
        }
        String password = (String) this.passwordField.getValue();
        MutableState passwordError = this.passwordError;
        // The length is tested first, and the mismatch check runs only for passwords of eight or
        // more characters. So at most one password message is set; for example, "abc" reports the
        // length error even if the confirm field differs.
        if (password.length() < 8) {
            String message = context.getString(R.string.parent_setup_error_password_length);
            passwordError.setValue(message);
            valid = false;
        } else if (!Intrinsics.areEqual((String) this.passwordField.getValue(), (String) this.confirmField.getValue())) {
            String message = context.getString(R.string.parent_setup_error_password_mismatch);
            passwordError.setValue(message);
            valid = false;
        }
        // A negative question index or a blank answer fails this shared check, and every question
        // failure reports through the single questionsError state.
        if (this.questionIndex1.getIntValue() < 0 || questionIndex2.getIntValue() < 0 || StringsKt.isBlank((String) answer1.getValue()) || StringsKt.isBlank((String) this.answer2.getValue())) {
            String message = context.getString(R.string.parent_setup_error_questions);
            this.questionsError.setValue(message);
            valid = false;
        }
        // The indices were checked only for being non-negative, so they must also be below
        // questions.size(), or the list lookups below throw.
        if (valid) {
            PreferencesManager preferencesManager = this.preferences;
            // The stored name is the trimmed value, while the phone, password and answers are
            // saved exactly as typed.
            preferencesManager.setSessionString("contact1_name", StringsKt.trim((String) this.nameField.getValue()).toString());
            preferencesManager.setSessionString("contact1_phone", (String) this.phoneField.getValue());
            preferencesManager.setSessionString("contact1_password", (String) this.passwordField.getValue());
            preferencesManager.setSessionString("q1", this.questions.get(this.questionIndex1.getIntValue()));
            preferencesManager.setSessionString("a1", (String) answer1.getValue());
            preferencesManager.setSessionString("q2", this.questions.get(this.questionIndex2.getIntValue()));
            preferencesManager.setSessionString("a2", (String) this.answer2.getValue());
            // The emergency number is saved together with a fixed label.
            preferencesManager.setEmergencyNumber((String) this.emergencyField.getValue(), "Emergency Services");
            // Navigation happens only after every value has been saved.
            this.navController.navigate("setup_disclaimer");
        }
        return Unit.INSTANCE;
    }
}
