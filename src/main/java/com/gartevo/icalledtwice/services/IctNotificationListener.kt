package com.gartevo.icalledtwice.services

import android.app.Notification
import android.content.Intent
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.Log
import androidx.core.app.NotificationCompat
import calls.PendingCall
import com.gartevo.icalledtwice.lockdown.LockdownController
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.managers.UnlockCodeManager
import com.gartevo.icalledtwice.utils.PhoneUtils
import contacts.ContactLookup

class IctNotificationListener : NotificationListenerService() {

    private lateinit var preferencesManager: PreferencesManager

    companion object {
        private val MESSAGING_PACKAGES = setOf(
            "com.google.android.apps.messaging",
            "com.samsung.android.messaging",
            "com.android.mms"
        )
        
        private val PARENTHESIS_REGEX = Regex("""\s*\(.*?\)""")
        private val BRACKET_REGEX = Regex("""\s*\[.*?]""")
        private val E164_REGEX = Regex("""\+?[1-9]\d{1,14}""")
        private val NANP_PHONE_REGEX = Regex("""\(?\d{3}\)?[\s.-]?\d{3}[\s.-]?\d{4}""")
        
        /**
         * Get the message text of a notification.
         * Prefers the last MessagingStyle message, otherwise falls back to android.text, then android.bigText.
         */
        private fun extractMessageText(sbn: StatusBarNotification): String? {
            // Returns null, never throws. A MessagingStyle with messages wins even when the last
            // message has null text, in which case the result is null without trying the extras.
            return try {
                val extras = sbn.notification.extras
                val style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(sbn.notification)
                if (style != null && style.messages.isNotEmpty()) {
                    style.messages.last().text?.toString()
                } else {
                    val rawText = extras.getString("android.text")
                    // These returns exit the whole function from inside the try. Only when both
                    // the text and the big text are null or blank does the function reach the
                    // warning and return null.
                    if (!rawText.isNullOrBlank()) return rawText

                    val bigText = extras.getString("android.bigText")
                    if (!bigText.isNullOrBlank()) return bigText

                    Log.w("IctNotificationListener", "LOCKDOWN: Could not extract any message text from notification")
                    null
                }
            } catch (e: Exception) {
                Log.e("IctNotificationListener", "Error extracting message text", e)
                null
            }
        }
        
        /**
         * Find phone number in text using regex patterns
         */
        private fun findPhoneNumber(title: String, text: String, bigText: String): String? {
            // The three sources are joined with spaces, so a match can never run across two
            // fields.
            val allText = "$title $text $bigText"
            
            val patterns = listOf(
                Regex("""\+?[1-9]\d{1,14}"""), // E.164 format
                Regex("""\(?\d{3}\)?[\s.-]?\d{3}[\s.-]?\d{4}"""), // US format
                Regex("""\d{10,}"""), // Any 10+ digit number
                Regex("""tel:([+\d\s\-()]+)""") // tel: URI format
            )
            
            // Patterns are tried in list order and only each pattern's first match is used. If
            // that match has fewer than 7 digits, the next pattern is tried rather than a later
            // match of the same pattern.
            for (pattern in patterns) {
                val match = pattern.find(allText)
                if (match != null) {
                    // Everything except digits and '+' is removed. "(555) 123-4567" becomes
                    // "5551234567", which has 10 characters and passes the 7-character minimum.
                    val number = match.value
                        .replace(Regex("""[^+\d]"""), "")
                    if (number.length >= 7) {
                        return number
                    }
                }
            }
            return null
        }
        
        /**
         * Parse missed call sender name from notification text.
         * Caller ID info in parentheses and brackets is stripped from unprefixed text,
         * and phone numbers are removed from the result.
         */
        private fun parseMissedCallSender(title: String, text: String): String? {
            val missedCallPrefixes = arrayOf(
                // English
                "missed call from ", "missed call: ", "missed: ",
                // French
            "appel manqué de ", "appel manqué : ",
            // Spanish
            "llamada perdida de ", "llamada perdida: ",
            // Portuguese
            "chamada perdida de ", "chamada perdida: ",
            // Arabic
            "مكالمات فائتة من ", "مكالمة فائتة: ",
            // Chinese
            "未接来电来自 ", "未接来电: ",
            // Hindi
            "मिस्ड कॉल से ", "मिस्ड कॉल: ",
            // Malay/Indonesian
            "panggilan tak terjawab dari ", "panggilan tak terjawab: "
        )
        
            // Try title first, then text
            var sender: String? = null
            for (prefix in missedCallPrefixes) {
                if (title.contains(prefix, ignoreCase = true)) {
                    // The sender is everything after the first occurrence of the prefix, found
                    // case-insensitively. For "Missed call from Ana", that gives "Ana".
                    sender = title.substring(title.indexOf(prefix, ignoreCase = true) + prefix.length).trim()
                    break
                }
            }
            
            // Fallback to the second text
            if (sender == null) {
                for (prefix in missedCallPrefixes) {
                    if (text.contains(prefix, ignoreCase = true)) {
                        sender = text.substring(text.indexOf(prefix, ignoreCase = true) + prefix.length).trim()
                        break
                    }
                }
            }
            
            // Parenthesised and bracketed parts are stripped only in this no-prefix branch. Text
            // found after a prefix keeps them.
            if (sender == null && title.isNotBlank()) {
                // If no prefix found, the title itself might be the contact name
                // Clean up caller ID info: remove text in parentheses and brackets
                sender = title
                    .replace(PARENTHESIS_REGEX, "") // (U.com) etc.
                    .replace(BRACKET_REGEX, "") // [U.com] etc.
                    .trim()
            }
            
            if (sender != null) {
                // Remove phone numbers from the sender name
                sender = sender
                    .replace(E164_REGEX, "")
                    .replace(NANP_PHONE_REGEX, "")
                    .trim()
                
                // If we have a reasonable name, return it
                if (sender.length >= 2 && sender.length <= 100) { // 2-100 chars
                    return sender
                }
            }
            return null
        }
        
        /**
         * Get the sender of a notification.
         * Returns: Pair(normalized phone number, displayName)
         */
        private fun extractSenderInfo(sbn: StatusBarNotification): Pair<String?, String?> {
            return try {
                val extras = sbn.notification.extras
                val style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(sbn.notification)
                
                // Priority 1: Try to get phone number from MessagingStyle Person URI
                if (style != null && style.messages.isNotEmpty()) {
                    val lastMessage = style.messages.last()
                    val sender = lastMessage.person
                    if (sender != null) {
                        val senderUri = sender.uri
                        val senderName = sender.name?.toString()
                        
                        // Extract phone from tel: URI
                        val phoneFromUri = if (senderUri?.startsWith("tel:") == true) {
                            PhoneUtils.normalizePhone(senderUri.substring(4))
                        } else null
                        
                        // A Person with a name but no tel: URI still returns here, so the title is
                        // never tried for that notification.
                        if (phoneFromUri != null || senderName != null) {
                            return phoneFromUri to senderName
                        }
                    }
                }
                
                // Priority 2: Parse phone number from title
                val title = extras.getString("android.title")
                
                // Clean up phone number using shared utility
                val phoneFromTitle = if (title != null) {
                    PhoneUtils.normalizePhone(title)
                } else null
                
                // Return Pair(PhoneNumber, DisplayName)
                if (phoneFromTitle != null && phoneFromTitle.isNotBlank()) {
                    phoneFromTitle to title
                } else {
                    null to title
                }
            } catch (e: Exception) {
                Log.e("IctNotificationListener", "Error extracting sender info", e)
                // On any error both parts are null, and callers then give up because no sender can
                // be resolved.
                null to null
            }
        }
        
        /**
         * Checks whether the package belongs to a known dialer app
         */
        private fun isDialerPackage(packageName: String): Boolean {
            val dialerPackages = setOf(
            "com.android.dialer",
            "com.google.android.dialer",
            "com.samsung.android.dialer",
            "com.samsung.android.incallui",
            "com.android.incallui",
            "com.android.server.telecom",
            // Additional OEMs
            "com.oneplus.dialer",
            "com.miui.securitycenter",
            "com.xiaomi.xmsf",
            "com.huawei.contacts",
            "com.oppo.dialer",
            "com.vivo.dialer",
            // Common alternatives
            "com.htc.android.dialer",
            "com.lge.android.dialer",
            "com.motorola.dialer",
            "com.sonyericsson.android.dialer"
        )
            
            return packageName in dialerPackages
        }
    }


    
    override fun onCreate() {
        super.onCreate()
        // The notification handlers read preferencesManager without checks, so it must be set here
        // before any notification arrives.
        preferencesManager = PreferencesManager.getInstance(this)
    }
    
