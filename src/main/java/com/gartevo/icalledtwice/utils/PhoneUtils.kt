package com.gartevo.icalledtwice.utils

import android.content.Context
import android.content.Intent
import android.telecom.TelecomManager
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import android.util.Log

import androidx.core.app.NotificationManagerCompat
import androidx.core.net.toUri

import com.gartevo.icalledtwice.services.CallMonitorService
import com.gartevo.icalledtwice.ui.components.ICTNotifications

import java.util.Locale

object PhoneUtils {

    /**
     * Answers the currently ringing call. Requires ANSWER_PHONE_CALLS permission.
     */
    fun answerIncomingCall(context: Context): Boolean {
        return try {
            val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager
            if (telecomManager == null) {
                Log.e("PhoneUtils", "TelecomManager not available")
                return false
            }

            val hasAnswerPermission = androidx.core.content.ContextCompat.checkSelfPermission(
                context, android.Manifest.permission.ANSWER_PHONE_CALLS
            ) == android.content.pm.PackageManager.PERMISSION_GRANTED
            if (!hasAnswerPermission) {
                Log.e("PhoneUtils", "ANSWER_PHONE_CALLS permission not granted")
                return false
            }

            telecomManager.acceptRingingCall(0)
            true
        } catch (e: Exception) {
            Log.e("PhoneUtils", "Failed to answer incoming call", e)
            false
        }
    }

    /**
     * Ends the active call. Requires ANSWER_PHONE_CALLS permission.
     */
    fun endCall(context: Context): Boolean {
        return try {
            val telecomManager = context.getSystemService(Context.TELECOM_SERVICE) as? TelecomManager
            if (telecomManager == null) {
                Log.e("PhoneUtils", "TelecomManager not available")
                return false
            }

            val hasAnswerPermission = androidx.core.content.ContextCompat.checkSelfPermission(
                context, android.Manifest.permission.ANSWER_PHONE_CALLS
            ) == android.content.pm.PackageManager.PERMISSION_GRANTED
            if (!hasAnswerPermission) {
                Log.e("PhoneUtils", "ANSWER_PHONE_CALLS permission not granted - cannot end call")
                return false
            }

            val ended = telecomManager.endCall()
            if (!ended) {
                Log.w("PhoneUtils", "endCall returned false - no active call to end")
            }
            ended
        } catch (e: Exception) {
            Log.e("PhoneUtils", "Failed to end call", e)
            false
        }
    }
    
