/*
 * Handles five interactions, chosen by kind: toggling a contact in a picker limited to four,
 * saving a confirmed password with a phone number, opening a message dialog for an emergency
 * contact, checking a manual unlock code, and answering or forwarding an incoming call. Three
 * constructors fill the same five slots, and invoke casts them back to the roles its branch
 * expects, so each constructor and its branch must agree on slot order. Every branch reads or
 * writes Compose MutableState holders, and kinds 1, 2 and 4 also write through a
 * PreferencesManager.
 */
package app.actions;

import android.content.Context;
import android.util.Log;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.navigation.NavController;

import app.unlock.ManualUnlockResult;

import com.gartevo.icalledtwice.R;
import com.gartevo.icalledtwice.managers.PreferencesManager;
import com.gartevo.icalledtwice.managers.UnlockCodeManager;
import com.gartevo.icalledtwice.models.EmergencyContact;
import com.gartevo.icalledtwice.utils.PhoneUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// State updates and callbacks for UI interactions; the kind selects which one runs.
public final class ScreenClickAction implements Function0 {

    /**
     * Selects the branch of invoke() that runs. The two typed constructors fix it at 3 and 4, and the
     * general constructor takes it from the caller.
     */
    public final int kind;

    /**
     * These fields are untyped because each kind casts them to different roles, so a new kind
     * must keep the same slot order as its constructor.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Each kind gives it a different role: the selected contacts list, the password, the selected
     * emergency contact, the typed unlock code, or the Boolean flag tested by the default branch.
     */
    public final MutableState valueState;

    /**
     * Kind 3 (manual unlock). The show-error and error-message arguments are stored as
     * third and fourth, and the case 3 branch reads them as the error flag and the
     * message text.
     */
    public ScreenClickAction(
        Context context,
        Function0 onUnlock,
        MutableState codeState,
        MutableState showErrorState,
        MutableState errorMessageState
    ) {
        this.kind = 3;
        this.second = context;
        this.first = onUnlock;
        this.valueState = codeState;
        this.third = showErrorState;
        this.fourth = errorMessageState;
    }

    /**
     * Kind 4 reaches the default branch. third holds a plain String number, not a state
     * holder.
     */
    public ScreenClickAction(
        PreferencesManager preferencesManager,
        String phoneNumber,
        Context context,
        Function0 onCall,
        MutableState ringingState
    ) {
        this.kind = 4;
        this.first = preferencesManager;
        this.third = phoneNumber;
        this.second = context;
        this.fourth = onCall;
        this.valueState = ringingState;
    }

    /**
     * General constructor for kinds 0 to 2. The kind decides how first and second are cast.
     */
    public ScreenClickAction(
        Object first,
        Object second,
        MutableState valueState,
        MutableState third,
        MutableState fourth,
        int kind
    ) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.valueState = valueState;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                Contact contact = (Contact) first;
                Context context = (Context) this.second;
                MutableState searchQuery = (MutableState) third;
                MutableState errorMessageState = (MutableState) fourth;
                MutableState selectedContacts = valueState;
                boolean isSelected = false;
                // Contacts are matched by id, not by object identity, so a different instance with
                // the same id counts as selected.
                for (Object item : (List) selectedContacts.getValue()) {
                    if (((Contact) item).id == contact.id) {
                        isSelected = true;
                        break;
                    }
                }

                // Removal comes before the size check, so a selected contact can be removed even
                // when four are chosen; every entry sharing that id is dropped.
                if (isSelected) {
                    List remaining = new ArrayList();
                    for (Object item : (List) selectedContacts.getValue()) {
                        if (((Contact) item).id != contact.id) {
                            remaining.add(item);
                        }
                    }
                    selectedContacts.setValue(remaining);
                    ((List) selectedContacts.getValue()).size();
                    return Unit.INSTANCE;
                }

                // With four or more selected, tapping a new contact does nothing and sets no
                // error. Example: with three selected, a contact that has a number passing the
                // check becomes the fourth.
                if (((List) selectedContacts.getValue()).size() < 4) {
                    List phoneNumbers = contact.phoneNumbers;
                    String displayName = contact.displayName;
                    boolean hasValidPhone = false;

                    // One usable number is enough: each number is normalized to E.164 before the
                    // storage check, and the loop stops at the first that passes.
                    for (Object phoneNumber : (Iterable) phoneNumbers) {
                        String normalizedPhone = PhoneUtils.INSTANCE.normalizeToE164((String) phoneNumber);
                        if (PhoneUtils.INSTANCE.isValidForStorage(normalizedPhone)) {
                            hasValidPhone = true;
                            break;
                        }
                    }

                    if (hasValidPhone) {
                        selectedContacts.setValue(
                            CollectionsKt.plus((Collection) selectedContacts.getValue(), contact)
                        );
                        ((List) selectedContacts.getValue()).size();
                        // Clears the search query after a contact is successfully added.
                        searchQuery.setValue("");
                        return Unit.INSTANCE;
                    }

                    // Reached only when no number passed; the error text names the contact, and
                    // the selection is left as it was.
                    Log.w("ContactsPickerScreen", "Cannot select " + displayName + " - no valid phone numbers");
                    errorMessageState.setValue(context.getString(R.string.contacts_invalid_phone_error, displayName));
                }
                return Unit.INSTANCE;