    override fun onDestroy() {
        super.onDestroy()
    }
    
    override fun onNotificationPosted(sbn: StatusBarNotification) {
        try {
            // EARLY EXIT: if monitoring is disabled, completely ignore all notifications
            if (!preferencesManager.isMonitoringActive) {
                return
            }
            
            val packageName = sbn.packageName
            val isLockdownActive = preferencesManager.isLockdownActiveAndValid()
            
            // Block dialer notifications during lockdown, but NEVER block missed call detection
            if (isDialerPackage(packageName)) {
                // MISSED CALL DETECTION IS ALWAYS ALLOWED (even during lockdown)
                if (isLockdownActive) {
                            // During lockdown, cancel dialer notifications
                    cancelNotification(sbn.key)
                }

                // Check for missed calls (ALWAYS RUNS, even during lockdown)
                handleMissedCallNotification(sbn)
                return
            }
            
            // LOCK COMMAND DETECTION: During boot window (outside lockdown)
            if (!isLockdownActive) {
                // Check if we're in boot window
                if (preferencesManager.isBootWindowActive && MESSAGING_PACKAGES.contains(sbn.packageName)) {
                    val messageText = extractMessageText(sbn)
                    if (messageText != null) {
                        handleLockFromNotification(messageText, sbn)
                    }
                }
                return
            }
            
            // During lockdown, check for unlock codes first
            if (!MESSAGING_PACKAGES.contains(sbn.packageName)) {
                return
            }
            
            // Messaging notifications are cancelled before the unlock check, so lockdown messages
            // never stay visible, whether or not they hold a code.
            cancelNotification(sbn.key)
            
            val messageText = extractMessageText(sbn)
            if (messageText != null) {
                handleUnlockCodeFromNotification(messageText, sbn)
            }
        } catch (e: Exception) {
            Log.e("IctNotificationListener", "Error processing notification", e)
            try {
                cancelNotification(sbn.key)
            } catch (cancelError: Exception) {
                Log.e("IctNotificationListener", "Error canceling notification", cancelError)
            }
        }
    }
    
