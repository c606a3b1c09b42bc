package com.gartevo.icalledtwice.models

import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.utils.PhoneUtils

/**
 * Emergency contact model
 */
data class EmergencyContact(
    val contactId: Long,
    val position: Int,
    val lookupKey: String,
    val displayName: String,
    val numbersE164: Set<String> = emptySet(),
    val numbersLast10: Set<String> = emptySet(),
    val altNames: Set<String> = emptySet(),
    val buttonName: String? = null  // Custom button name
) {
    // Derived properties
    val name: String get() = displayName
    /**
     * Prefers last-10 over E.164, the reverse of getPrimaryPhoneNumber. Returns "" when both sets
     * are empty.
     */
    val phoneNumber: String get() = numbersLast10.firstOrNull() ?: numbersE164.firstOrNull() ?: ""
    
    /** True if this contact slot can have a router configured (positions 1–4). */
    fun canSetupRouter(): Boolean = position in 1..4
    
    /** Primary phone number, preferring E.164 and falling back to last-10. */
    fun getPrimaryPhoneNumber(): String = numbersE164.firstOrNull() ?: numbersLast10.firstOrNull() ?: ""
    
    /** Human-readable trigger description from current preferences. */
    fun getTriggerDescription(preferencesManager: PreferencesManager): String {
        return "${preferencesManager.getMissedCallThreshold()} missed calls in ${preferencesManager.getMissedWindowMinutes()} minutes"
    }
    
    /**
     * Check if this is a valid contact
     */
    fun isValid(): Boolean {
        // Char.isDigit accepts any Unicode decimal digit, not only ASCII 0–9.
        return contactId > 0 &&
               !lookupKey.isBlank() &&
               !displayName.isBlank() &&
               numbersLast10.isNotEmpty() &&
               numbersLast10.all { it.length == 10 && it.all { c -> c.isDigit() } }
    }
    
    /**
     * Check if contact name matches the given name (primary or alternate)
     */
    fun matchesName(name: String): Boolean {
        val normalizedInput = normalizeName(name)
        // An input that normalizes to blank, e.g. "!!!", never matches, even against a contact
        // whose name also normalizes to blank.
        if (normalizedInput.isBlank()) return false
        
        // Check primary name
        if (normalizeName(displayName) == normalizedInput) {
            return true
        }
        
        // Check alternate names
        return altNames.map { normalizeName(it) }.contains(normalizedInput)
    }
    
    /**
     * Check if contact phone number matches the given number
     * Uses both last-10 and E.164 normalized comparisons for flexibility
     */
    fun matchesPhoneNumber(incomingNumber: String): Boolean {
        // The incoming number is normalized once. Stored last-10 entries are compared as stored,
        // while stored E.164 entries are normalized first.
        val e164Normalized = PhoneUtils.normalizePhone(incomingNumber)
        
        // Compare against last-10 numbers
        if (numbersLast10.any { PhoneUtils.numbersMatch(it, e164Normalized) }) {
            return true
        }
        
        // Also check E.164 numbers (in case caller sends different format)
        if (numbersE164.any { PhoneUtils.numbersMatch(PhoneUtils.normalizePhone(it), e164Normalized) }) {
            return true
        }
        
        return false
    }
    
    companion object {
        /**
         * Normalize name for consistent matching
         * Lowercase, strip punctuation, collapse whitespace
         */
        fun normalizeName(name: String?): String {
            val raw = name.orEmpty()
            val lower = raw.lowercase()
            // Keeps letters, decimal digits and whitespace, e.g. "O'Brien,  Mary" becomes "obrien
            // mary" after the collapse below.
            val stripped = lower.replace(Regex("[^\\p{L}\\p{Nd}\\s]"), "")
            return stripped.replace(Regex("\\s+"), " ").trim()
        }
        
        /**
         * Get contact at position 1 (primary contact)
         */
        fun getContact1(contacts: List<EmergencyContact>): EmergencyContact? {
            // Returns the first match if positions repeat, and null if none is at position 1.
            return contacts.find { it.position == 1 }
        }
        
        /**
         * Check if an incoming call/SMS is from any emergency contact
         * 
         * Unified method that checks:
         * 1. Contact ID match (if contactId is provided)
         * 2. Phone number match
         * 3. Contact name match (if name is provided)
         * 
         * @param number Phone number of the caller/sender (null if unknown)
         * @param name Contact name from system (optional, null if unknown)
         * @param contactId System contact ID (optional, null if unknown)
         * @param contacts List of emergency contacts to check against
         * @return true if the sender matches any emergency contact
         */
        fun isEmergency(
            number: String?,
            name: String? = null,
            contactId: Long? = null,
            contacts: List<EmergencyContact>
        ): Boolean {
            // Fast path: Check by contact ID first (most reliable, no lookup needed)
            if (isEmergencyByContactId(contactId, contacts)) {
                return true
            }
            
            // Fallback: Check by phone number (most reliable when contact ID unavailable)
            if (isEmergencyByNumber(number, contacts)) {
                return true
            }
            
            // Fallback: Check by name (less reliable but useful for some cases)
            if (isEmergencyByName(name, contacts)) {
                return true
            }
            
            return false
        }
        
        /**
         * Check if contact ID matches any emergency contact
         */
        fun isEmergencyByContactId(contactId: Long?, contacts: List<EmergencyContact>): Boolean {
            // A null id or an empty list always gives false.
            if (contactId == null || contacts.isEmpty()) return false
            return contacts.any { it.contactId == contactId }
        }
        
        /**
         * Check if contact name matches any emergency contact
         */
        fun isEmergencyByName(name: String?, contacts: List<EmergencyContact>): Boolean {
            if (name == null || contacts.isEmpty()) return false
            return contacts.any { contact -> contact.matchesName(name) }
        }
        
        /**
         * Check if phone number matches any emergency contact
         */
        fun isEmergencyByNumber(number: String?, contacts: List<EmergencyContact>): Boolean {
            val e164 = PhoneUtils.normalizeToE164(number)
            // This result is normalized again by matchesPhoneNumber. A number that can't be
            // converted to E.164 matches no contact.
            if (e164.isNullOrBlank() || contacts.isEmpty()) return false
            
            return contacts.any { contact -> contact.matchesPhoneNumber(e164) }
        }
    }
}
