/*
 * Robolectric tests of rules kept by PreferencesManager and PhoneUtils: matching a caller to an
 * emergency contact, when setup counts as complete, lockdown ids, and phone-number normalising and
 * matching. Each test writes the state it asserts on through the shared getInstance object.
 */
package com.gartevo.icalledtwice

import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.models.EmergencyContact
import com.gartevo.icalledtwice.utils.PhoneUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CoreRulesTest {
    private val prefs = PreferencesManager.getInstance(RuntimeEnvironment.getApplication())

    private val mom = EmergencyContact(
        contactId = 42, position = 1, lookupKey = "k42", displayName = "Mom",
        numbersE164 = setOf("+15551234567"), numbersLast10 = setOf("5551234567"), altNames = setOf("Mother")
    )

    @Test
    fun emergencyContactMatchesByNumberNameOrId() {
        prefs.emergencyContacts = listOf(mom)
        // Both spellings reduce to the last 10 digits 5551234567 stored in numbersLast10, so
        // punctuation and the +1 prefix do not stop a match.
        assertTrue(prefs.isEmergency("(555) 123-4567", null, null))
        assertTrue(prefs.isEmergency("+1 555 123 4567", null, null))
        // The lower-case name matches the alternative name Mother, and the id is passed as the
        // string form of contactId 42.
        assertTrue(prefs.isEmergency(null, "mother", null))
        assertTrue(prefs.isEmergency(null, null, "42"))
        assertFalse(prefs.isEmergency("5559999999", "Dad", "7"))
        // A 7-digit number is expected not to match even though its digits are all part of the
        // stored number.
        assertFalse(prefs.isEmergency("1234567", null, null))
    }

    @Test
    fun setupIsCompleteWithContactsAndParentPassword() {
        val app = RuntimeEnvironment.getApplication()
        assertFalse(prefs.getConfigCompleteness(app).isComplete)
        prefs.emergencyContacts = listOf(mom)
        // Contacts alone leave setup incomplete. Storing a password for contact1 completes it.
        assertFalse(prefs.getConfigCompleteness(app).isComplete)
        prefs.setContactPassword("contact1", "secret123")
        assertTrue(prefs.getConfigCompleteness(app).isComplete)
        // The test expects the key that getContactKey gives for the first contact's display name
        // to reach the password stored under contact1, and a wrong password to fail.
        assertTrue(prefs.verifyContactAccess(prefs.getContactKey("Mom"), "secret123"))
        assertFalse(prefs.verifyContactAccess("contact1", "wrong"))
    }

    @Test
    fun eachLockdownGetsItsOwnIdAndStartTime() {
        assertFalse(prefs.isLockdownActiveAndValid())
        prefs.setLockdownActive(true)
        val firstId = prefs.getLockdownId()
        assertTrue(prefs.isLockdownActiveAndValid())
        assertTrue(prefs.getLockdownStartedAt() > 0)
        prefs.setLockdownActive(false)
        assertFalse(prefs.isLockdownActive())
        prefs.setLockdownActive(true)
        // Ending and starting lockdown again must yield a new id, so records kept per lockdown id
        // cannot mix two lockdowns.
        assertNotEquals(firstId, prefs.getLockdownId())
    }

    @Test
    fun phoneNumbersNormaliseValidateAndMatch() {
        // A 10-digit number gains +1, an 11-digit one starting with 1 gains only +, and blank
        // input gives an empty string.
        assertEquals("+15551234567", PhoneUtils.normalizeToE164("555-123-4567"))
        assertEquals("+15551234567", PhoneUtils.normalizeToE164("1 (555) 123-4567"))
        assertEquals("", PhoneUtils.normalizeToE164("  "))
        assertTrue(PhoneUtils.isValidForStorage("555 123 4567"))
        // Five digits are too few to store.
        assertFalse(PhoneUtils.isValidForStorage("12345"))
        assertTrue(PhoneUtils.numbersMatch("+15551234567", "5551234567"))
        // Matching compares against the 10-digit form, so a 7-digit number fails and two empty
        // strings never match.
        assertFalse(PhoneUtils.numbersMatch("1234567", "5551234567"))
        assertFalse(PhoneUtils.numbersMatch("", ""))
    }
}