    /**
     * Handle missed call notification from a dialer app.
     * Without missed call keywords, updates CallStateRegistry and starts PendingCall for emergency senders;
     * with keywords, broadcasts a fallback missed call for emergency senders (deduplicated within 2 seconds).
     */
    private val recentMissedCalls = mutableMapOf<String, Long>() // normalized phone -> timestamp
    
    private fun handleMissedCallNotification(sbn: StatusBarNotification) {
        try {
            val notification = sbn.notification
            val extras = notification.extras
            
            // Extract notification content for analysis
            val title = extras.getString("android.title") ?: ""
            val text = extras.getString("android.text") ?: ""
            val bigText = extras.getString("android.bigText") ?: ""

            
                    // Missed call keywords across OEMs and languages
                    val missedCallKeywords = arrayOf(
                        // English (various OEMs)
                        "missed call", "missed", "unanswered",
                        // French
                        "appel manqué", "appels manqués", "manqué",
                        // Spanish
                        "llamada perdida", "llamadas perdidas", "perdido",
                        // Portuguese
                        "chamada perdida", "chamadas perdidas", "perdeu",
                        // Arabic
                        "مكالمات فائتة", "فائتة", "فاته", 
                        // Chinese
                        "未接来电", "未接", "错过",
                        // Hindi
                        "मिस्ड कॉल", "मिस्ड",
                        // Malay/Indonesian
                        "panggilan tak terjawab", "tak terjawab"
                    )
                    
                    // The keywords are matched case-insensitively as substrings of the title, the
                    // text or the big text. Broad entries such as "missed" or "未接" therefore match
                    // any notification that contains them.
                    val hasMissedCallKeyword = missedCallKeywords.any { keyword ->
                        title.contains(keyword, ignoreCase = true) || 
                        text.contains(keyword, ignoreCase = true) ||
                        bigText.contains(keyword, ignoreCase = true)
                    }
                    
                    // Without a missed-call keyword, this path records call state and may start
                    // PendingCall, then returns. The broadcast path below runs only when a keyword
                    // is present.
                    if (!hasMissedCallKeyword) {
                        
                                            // Even without missed call keywords, try to extract info for fallback
                    val phoneNumber = findPhoneNumber(title, text, bigText)
                    // The title is scanned for a prefix first, and the notification text is the
                    // fallback.
                    var contactName = parseMissedCallSender(title, text)
                    
                    if (phoneNumber != null || contactName != null) {
                                // Do contact lookup if we only have a contact name
                                var lookupPhone = phoneNumber
                                var contactId: Long? = null
                                
                                // With only a name, the name is given to findContactId. A
                                // phone is adopted only when that id belongs to a stored emergency
                                // contact with at least one E.164 number. The contact's display
                                // name then replaces the parsed one.
                                if (lookupPhone == null && contactName != null) {
                                    val resolver = contentResolver
                                                    val contactIdFound = ContactLookup.findContactId(resolver, contactName)
                                    if (contactIdFound != null) {
                                        val contact = preferencesManager.emergencyContacts.find { it.contactId == contactIdFound }
                                        if (contact != null && contact.numbersE164.isNotEmpty()) {
                                            lookupPhone = contact.numbersE164.firstOrNull()
                                            contactId = contact.contactId
                                            contactName = contact.displayName
                                        }
                                    }
                                }
                                
                                // If we still don't have contactId but have a phone number, do full lookup
                                if (lookupPhone != null && contactId == null) {
                                    val normalizedPhone = PhoneUtils.normalizePhone(lookupPhone)
                                    val resolver = contentResolver
                                    val lookupResult = ContactLookup.lookupByNumber(resolver, normalizedPhone)
                                    contactId = lookupResult.first
                                }
                                
                                // Update CallStateRegistry
                                if (lookupPhone != null) {
                                    val normalizedPhone = PhoneUtils.normalizePhone(lookupPhone)
                                    // A number that normalizes to blank is not written to
                                    // CallStateRegistry.
                                    if (normalizedPhone.isNotBlank()) {
                                        val now = System.currentTimeMillis()
                                        CallStateRegistry.updateCallInfo(
                                            phoneE164 = normalizedPhone,
                                            contactId = contactId,
                                            contactName = contactName,
                                            tsMillis = now,
                                            isIncoming = false
                                        )
                                    }
                                }
                                
                        // This runs even when lookupPhone is null, so a name-only sender can still
                        // match as emergency. PendingCall, however, only starts when a number
                        // exists.
                        val isEmergency = preferencesManager.isEmergency(lookupPhone, contactName, contactId?.toString())
                        
                        if (isEmergency) {
                                    // Start PendingCall for this number
                            if (lookupPhone != null) {
                                        // The number is set before start is called, so PendingCall
                                        // already holds it when it begins.
                                        PendingCall.number = lookupPhone
                                        PendingCall.start(this@IctNotificationListener, lookupPhone)
                            }
                        }
                    }
                    return
                }

                    // Extract phone number with enhanced parsing
                    val phoneNumber = findPhoneNumber(title, text, bigText)
                    val contactName = parseMissedCallSender(title, text)
                    

                    
                    // Check if this sender is emergency
                    val isEmergency = preferencesManager.isEmergency(phoneNumber, contactName, null)
                    
                    if (isEmergency) {

                        
                        // Time-based deduplication with cleanup
                        val normalizedPhone = phoneNumber?.let { PhoneUtils.normalizePhone(it) } ?: ""
                                    val now = System.currentTimeMillis()
                        val lastSeen = recentMissedCalls[normalizedPhone] ?: 0L
                        
                        // Repeats of the same normalized number within 2000 ms are dropped, so a
                        // dialer that reposts or updates its missed-call notification broadcasts
                        // only once. A number first seen reads as 0L, so with a current clock it
                        // always passes.
                        if (now - lastSeen < 2000L) { // 2 seconds
                            return
                        }
                        
                        // Update map and cleanup old entries
                        recentMissedCalls[normalizedPhone] = now
                        
                        // Clean up old entries
                        if (recentMissedCalls.size > 50) {
                            val sortedEntries = recentMissedCalls.entries.sortedBy { it.value }
                            val toRemove = sortedEntries.take(25) // Remove half when we hit 50
                            toRemove.forEach { recentMissedCalls.remove(it.key) }
                        }
                        
                        // The broadcast is limited to this app's own package, so only receivers
                        // inside this app get the fallback missed call.
                        val intent = Intent("com.gartevo.icalledtwice.FALLBACK_MISSED_CALL").apply {
                            setPackage(packageName)
                            putExtra("phone_number", normalizedPhone)
                            putExtra("contact_name", contactName)
                            // This timestamp is read again at send time, so it can be a few
                            // milliseconds later than the one stored for dedup.
                            putExtra("timestamp", System.currentTimeMillis())
                            putExtra("source", "notification_primary")
                        }

                        sendBroadcast(intent)
                    }
                    
        } catch (e: Exception) {
            Log.e("IctNotificationListener", "Error processing missed call notification", e)
        }
    }
    

    
    /**
     * Handle LOCK command detection from a notification during the boot window.
     * Checks every MessagingStyle message; without messages, processes the text as a single message.
     */
    private fun handleLockFromNotification(messageText: String, sbn: StatusBarNotification) {
        try {
            val style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(sbn.notification)
            if (style == null || style.messages.isEmpty()) {
                // Process as single message
                handleSingleLockMessage(messageText, sbn)
                return
            }
            
            val messages = style.messages
            val messageCount = messages.size
            
            val (phoneNumber, senderDisplayName) = extractSenderInfo(sbn)
            var finalPhoneNumber = phoneNumber
            
            // With no number, the display name is resolved through the contacts lookup, and a
            // number is accepted only if it belongs to a stored emergency contact.
            if (finalPhoneNumber == null && senderDisplayName != null) {
                val resolver = contentResolver
                val contactId = ContactLookup.findContactId(resolver, senderDisplayName)
                if (contactId != null) {
                    preferencesManager.emergencyContacts.find{it.contactId == contactId}?.let { contact ->
                        if (contact.numbersE164.isNotEmpty()) {
                            finalPhoneNumber = contact.numbersE164.firstOrNull()
                        }
                    }
                }
            }
            
            if (finalPhoneNumber == null) {
                Log.w("IctNotificationListener", "BOOT WINDOW: ❌ Cannot find sender - tried notification, contacts, and SMS database - giving up")
                return
            }
            
            val resolver = contentResolver
            val lookupResult = ContactLookup.lookupByNumber(resolver, finalPhoneNumber)
            val contactId = lookupResult.first
            
            // The emergency check is made once for the sender of the whole notification, not per
            // message.
            val isEmergency = preferencesManager.isEmergency(finalPhoneNumber, senderDisplayName, contactId?.toString())
            
            if (!isEmergency) {
                return
            }
            
            // The scan runs oldest to newest and stops at the first message starting with "lock".
            // A lock message skipped because setup is incomplete or cool-down is active lets later
            // messages be checked, and they fail for the same reason.
            for (i in 0 until messageCount) {
                val message = messages[i]
                val text = message.text?.toString() ?: continue
                
                // Check if this is a LOCK command
                if (text.trim().startsWith("lock", ignoreCase = true)) {
                    // CRITICAL: Check master toggle first
                    if (!preferencesManager.isSetupComplete) {
                        continue
                    }
                    
                    // Check cool-down
                    if (preferencesManager.isCoolDownActive) {
                        continue
                    }
                    
                    // Get contact name for display
                    val contact = preferencesManager.emergencyContacts.find { 
                        // The resolved number, in whatever format, matches the contact's stored numbers.
                        it.matchesPhoneNumber(finalPhoneNumber)
                    }
                    val contactName = contact?.displayName ?: "Emergency Contact"
                    
                    // Close boot window since we processed a LOCK command
                    preferencesManager.isBootWindowActive = false
                    LockdownController.beginLockdown(this@IctNotificationListener, finalPhoneNumber, contactName)
                    return
                }
            }
        } catch (e: Exception) {
            Log.e("IctNotificationListener", "Error processing LOCK command from notification", e)
        }
    }

