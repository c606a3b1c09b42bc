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
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// State updates and callbacks for UI interactions; the label selects which one runs.
public final class UiStateContinuation implements Function0 {

    /**
     * Selects the branch of a() that runs. The two typed constructors fix it at 3 and 4, and the
     * general constructor takes it from the caller.
     */
    public final int label;

    /**
     * These fields are untyped because each label casts them to different roles, so a new label
     * must keep the same slot order as its constructor.
     */
    public final Object target;
    public final Object context;
    public final Object flagState;
    public final Object resultState;
    public final MutableState valueState;

    /**
     * Label 3 (manual unlock). The selected-ids and error-message arguments are stored as
     * flagState and resultState, and the case 3 branch reads them as the error flag and the
     * message text.
     */
    public UiStateContinuation(
        android.content.Context context,
        Function0 onNoContactsRequired,
        MutableState contactsState,
        MutableState selectedIdsState,
        MutableState errorMessageState
    ) {
        this.label = 3;
        this.context = context;
        this.target = onNoContactsRequired;
        this.valueState = contactsState;
        this.flagState = selectedIdsState;
        this.resultState = errorMessageState;
    }

    /**
     * Label 4 reaches the default branch. flagState holds a plain String alias, not a state
     * holder.
     */
    public UiStateContinuation(
        PreferencesManager preferencesManager,
        String lockedAlias,
        android.content.Context context,
        Function0 onUnlockRequested,
        MutableState parentPasswordState
    ) {
        this.label = 4;
        this.target = preferencesManager;
        this.flagState = lockedAlias;
        this.context = context;
        this.resultState = onUnlockRequested;
        this.valueState = parentPasswordState;
    }

    /**
     * General constructor for labels 0 to 2. The label decides how target and context are cast.
     */
    public UiStateContinuation(
        Object target,
        Object context,
        MutableState valueState,
        MutableState flagState,
        MutableState resultState,
        int label
    ) {
        this.label = label;
        this.target = target;
        this.context = context;
        this.valueState = valueState;
        this.flagState = flagState;
        this.resultState = resultState;
    }

