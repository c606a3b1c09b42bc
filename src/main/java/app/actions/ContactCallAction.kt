package app.actions

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.models.EmergencyContact
import com.gartevo.icalledtwice.utils.PhoneUtils

/**
 * Call button of an emergency contact's row on the lockdown screen: calls the contact and shows
 * "Calling …" in [contactCallMessage] (in place of any emergency call message in [callMessage]).
 */
class ContactCallAction(
    val onCall: () -> Any?,
    val context: Context,
    val contact: EmergencyContact,
    val preferencesManager: PreferencesManager,
    val callMessage: MutableState<String>,
    val contactCallMessage: MutableState<String>
) : () -> Any? {
    override fun invoke(): Any? {
        // onCall runs first, before any message or call, so the caller reacts even when the call
        // then fails.
        onCall()
        val phone = contact.getPrimaryPhoneNumber()
        callMessage.value = ""
        contactCallMessage.value = "Calling ${contact.displayName}…"
        // Calling the contact back answers their missed calls.
        preferencesManager.clearMissedCalls(phone)
        // A false return replaces the Calling text. The missed calls were already cleared above
        // and stay cleared.
        if (!PhoneUtils.makeCall(context, phone)) {
            contactCallMessage.value = "Could not call ${contact.displayName}"
        }
        return Unit
    }
}