    /**
     * Handle unlock code detection from messages during lockdown
     */
    private fun handleUnlockCodeFromNotification(messageText: String, sbn: StatusBarNotification) {
        try {
            val style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(sbn.notification)
            if (style == null || style.messages.isEmpty()) {
                handleSingleUnlockMessage(messageText, sbn)
                return
            }
            
            val messages = style.messages
            val messageCount = messages.size
            
            val (phoneNumber, senderDisplayName) = extractSenderInfo(sbn)
            var finalPhoneNumber = phoneNumber
            
            if (finalPhoneNumber == null && senderDisplayName != null) {
                val resolver = contentResolver
                val contactId = ContactLookup.findContactId(resolver, senderDisplayName)
                if (contactId != null) {
                    preferencesManager.emergencyContacts.find{it.contactId == contactId}?.let { contact ->
                        if (contact.numbersE164.isNotEmpty()) {
                            finalPhoneNumber = contact.numbersE164.firstOrNull()
                        }
                    }
                }
            }
            
            if (finalPhoneNumber == null) {
                Log.w("IctNotificationListener", "LOCKDOWN: ❌ Cannot find sender - tried notification, contacts, and SMS database - giving up")
                return
            }
            
            val resolver = contentResolver
            val lookupResult = ContactLookup.lookupByNumber(resolver, finalPhoneNumber)
            val contactId = lookupResult.first
            
            val isEmergency = preferencesManager.isEmergency(finalPhoneNumber, senderDisplayName, contactId?.toString())
            
            if (!isEmergency) {
                return
            }
            
            // Get cached lockdown messages to avoid re-storing exact duplicates
            val cachedMessages = preferencesManager.getLockdownMessages(finalPhoneNumber).map { it.message.trim() }.toSet()
            
            val unlockCodeManager = UnlockCodeManager(this, preferencesManager)
            var unlocked = false
            
            for (i in 0 until messageCount) {
                val message = messages[i]
                val text = message.text?.toString() ?: continue
                
                // Comparison uses trimmed text, so messages differing only in surrounding
                // whitespace count as already stored and are also not checked as codes.
                if (cachedMessages.contains(text.trim())) {
                    continue
                }
                
                try {
                    // The message is stored before validation. A failed store is logged and still
                    // lets the code check run.
                    preferencesManager.addLockdownMessage(finalPhoneNumber, text)
                } catch (e: Exception) {
                    Log.e("IctNotificationListener", "LOCKDOWN: Failed to store message", e)
                }
                
                // Only the first valid code ends lockdown. Later messages are still stored but not
                // checked again.
                if (!unlocked && unlockCodeManager.validateUnlockCode(text, finalPhoneNumber)) {
                    unlocked = true
                    LockdownController.endLockdown(this@IctNotificationListener)
                    cancelNotification(sbn.key)
                }
            }
            
        } catch (e: Exception) {
            Log.e("IctNotificationListener", "Error processing unlock code from notification", e)
        }
    }
    