            case 1:
                PreferencesManager preferencesManager = (PreferencesManager) first;
                NavController navController = (NavController) this.second;
                MutableState confirmPassword = (MutableState) third;
                MutableState phoneState = (MutableState) fourth;
                MutableState password = valueState;
                // All three checks must pass: not blank, equal to the confirmation, and at least 8
                // characters. Example: "abcd1234" is saved, while "abcd123" or a mismatched
                // confirmation changes nothing and shows no error.
                if (!StringsKt.isBlank((String) password.getValue())) {
                    if (!Intrinsics.areEqual((String) password.getValue(), (String) confirmPassword.getValue()) || ((String) password.getValue()).length() < 8) {
                        // Do nothing
                    } else {
                        // The phone text is normalized before storage, and both values are written
                        // before popBackStack, so they are saved by the time the screen closes.
                        String normalizedPhone = PhoneUtils.INSTANCE.normalizePhone(((TextFieldValue) phoneState.getValue()).getText());

                        preferencesManager.setParentPhoneNumber(normalizedPhone);
                        preferencesManager.setContactPassword("contact1", (String) password.getValue());
                        navController.popBackStack();
                    }
                }
                return Unit.INSTANCE;

            case 2:
                EmergencyContact contact2 = (EmergencyContact) first;
                PreferencesManager preferencesManager2 = (PreferencesManager) this.second;
                MutableState draft = (MutableState) third;
                MutableState showDialog = (MutableState) fourth;
                
                // The contact is selected and the draft is cleared before the dialog flag is set,
                // so the dialog opens with the new contact and an empty draft.
                valueState.setValue(contact2);
                draft.setValue("");
                // Mark messages as read
                preferencesManager2.markMessagesAsRead(contact2.getPrimaryPhoneNumber());
                showDialog.setValue(Boolean.TRUE);
                return Unit.INSTANCE;

            case 3:
                Context context2 = (Context) this.second;
                Function0 onUnlock = (Function0) first;
                MutableState unlockError = (MutableState) third;
                MutableState errorMessage = (MutableState) fourth;

                // A new UnlockCodeManager is built for each attempt from the shared
                // PreferencesManager instance, and this manager object lives only for this call.
                PreferencesManager prefsManager = PreferencesManager.Companion.getInstance(context2);
                UnlockCodeManager unlockManager = new UnlockCodeManager(context2, prefsManager);
                ManualUnlockResult result = unlockManager.validateManualUnlockCode((String) valueState.getValue());

                if (result.isLockedOut) {
                    // Integer division, then plus one. Example: 90000 ms remaining gives 90000 /
                    // 1000 / 60 = 1, shown as 2 minutes; 30000 ms gives 0, shown as 1.
                    int minutesLeft = (int) (result.lockoutRemainingMs / 1000 / 60) + 1;
                    unlockError.setValue(Boolean.TRUE);
                    errorMessage.setValue("Too many failed attempts. Try again in " + minutesLeft + " minute(s)");
                    valueState.setValue("");
                    Log.w("LockdownActivity", "Unlock attempt blocked - user locked out for " + minutesLeft + " minutes");
                } else if (result.isValid) {
                    // A valid code only runs the callback; the error flag and message set by
                    // earlier failures are not reset here.
                    onUnlock.invoke();
                } else {
                    unlockError.setValue(Boolean.TRUE);
                    int attemptsLeft = result.remainingAttempts;
                    // Example: 1 attempt left reads "Incorrect code (1 attempt remaining)" and 3
                    // reads "3 attempts remaining"; at 0 or below, the string resource is used
                    // instead.
                    String message = attemptsLeft > 0
                        ? ("Incorrect code (" + attemptsLeft + " attempt" + (attemptsLeft == 1 ? "" : "s") + " remaining)")
                        : context2.getString(R.string.lockdown_unlock_error_incorrect);
                    errorMessage.setValue(message);
                    // Both failure branches clear the typed code, so the next attempt starts from
                    // an empty field.
                    valueState.setValue("");
                    Log.w("LockdownActivity", "Invalid unlock code - " + attemptsLeft + " attempts remaining");
                }
                return Unit.INSTANCE;
            default:
                // The flag in valueState is unboxed without a null check, so it must hold a
                // Boolean.
                PreferencesManager preferencesManager3 = (PreferencesManager) first;
                String phoneNumber = (String) third;
                Context context3 = (Context) this.second;
                Function0 onCall = (Function0) fourth;
                // When the flag is true, missed calls for the number are cleared before the call is
                // answered. Otherwise only the callback runs.
                if (((Boolean) valueState.getValue()).booleanValue()) {
                    preferencesManager3.clearMissedCalls(phoneNumber);
                    PhoneUtils.INSTANCE.answerIncomingCall(context3);
                    return Unit.INSTANCE;
                }
                onCall.invoke();
                return Unit.INSTANCE;
        }
    }
}