    /**
     * Formats a phone number for display, using the network country for formatting
     */
    fun formatForDisplay(context: Context, phone: String): String {
        if (phone.isNullOrBlank()) return phone
        
        return try {
            // Falls back to "US" when the service is missing or reports no network country; an
            // empty ISO string is uppercased and passed on unchanged.
            val countryIso = (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkCountryIso?.uppercase(Locale.US) ?: "US"
            
            // Use Android's built-in formatting first
            val androidFormatted = PhoneNumberUtils.formatNumber(phone, countryIso)
            // A result equal to the input means nothing was reformatted, so the manual rules below
            // still get a chance.
            if (androidFormatted != null && androidFormatted != phone) {
                return androidFormatted
            }
            
            // For US numbers, format as (555) 123-4567
            val digits = phone.filter { it.isDigit() }
            when {
                digits.length == 10 -> {
                    "(${digits.take(3)}) ${digits.substring(3, 6)}-${digits.substring(6)}"
                }
                // An 11-digit number with a leading 1 is treated as a NANP number with its country
                // code; "15551234567" displays as "(555) 123-4567".
                digits.length == 11 && digits.startsWith("1") -> {
                    val ten = digits.substring(1)
                    "(${ten.take(3)}) ${ten.substring(3, 6)}-${ten.substring(6)}"
                }
                // Only reached when the digit count is neither 10 nor 11-with-1, so the length
                // check below sees the raw text after "+", including any spaces or dashes.
                phone.startsWith("+") -> {
                    val withoutPlus = phone.substring(1)
                    if (withoutPlus.length == 11 && withoutPlus.startsWith("1")) {
                        val usDigits = withoutPlus.substring(1)
                        "(${usDigits.take(3)}) ${usDigits.substring(3, 6)}-${usDigits.substring(6)}"
                    } else {
                        phone
                    }
                }
                else -> phone // Return as-is if not standard US format
            }
        } catch (e: Exception) {
            // The raw number goes into the log on failure.
            Log.w("PhoneUtils", "Display formatting failed for: $phone", e)
            phone
        }
    }

    /**
     * Format phone number for display without country context
     */
    fun formatForDisplay(phone: String): String {
        if (phone.isNullOrBlank()) return phone
        
        // For US numbers, format as (555) 123-4567
        if (phone.startsWith("+1") && phone.length == 12) {
            val ten = phone.substring(2)
            return "(${ten.take(3)}) ${ten.substring(3, 6)}-${ten.substring(6)}"
        }
        // Formatting characters are ignored here, so "555-123-4567" and "555 123 4567" both reach
        // the 10-digit branch.
        val digits = phone.filter { it.isDigit() }
        return when {
            digits.length == 10 -> {
                "(${digits.take(3)}) ${digits.substring(3, 6)}-${digits.substring(6)}"
            }
            digits.length == 11 && digits.startsWith("1") -> {
                val ten = digits.substring(1)
                "(${ten.take(3)}) ${ten.substring(3, 6)}-${ten.substring(6)}"
            }
            else -> phone
        }
    }

    /**
     * Check if phone content looks like a valid DMF number
     * Used to prevent saving garbage SMS content as phone numbers.
     * Accepts ≥10 digits (covers non-US numbers).
     */
    fun isValidForStorage(phone: String?): Boolean {
        // Looser than isValidPhoneNumber: there is no upper bound, so a 20-digit string is still
        // accepted for storage.
        if (phone.isNullOrBlank()) return false
        val digits = phone.filter { it.isDigit() }
        // Accept 10+ digits
        return digits.length >= 10
    }

    /**
     * Check if a phone number is valid for calling
     * Requires 10 to 15 digits. Does NOT reject non-US numbers.
     */
    fun isValidPhoneNumber(phone: String?): Boolean {
        if (phone.isNullOrBlank()) return false

        // Extract digits only (remove formatting)
        val digits = phone.filter { it.isDigit() }

        // Must have at least 10 digits, no more than 15 (ITU-T E.164 max)
        if (digits.length < 10 || digits.length > 15) return false

        // The normalized number, without a leading +1, must still have at least 10 characters
        val normalized = normalizeToE164(phone).removePrefix("+1")
        // A 10-digit number normalized to "+1XXXXXXXXXX" still leaves ten characters after "+1" is
        // removed, so it passes.
        return normalized.length >= 10
    }
    
    /**
     * Places a call to the given number. Without CALL_PHONE permission,
     * emergency calls fall back to opening the dialer.
     */
    fun makeCall(context: Context, phone: String, isEmergency: Boolean = false): Boolean {
        return try {
            // Permission check with fallback
            val hasCallPermission = androidx.core.content.ContextCompat.checkSelfPermission(
                context, android.Manifest.permission.CALL_PHONE
            ) == android.content.pm.PackageManager.PERMISSION_GRANTED
            
            if (!hasCallPermission) {
                // This warning is logged on every denial, including non-emergency calls that then
                // fail below.
                android.util.Log.w("PhoneUtils", "⚠️ CALL_PHONE permission denied - using fallback for emergency call")

                // Fallback: Open dialer intent for emergency calls
                if (isEmergency) {
                    try {
                        val dialIntent = Intent(Intent.ACTION_DIAL).apply {
                            data = "tel:$phone".toUri()
                            // NEW_TASK is required because the context may not be an Activity, for
                            // example a service.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        context.startActivity(dialIntent)

                        // True here means the dialer opened, not that a call was placed.
                        return true
                    } catch (e: Exception) {
                        android.util.Log.e("PhoneUtils", "❌ Emergency call fallback failed", e)
                        return false
                    }
                }

                android.util.Log.e("PhoneUtils", "❌ CALL FAILED: CALL_PHONE permission not granted (non-emergency)")
                return false
            }

            // Normalization happens before validation so that the number passed to the service,
            // the validator and the tel: URI is the same string.
            val normalizedForDialing = normalizeToE164(phone)
            
            // Validate phone number (only reject <10 or >15 digits)
            if (!isValidPhoneNumber(normalizedForDialing)) {
                android.util.Log.e("PhoneUtils", "❌ CALL FAILED: Invalid phone number: $phone -> $normalizedForDialing")
                return false
            }
            
            // Notify CallMonitorService that an outgoing call is starting so placedCallNumber is set
            try {
                val startIntent = Intent(context, CallMonitorService::class.java).apply {
                    action = CallMonitorService.ACTION_OUTGOING_STARTED
                    putExtra(CallMonitorService.EXTRA_PHONE, normalizedForDialing)
                }
                context.startService(startIntent)
            } catch (e: Exception) {
                android.util.Log.w("PhoneUtils", "Failed to notify CallMonitorService about outgoing call", e)
            }

            val callIntent = Intent(Intent.ACTION_CALL).apply {
                // Use E.164 for actual dialing
                data = "tel:$normalizedForDialing".toUri()
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            
            context.startActivity(callIntent)
            
            // Show success notification for emergency calls only
            if (isEmergency) {
                val notification = ICTNotifications.createEmergencyNotification(
                    context,
                    "Emergency Call",
                    "Calling $normalizedForDialing..."
                )
                
                // Timestamp-based ID keeps each notification unique
                val notificationManager = NotificationManagerCompat.from(context)
                try {
                    // Truncating milliseconds to Int wraps, but two calls in the same millisecond
                    // would still share an ID and replace each other.
                    val notificationId = System.currentTimeMillis().toInt()
                    notificationManager.notify(
                        notificationId, 
                        notification.build()
                    )
                } catch (e: SecurityException) {
                    Log.w("PhoneUtils", "Notification permission not granted", e)
                }
            }
            
            true
        } catch (e: Exception) {
            android.util.Log.e("PhoneUtils", "❌ CALL FAILED WITH EXCEPTION: ${e.javaClass.simpleName}")
            android.util.Log.e("PhoneUtils", "Exception message: ${e.message}")
            // The full exception is logged last, after its class name and message, with the
            // unnormalized input.
            android.util.Log.e("PhoneUtils", "Failed to make call to $phone", e)
            false
        }
    }
    
    /**
     * Emergency call; uses the same E.164 normalization as regular calls
     */
    fun makeEmergencyCall(context: Context, phone: String): Boolean {
        return makeCall(context, phone, isEmergency = true)
    }

    /**
     * Same as [normalizeToE164]
     */
    fun normalizePhone(phone: String?): String {
        return normalizeToE164(phone)
    }
    
    /**
     * Normalize phone to E.164 using US as the default region.
     * If that fails, 10-digit numbers get a +1 prefix, numbers of 11+ digits
     * starting with 1 get a + prefix, and anything else is returned as digits only.
     */
    fun normalizeToE164(phone: String?): String {
        // Null or blank input returns an empty string, never null; callers comparing against ""
        // rely on this.
        if (phone.isNullOrBlank()) return ""

        return try {
            // STEP 1: Try PhoneNumberUtils first
            val e164 = PhoneNumberUtils.formatNumberToE164(phone, "US")
            if (e164 != null) {
                return e164
            }

            // STEP 2: Fallback for 10-digit numbers (assume US/NANP)
            val digits = phone.filter { it.isDigit() }

            // The digits-only fallback drops any "+"; for example "+44 20 7946" comes back as
            // "44207946".
            return when {
                // International with explicit country code
                digits.length >= 11 && digits.startsWith("1") -> "+$digits"
                // 10-digit assumes US
                digits.length == 10 -> "+1$digits"
                // For other lengths, return the digits as-is
                else -> digits
            }

        } catch (e: Exception) {
            Log.w("PhoneUtils", "E.164 normalization failed for: $phone", e)
            // FALLBACK: Final fallback - just digits, don't guess
            phone.filter { it.isDigit() }
        }
    }
    
    /**
     * Check if two phones match: exact digit match, or the same last 10 digits
     */
    fun numbersMatch(phone1: String?, phone2: String?): Boolean {
        // A null or blank number never matches anything, not even another blank.
        if (phone1.isNullOrBlank() || phone2.isNullOrBlank()) return false
        
        val digits1 = phone1.filter { it.isDigit() }
        val digits2 = phone2.filter { it.isDigit() }
        
        // Catches inputs such as "abc" that have characters but no digits.
        if (digits1.isEmpty() || digits2.isEmpty()) return false
        // An exact digit match covers short codes under ten digits, which the suffix rule below
        // cannot match.
        if (digits1 == digits2) return true
        
        // Compare the last 10 digits
        val canon1 = digits1.takeLast(10)
        val canon2 = digits2.takeLast(10)
        
        // Both suffixes must be full length; otherwise "1234567" would match any longer number
        // ending in it.
        return canon1.length == 10 && canon2.length == 10 && canon1 == canon2
    }
}