    /**
     * Handle a single message during the boot window, starting lockdown on a LOCK command
     */
    private fun handleSingleLockMessage(messageText: String, sbn: StatusBarNotification) {
        try {
            // Get sender identifier - try phone number first, then display name
            val (phoneNumber, senderDisplayName) = extractSenderInfo(sbn)
            var finalPhoneNumber = phoneNumber
            
            if (finalPhoneNumber == null && senderDisplayName != null) {
                val resolver = contentResolver
                val contactId = ContactLookup.findContactId(resolver, senderDisplayName)
                if (contactId != null) {
                    preferencesManager.emergencyContacts.find{it.contactId == contactId}?.let { contact ->
                        if (contact.numbersE164.isNotEmpty()) {
                            finalPhoneNumber = contact.numbersE164.firstOrNull()
                        }
                    }
                }
            }
            
            if (finalPhoneNumber == null) {
                Log.w("IctNotificationListener", "BOOT WINDOW: Cannot resolve sender - giving up")
                return
            }
            
            // Check if this is an emergency contact
            val isEmergency = preferencesManager.isEmergency(finalPhoneNumber, senderDisplayName, null)
            
            if (!isEmergency) {
                return
            }
            
            // Check if this is a LOCK command
            val trimmedText = messageText.trim()
            // Any text starting with "lock" counts, such as "locked" or "Lock now", after
            // trimming.
            val isLockCommand = trimmedText.startsWith("lock", ignoreCase = true)
            
            if (isLockCommand) {
                // CRITICAL: Check master toggle first
                if (!preferencesManager.isSetupComplete) {
                    return
                }
                
                // Check cool-down
                if (preferencesManager.isCoolDownActive) {
                    return
                }
                
                // Get contact name for display
                val contact = preferencesManager.emergencyContacts.find { 
                    it.matchesPhoneNumber(finalPhoneNumber)
                }
                val contactName = contact?.displayName ?: "Emergency Contact"
                
                // Close boot window since we processed a LOCK command
                preferencesManager.isBootWindowActive = false
                LockdownController.beginLockdown(this@IctNotificationListener, finalPhoneNumber, contactName)
            }
            
        } catch (e: Exception) {
            Log.e("IctNotificationListener", "Error processing single LOCK message", e)
        }
    }
    
