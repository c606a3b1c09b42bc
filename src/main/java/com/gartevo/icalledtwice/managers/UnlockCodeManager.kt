package com.gartevo.icalledtwice.managers

import android.content.Context
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import com.gartevo.icalledtwice.ui.components.ICTNotifications
import java.security.SecureRandom
import app.unlock.ManualUnlockResult

/**
 * Manager for unlock code generation, storage, and validation
 */
class UnlockCodeManager(
    private val context: Context,
    private val preferencesManager: PreferencesManager
) {
    
    companion object {
        private const val TAG = "UnlockCodeManager"
    }
    
    
    /**
     * Check if app has notification permission
     */
    private fun isNotificationEnabled(): Boolean {
        return try {
            val notificationSender = NotificationManagerCompat.from(context)
            // Check system notification enabled status as a proxy for permission state
            notificationSender.areNotificationsEnabled()
        } catch (e: Exception) {
            Log.w(TAG, "Failed to check notification permission", e)
            false
        }
    }
    
    /**
     * Show security notification to user
     */
    private fun showSecurityNotification(message: String) {
        try {
            // Create notification
            val notification = ICTNotifications.createEmergencyNotification(
                context,
                "Security Event",
                message
            ).build()
            
            // Show notification
            val notificationSender = NotificationManagerCompat.from(context)
            if (notificationSender.areNotificationsEnabled()) {
                // The clock's low 32 bits become the notification id, so successive security
                // notifications usually get different ids and don't replace one another.
                notificationSender.notify(System.currentTimeMillis().toInt(), notification)
            } else {
                Log.w(TAG, "Notifications disabled - cannot post security notification")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to post security notification", e)
        }
    }
    
    /**
     * Record failed unlock attempt and check for lockout
     */
    private fun recordFailedAttempt(): Boolean {
        // The attempt counter is persisted, so failures add up across calls and restarts until
        // resetLockoutState or an expired lockout clears it.
        val currentAttempts = preferencesManager.getInt("unlock_code_attempts", 0)
        val newAttempts = currentAttempts + 1
        
        // Update attempt counter and timestamp
        preferencesManager.setInt("unlock_code_attempts", newAttempts)
        preferencesManager.setLong("last_unlock_attempt_time", System.currentTimeMillis())
        
        Log.w(TAG, "Failed unlock attempt #$newAttempts")
        
        // Check if we should trigger lockout (3 attempts, 5 minute lockout)
        if (newAttempts >= 3) {
            // 300000 ms is 5 minutes from now.
            val lockoutUntil = System.currentTimeMillis() + 300000L
            preferencesManager.setLong("unlock_lockout_until", lockoutUntil)
            
            Log.e(TAG, "⚠️ LOCKOUT TRIGGERED - Too many failed attempts ($newAttempts/3)")
            
            return true // Lockout triggered
        }
        
        // Returns true only when this call set a lockout.
        return false // No lockout yet
    }
    
    /**
     * Clear unlock code (security cleanup)
     */
    fun clearUnlockCode() {
        // Clear unlock code from secure storage
        saveUnlockCode("")
        
        // Reset lockout state when code is cleared
        resetLockoutState()
        
        // saveUnlockCode throws SecurityException if the context check fails. In that case the
        // lockout state below is never reset. An empty stored code matches nothing, so both
        // validators reject every entry afterwards.
        if (isNotificationEnabled()) {
            showSecurityNotification("Unlock code cleared - lockdown session ended")
        }
    }
    
    /**
     * Reset lockout state (called on successful unlock or when the code is cleared)
     */
    private fun resetLockoutState() {
        preferencesManager.setInt("unlock_code_attempts", 0)
        preferencesManager.setLong("unlock_lockout_until", 0)
        preferencesManager.setLong("last_unlock_attempt_time", 0)
    }
    
    /**
     * Generate unlock code
     */
    fun generateUnlockCode(): String {
        // Security: Validate security context before generating unlock code
        if (!validateSecurityContext()) {
            Log.e(TAG, "Security context validation failed - cannot generate unlock code")
            throw SecurityException("Invalid security context for unlock code generation")
        }
        
        // Generate a cryptographically secure 4-digit code
        val code = SecureRandom().nextInt(10000).toString().padStart(4, '0')
        
        // Store the unlock code securely
        saveUnlockCode(code)
        
        // Show notification that unlock code was generated
        if (isNotificationEnabled()) {
            showSecurityNotification("Unlock code generated for lockdown session")
        }
        
        return code
    }
    
    /**
     * Get remaining unlock attempts available
     */
    fun getRemainingAttempts(): Int {
        // isLockedOut runs first because it clears an expired lockout and zeroes the counter, so
        // the subtraction below is never applied to a stale count.
        val (isLockedOut, _) = isLockedOut()
        if (isLockedOut) {
            return 0
        }
        // For example, 2 recorded failures leave 3 - 2 = 1.
        return 3 - preferencesManager.getInt("unlock_code_attempts", 0)
    }
    
    /**
     * Check if user is currently locked out
     * Returns: (isLockedOut, remainingLockoutMs)
     */
    fun isLockedOut(): Pair<Boolean, Long> {
        val lockoutUntil = preferencesManager.getLong("unlock_lockout_until", 0)
        val currentTime = System.currentTimeMillis()
        
        // Lockout holds strictly before lockoutUntil. A value of 0 means no lockout.
        if (lockoutUntil > currentTime) {
            val remainingMs = lockoutUntil - currentTime
            val remainingSeconds = remainingMs / 1000
            Log.w(TAG, "User is locked out for $remainingSeconds more seconds")
            return Pair(true, remainingMs)
        }
        
        // Reset lockout if expired
        if (lockoutUntil > 0) {
            preferencesManager.setLong("unlock_lockout_until", 0)
            preferencesManager.setInt("unlock_code_attempts", 0)
        }
        
        return Pair(false, 0L)
    }
    
    /**
     * Save unlock code to secure storage
     */
    fun saveUnlockCode(code: String) {
        // Security: Validate security context before saving unlock code
        if (!validateSecurityContext()) {
            Log.e(TAG, "Security context validation failed - cannot save unlock code")
            throw SecurityException("Invalid security context for unlock code saving")
        }
        
        // Store unlock code and associate it with current lockdown session
        preferencesManager.setUnlockCode(code)
        
        // Associate unlock code with current lockdown session to prevent cross-session reuse
        val lockdownId = preferencesManager.getLockdownId()
        // A code saved with no lockdown id gets no session id. validateUnlockCode accepts such a
        // code in any session.
        if (lockdownId.isNotEmpty()) {
            preferencesManager.setStringPreference("unlock_code_session_id", lockdownId)
        } else {
            Log.w(TAG, "No lockdown session ID - unlock code saved without session validation")
        }
    }
    
    /**
     * Validate manually entered unlock code (for on-device entry)
     */
    fun validateManualUnlockCode(enteredCode: String): ManualUnlockResult {
        // Check if user is locked out
        val (isLockedOut, remainingLockoutMs) = isLockedOut()
        if (isLockedOut) {
            // Integer minutes plus one, e.g. 90000 ms gives 1 + 1 = 2, and a full 300000 ms gives
            // 6.
            val remainingMinutes = (remainingLockoutMs / 1000 / 60).toInt() + 1
            Log.w(TAG, "❌ LOCKED OUT - Too many failed attempts. Retry in $remainingMinutes minute(s)")
            return ManualUnlockResult(
                remainingAttempts = 0,
                isValid = false,
                isLockedOut = true,
                lockoutRemainingMs = remainingLockoutMs
            )
        }
        
        // Security: Validate security context before accessing unlock code
        if (!validateSecurityContext()) {
            // Neither this refusal nor the one below counts as a failed attempt.
            Log.e(TAG, "❌ Security context validation failed - cannot validate unlock code")
            return ManualUnlockResult(
                remainingAttempts = getRemainingAttempts(),
                isValid = false,
                isLockedOut = false
            )
        }
        
        // Check if currently in a lockdown session
        if (!preferencesManager.isLockdownActiveAndValid()) {
            Log.w(TAG, "❌ Not in lockdown - ignoring unlock code")
            return ManualUnlockResult(
                remainingAttempts = getRemainingAttempts(),
                isValid = false,
                isLockedOut = false
            )
        }

        // Get the stored unlock code for this session
        val storedUnlockCode = preferencesManager.getUnlockCode()
        if (storedUnlockCode.isNullOrEmpty()) {
            Log.w(TAG, "⚠️ No session unlock code saved - no code will be valid")
        }

        // Only this session's code is valid; no fixed code that every install shares
        val isValid = !storedUnlockCode.isNullOrEmpty() && storedUnlockCode == enteredCode
        
        // Handle invalid attempts with actual lockout tracking
        if (!isValid) {
            // Only a wrong code entered during an active lockdown consumes an attempt.
            val didLockout = recordFailedAttempt()
            if (didLockout) {
                Log.e(TAG, "🚨 LOCKOUT TRIGGERED after failed manual attempt")
                return ManualUnlockResult(
                    remainingAttempts = 0,
                    isValid = false,
                    isLockedOut = true,
                    lockoutRemainingMs = 300000L
                )
            }
            
            Log.w(TAG, "❌ Manual unlock code INVALID - ${getRemainingAttempts()} attempts remaining")
            return ManualUnlockResult(
                remainingAttempts = getRemainingAttempts(),
                isValid = false,
                isLockedOut = false
            )
        }
        
        // Success - reset lockout state
        resetLockoutState()
        
        // resetLockoutState ran just before, so this reports all 3 attempts.
        return ManualUnlockResult(
            remainingAttempts = getRemainingAttempts(),
            isValid = true,
            isLockedOut = false
        )
    }
    
    /**
     * Validate security context to prevent app spoofing
     */
    fun validateSecurityContext(): Boolean {
        // Any exception counts as failure. generateUnlockCode and saveUnlockCode then throw, while
        // the validators return a refusal.
        return try {
            // First check: package manager must be available
            val packageManager = context.packageManager
            if (packageManager == null) {
                Log.e(TAG, "PackageManager is null")
                return false
            }

            // Second check: verify package name matches actual package
            val packageInfo = try {
                // The (String, Int) overload of getPackageInfo is deprecated on newer Android
                // versions. It throws if the package can't be found, which is handled below.
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(context.packageName, 0)
            } catch (e: Exception) {
                Log.e(TAG, "Failed to get package info", e)
                return false
            }

            val isValid = packageInfo.packageName == context.packageName
            
            if (!isValid) {
                Log.e(TAG, "Package name mismatch! Expected: ${context.packageName}, Got: ${packageInfo.packageName}")
            }

            isValid
        } catch (e: Exception) {
            Log.e(TAG, "Security context validation failed with exception", e)
            false
        }
    }
    
    /**
     * Validate unlock code from SMS and handle lockdown exit
     */
    fun validateUnlockCode(smsBody: String, senderNumber: String): Boolean {
        // Check if user is locked out
        val (isLockedOut, remainingLockoutMs) = isLockedOut()
        // Lockout is checked before anything else, so a locked-out sender gets no further
        // processing and no extra attempts are counted.
        if (isLockedOut) {
            val remainingMinutes = (remainingLockoutMs / 1000 / 60).toInt() + 1
            Log.w(TAG, "❌ LOCKED OUT - Too many failed attempts. Retry in $remainingMinutes minute(s)")
            return false
        }
        
        // Security: Validate security context before accessing unlock code
        if (!validateSecurityContext()) {
            Log.e(TAG, "❌ Security context validation failed - cannot validate unlock code")
            return false
        }
        
        // Must be from emergency contact AND in valid lockdown session
        val isInValidLockdownSession = preferencesManager.isLockdownActiveAndValid()
        
        if (!isInValidLockdownSession) {
            Log.w(TAG, "❌ Not in lockdown - ignoring unlock code (app: ${context.packageName})")
            return false
        }

        // Name and contact id are passed as null, so only the sender number can identify the
        // contact.
        val isFromEmergencyContact = preferencesManager.isEmergency(senderNumber, null, null)
        
        if (!isFromEmergencyContact) {
            Log.w(TAG, "❌ Not from emergency contact - ignoring (app: ${context.packageName})")
            return false
        }

        // Validate lockdown ID is present and valid
        val lockdownId = preferencesManager.getLockdownId()
        if (lockdownId.isEmpty()) {
            Log.e(TAG, "❌ No lockdown session ID - invalid state")
            return false
        }

        // Get the stored unlock code and verify it's for this session
        val storedUnlockCode = preferencesManager.getUnlockCode()
        
        // Validate unlock code was created for this session
        val codeSessionId = preferencesManager.getStringPreference("unlock_code_session_id") ?: ""
        // This rejects a code stored for an earlier lockdown. An empty session id skips the check.
        if (codeSessionId.isNotEmpty() && codeSessionId != lockdownId) {
            Log.w(TAG, "❌ Unlock code is from a different lockdown session - rejecting")
            return false
        }
        
        // Processing continues anyway: any code found in the SMS is then counted as a failed
        // attempt.
        if (storedUnlockCode.isNullOrEmpty()) {
            Log.w(TAG, "⚠️ No session unlock code saved - no code will be valid (app: ${context.packageName})")
        }

        // Extract unlock code from SMS body
        var extractedCode: String? = null
        
        if (!smsBody.isBlank()) {
            // Clean the SMS body and look for 4-digit code patterns
            val cleanSmsBody = smsBody.trim()
            
            // Pattern 1: Look for explicit "unlock" prefix with optional colon
            val explicitPattern = Regex("""(?i)unlock\s*:?\s*(\d{4})""")
            val explicitMatch = explicitPattern.find(cleanSmsBody)
            if (explicitMatch != null) {
                extractedCode = explicitMatch.groupValues[1]
            } else {
                // Pattern 2: Look for standalone 4-digit code (most likely unlock code)
                val standalonePattern = Regex("""^\d{4}$""")
                // Matches only when the whole trimmed body is exactly four digits.
                if (standalonePattern.matches(cleanSmsBody)) {
                    extractedCode = cleanSmsBody
                } else {
                    // Pattern 3: Look for a 4-digit code not adjoined by other digits
                    val boundaryPattern = Regex("""(?<!\d)(\d{4})(?!\d)""")
                    // Only the first four-digit run is tried. Runs inside longer numbers are
                    // skipped, e.g. "12345" gives nothing.
                    val boundaryMatch = boundaryPattern.find(cleanSmsBody)
                    if (boundaryMatch != null) {
                        extractedCode = boundaryMatch.groupValues[1]
                    } else {
                        Log.w(TAG, "❌ No valid 4-digit unlock code found in SMS")
                    }
                }
            }
        }
        
        // Validate extracted code
        val isValid = !storedUnlockCode.isNullOrEmpty() && extractedCode == storedUnlockCode
        
        if (isValid) {
            // Reset lockout state on successful unlock
            resetLockoutState()
            
            if (isNotificationEnabled()) {
                showSecurityNotification("Valid unlock code received from emergency contact")
            }
        } else if (extractedCode != null) {
            // Only record failed attempt if we actually tried to validate a code
            recordFailedAttempt()
        }
        
        return isValid
    }
}