    @Override
    public Object invoke() {
        switch (label) {
            case 0:
                Contact contact = (Contact) target;
                android.content.Context context = (android.content.Context) this.context;
                MutableState selectedContactIdsState = (MutableState) flagState;
                MutableState errorMessageState = (MutableState) resultState;
                MutableState contactsRecord = valueState;
                // Membership is checked by id, not by equality, so a copy of the same contact
                // still counts as selected.
                boolean isSelected = false;
                for (Object item : (List) contactsRecord.getValue()) {
                    if (((Contact) item).id == contact.id) {
                        isSelected = true;
                        break;
                    }
                }

                // Tapping a contact that is already selected removes it. This path never checks
                // phone numbers or the limit.
                if (isSelected) {
                    java.util.List selectedContacts = new ArrayList();
                    for (Object item : (List) contactsRecord.getValue()) {
                        if (((Contact) item).id != contact.id) {
                            selectedContacts.add(item);
                        }
                    }
                    contactsRecord.setValue(selectedContacts);
                    ((java.util.List) contactsRecord.getValue()).size();
                    return Unit.INSTANCE;
                }

                // At most 4 contacts can be selected. When the list already holds 4, the tap is
                // ignored with no error message.
                if (((java.util.List) contactsRecord.getValue()).size() < 4) {
                    java.util.List phoneNumbers = contact.phoneNumbers;
                    String displayName = contact.displayName;
                    boolean hasValidPhone = false;

                    // The contact qualifies if at least one of its numbers survives E.164
                    // normalisation and the storage check. A contact with no numbers never
                    // qualifies.
                    for (Object phoneNumber : (Iterable) phoneNumbers) {
                        String normalizedPhone = PhoneUtils.INSTANCE.normalizeToE164((String) phoneNumber);
                        if (PhoneUtils.INSTANCE.isValidForStorage(normalizedPhone)) {
                            hasValidPhone = true;
                            break;
                        }
                    }

                    if (hasValidPhone) {
                        contactsRecord.setValue(
                            CollectionsKt.plus((java.util.Collection) contactsRecord.getValue(), contact)
                        );
                        ((java.util.List) contactsRecord.getValue()).size();
                        // Clears the state held in flagState after a successful add.
                        selectedContactIdsState.setValue("");
                        return Unit.INSTANCE;
                    }

                    android.util.Log.w("ContactsPickerScreen", "Cannot select " + displayName + " - no valid phone numbers");
                    errorMessageState.setValue(context.getString(R.string.contacts_invalid_phone_error, displayName));
                }
                return Unit.INSTANCE;

            case 1:
                PreferencesManager preferencesManager = (PreferencesManager) target;
                NavController navController = (NavController) this.context;
                MutableState onSetupComplete = (MutableState) flagState;
                MutableState setEmergencyCallInvoker = (MutableState) resultState;
                MutableState currentStep = valueState;
                // Nothing is saved while the password is blank, differs from the confirmation, or
                // is shorter than 8 characters.
                if (!StringsKt.isBlank((String) currentStep.getValue())) {
                    if (!Intrinsics.areEqual((String) currentStep.getValue(), (String) onSetupComplete.getValue()) || ((String) currentStep.getValue()).length() < 8) {
                        // Do nothing
                    } else {
                        // The phone is normalised before storing, so the saved parent number is in
                        // normalised form.
                        String normalizedPhone = PhoneUtils.INSTANCE.normalizePhone(((TextFieldValue) setEmergencyCallInvoker.getValue()).getText());

                        preferencesManager.setParentPhoneNumber(normalizedPhone);
                        preferencesManager.setContactPassword("contact1", (String) currentStep.getValue());
                        // Navigation runs only after both preferences are written.
                        navController.popBackStack();
                    }
                }
                return Unit.INSTANCE;

            case 2:
                EmergencyContact contact2 = (EmergencyContact) target;
                PreferencesManager preferencesManager2 = (PreferencesManager) this.context;
                MutableState isContactReturned = (MutableState) flagState;
                MutableState isContactReturnedMutableState = (MutableState) resultState;
                
                // Publishes the chosen contact before marking its messages read and raising the
                // returned flag.
                valueState.setValue(contact2);
                isContactReturned.setValue("");
                // Mark messages as read
                preferencesManager2.markMessagesAsRead(contact2.getPrimaryPhoneNumber());
				isContactReturnedMutableState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;

            case 3:
                Context context2 = (Context) this.context;
                Function0 onUnlock = (Function0) target;
                MutableState unlockError = (MutableState) flagState;
                MutableState unlockCodeInput = (MutableState) resultState;

                // Builds a new UnlockCodeManager on every attempt, so any lockout or attempt count
                // must be kept by the manager itself.
                PreferencesManager prefsManager = PreferencesManager.Companion.getInstance(context2);
                UnlockCodeManager unlockManager = new UnlockCodeManager(context2, prefsManager);
                ManualUnlockResult result = unlockManager.validateManualUnlockCode((String) valueState.getValue());

                // The lockout check comes before validity, so even a correct code is refused while
                // locked out.
                if (result.isLockedOut) {
                    // Integer division floors the time and the +1 rounds it up. For example, 90000
                    // ms gives 1 + 1 = 2 minutes, and 0 ms still shows 1 minute.
                    int minutesLeft = (int) (result.lockoutRemainingMs / 1000 / 60) + 1;
                    unlockError.setValue(Boolean.TRUE);
                    unlockCodeInput.setValue("Too many failed attempts. Try again in " + minutesLeft + " minute(s)");
                    valueState.setValue("");
                    Log.w("LockdownActivity", "Unlock attempt blocked - user locked out for " + minutesLeft + " minutes");
                } else if (result.isValid) {
                    onUnlock.invoke();
                } else {
                    unlockError.setValue(Boolean.TRUE);
                    int attemptsLeft = result.remainingAttempts;
                    // A count of 0 or less falls back to the generic string resource. Positive
                    // counts get a hand-built message in correct singular or plural form.
                    String message = attemptsLeft > 0
                        ? ("Incorrect code (" + attemptsLeft + " attempt" + (attemptsLeft == 1 ? "" : "s") + " remaining)")
                        : context2.getString(R.string.lockdown_unlock_error_incorrect);
                    unlockCodeInput.setValue(message);
                    // The entered code is cleared after every failure so the next attempt starts
                    // empty.
                    valueState.setValue("");
                    Log.w("LockdownActivity", "Invalid unlock code - " + attemptsLeft + " attempts remaining");
                }
                return Unit.INSTANCE;
            default:
                PreferencesManager preferencesManager3 = (PreferencesManager) target;
                String lockedAlias = (String) flagState;
                android.content.Context context3 = (android.content.Context) this.context;
                Function0 onSetEmergencyCallInvoker = (Function0) resultState;
                // When the flag is true, missed calls for the alias are cleared before the call is
                // answered. Otherwise only the callback runs.
                if (((Boolean) valueState.getValue()).booleanValue()) {
                    preferencesManager3.clearMissedCalls(lockedAlias);
                    PhoneUtils.INSTANCE.answerIncomingCall(context3);
                    return Unit.INSTANCE;
                }
                onSetEmergencyCallInvoker.invoke();
                return Unit.INSTANCE;
        }
    }
}