    /**
     * Handle a single message during lockdown: store it and check it as an unlock code
     */
    private fun handleSingleUnlockMessage(messageText: String, sbn: StatusBarNotification) {
        try {
            // Get sender identifier
            val (phoneNumber, senderDisplayName) = extractSenderInfo(sbn)
            var finalPhoneNumber = phoneNumber

            if (finalPhoneNumber == null && senderDisplayName != null) {
                val resolver = contentResolver
                val contactId = ContactLookup.findContactId(resolver, senderDisplayName)
                if (contactId != null) {
                    preferencesManager.emergencyContacts.find{it.contactId == contactId}?.let { contact ->
                        if (contact.numbersE164.isNotEmpty()) {
                            finalPhoneNumber = contact.numbersE164.firstOrNull()
                        }
                    }
                }
            }

            if (finalPhoneNumber == null) {
                Log.w("IctNotificationListener", "LOCKDOWN: Cannot resolve sender - giving up")
                return
            }

            // Check if this is an emergency contact
            val isEmergency = preferencesManager.isEmergency(finalPhoneNumber, senderDisplayName, null)

            if (!isEmergency) {
                return
            }
            
            // CRITICAL: Store ALL messages first, then validate
            preferencesManager.addLockdownMessage(finalPhoneNumber, messageText)

            // Try to validate unlock code immediately (only for single messages)
            val unlockCodeManager = UnlockCodeManager(this, preferencesManager)
            val isValid = unlockCodeManager.validateUnlockCode(messageText, finalPhoneNumber)

            if (isValid) {
                LockdownController.endLockdown(this@IctNotificationListener)
                // The notification holding the valid code is cancelled after lockdown ends. It was
                // already cancelled in onNotificationPosted, so this repeats that cancel.
                cancelNotification(sbn.key)
            }

        } catch (e: Exception) {
            Log.e("IctNotificationListener", "Error processing single message", e)
        }
    }
    
    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        /**
         * When a call or missed call notification from a dialer is cleared, reset the pending call state
         */
        if (isDialerPackage(sbn.packageName)) {
            val category = sbn.notification.category

            
            // Only call and missed-call categories from dialer packages reset PendingCall.
            // Dismissing other dialer notifications keeps it running.
            if (category == Notification.CATEGORY_CALL || category == Notification.CATEGORY_MISSED_CALL) {

                
                // Clear pending call state
                PendingCall.active = false
                PendingCall.number = null
            }
        }
    }
}
