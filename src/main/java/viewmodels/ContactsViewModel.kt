package viewmodels

import androidx.lifecycle.ViewModel
import app.actions.Contact
import com.gartevo.icalledtwice.models.EmergencyContact
import com.gartevo.icalledtwice.utils.PhoneUtils

/** Turns the contacts chosen in the picker into the emergency contacts the app stores. */
class ContactsViewModel : ViewModel() {

    /**
     * One emergency contact per chosen contact, at positions 1 to 4 in the order chosen. Only the
     * numbers valid for storage are kept, in E.164 and as their last 10 digits.
     */
    fun toEmergencyContacts(selected: List<Contact>): List<EmergencyContact> =
        selected.take(4).mapIndexed { index, contact ->
            val numbers = contact.phoneNumbers.map { PhoneUtils.normalizeToE164(it) }
                .filter { PhoneUtils.isValidForStorage(it) }
            // LinkedHashSet drops repeated numbers and keeps first-seen order, e.g. "555-123-4567"
            // gives "+15551234567" and "5551234567". A contact with no valid number is still kept,
            // with empty sets.
            EmergencyContact(
                contactId = contact.id,
                position = index + 1,
                lookupKey = contact.lookupKey,
                displayName = contact.displayName,
                numbersE164 = numbers.toCollection(LinkedHashSet()),
                numbersLast10 = numbers.map { number -> number.filter { it.isDigit() }.takeLast(10) }
                    .toCollection(LinkedHashSet())
            )
        }
}
