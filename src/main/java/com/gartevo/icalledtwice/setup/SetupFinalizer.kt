package com.gartevo.icalledtwice.setup

import android.content.Context
import android.util.Log
import com.gartevo.icalledtwice.ICalledTwice
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.protection.DeviceAdminWatchdog
import com.gartevo.icalledtwice.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Handles setup finalization and completion tasks.
 */
object SetupFinalizer {
    
    private const val TAG = "SetupFinalizer"
    
    /**
     * Finalize setup and mark as complete.
     * 
     * SETUP FLOW:
     * 1. Save session data via PreferencesManager
     * 2. Verify critical data persistence
     * 3. Validate all requirements
     * 4. Mark as provisioned and setup complete
     * 5. Start the Device Admin watchdog and clear session data
     */
    suspend fun finalize(context: Context): Int = withContext(Dispatchers.IO) {
        // Any exception from the checks below is logged here and rethrown, so the caller always
        // sees the failure and the coroutine never returns normally after a failed validation.
        try {
            val prefs = PreferencesManager.getInstance(context)
            
            // Save session data to persistent storage
            // This is a safety check to ensure persistence
            try {
                // A failed save is only logged; the persistence checks that follow are what decide
                // whether setup can finish, so a partial save still surfaces as a specific
                // validation error.
                SessionSaver.save(prefs)
            } catch (e: Exception) {
                Log.e(TAG, "Failed to save session data, continuing anyway", e)
            }
            
            // INTEGRITY CHECK: Verify critical data persistence before marking complete
            val phone = prefs.getParentPhoneNumber()
            val hasPassword = prefs.hasParentPassword()
            // Q/A is saved per-contact, get from first contact, else from parent storage
            val securityQA = prefs.getContactSecurityQA("contact1") ?: prefs.getParentSecurityQA()
            val contacts = prefs.emergencyContacts
            
            if (phone.isNullOrBlank()) {
                Log.e(TAG, "VALIDATION FAILED: Parent phone number not persisted")
                throw IllegalStateException("Parent phone number was not saved")
            }
            // Only the presence of a password is checked, not its value.
            if (!hasPassword) {
                Log.e(TAG, "VALIDATION FAILED: Parent password not persisted")
                throw IllegalStateException("Parent password was not saved")
            }
            if (securityQA == null) {
                Log.e(TAG, "VALIDATION FAILED: Security Q/A not persisted (checked both contact1 and parent storage)")
                throw IllegalStateException("Security questions/answers were not saved")
            }
            // An empty contact list fails here even before the completeness check, so zero
            // contacts never reaches the provisioned state.
            if (contacts.isEmpty()) {
                Log.e(TAG, "VALIDATION FAILED: Emergency contacts not persisted")
                throw IllegalStateException("Emergency contacts were not saved")
            }
            
            Log.d(TAG, "✅ Data persistence validation PASSED: contacts=${contacts.size}")
            
            // This second gate can fail even when all four persistence checks pass; router
            // location is reported in the log but is labelled optional.
            val completeness = prefs.getConfigCompleteness(context)
            if (!completeness.isComplete) {
                Log.w(TAG, "Setup validation failed: hasMinContacts=${completeness.hasMinContacts}, hasAnyRouterLocation=${completeness.hasAnyRouterLocation} (optional), hasParentPassword=${completeness.hasParentPassword}")
                // Mark as incomplete before failing
                prefs.setSetupComplete(false)
                prefs.setProvisioned(false)
                throw IllegalStateException("Setup validation failed - not all required components are configured")
            }
            
            // Setup complete and provisioned are set only after every check above passed; the
            // watchdog starts and the session is cleared only after that.
            prefs.setSetupComplete(true)
            prefs.setProvisioned(true)
            
            // Start Device Admin watchdog
            DeviceAdminWatchdog.startMonitoring(context)
            
            // Clear setup session data (no longer needed)
            prefs.clearSession()
            
            Log.i(TAG, "Setup finalization completed successfully, session data cleared")
        } catch (e: Exception) {
            Log.e(TAG, "Setup finalization failed", e)
            throw e
        }
    }
    
    /**
     * The end of the setup flow (the last step, the router, is done or skipped): finalize, then send
     * the setup notice SMS to each emergency contact and start monitoring (nothing when setup is already
     * complete). When finalize refuses, its
     * reason is logged and setup stays incomplete.
     */
    fun completeSetup(context: Context): Job = CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
        if (PreferencesManager.getInstance(context).isSetupComplete) return@launch
        try {
            finalize(context)
        } catch (e: Exception) {
            Log.w(TAG, "Setup not completed: ${e.message}")
            return@launch
        }
        resendSetupSMS(context)
        ICalledTwice.get().startMonitoring()
    }

    /** [resendSetupSMS] in the background, e.g. after the threshold or the window changed. */
    fun launchResendSetupSMS(context: Context): Job =
        CoroutineScope(SupervisorJob() + Dispatchers.Main).launch { resendSetupSMS(context) }

    /**
     * Force resend setup notification SMS to all contacts
     */
    suspend fun resendSetupSMS(context: Context) {
        // Every failure here is logged and swallowed; callers get no signal whether any SMS went
        // out.
        withContext(Dispatchers.IO) {
            try {
                val prefs = PreferencesManager.getInstance(context)
                
                // Clear the flags so SMS will be sent again
                prefs.clearSetupSMSFlags()
                
                // CRITICAL: Pre-check SMS permission before attempting send
                if (!com.gartevo.icalledtwice.utils.PermissionsHelper.canSendSms(context)) {
                    Log.e(TAG, "❌ CRITICAL: Cannot resend setup SMS - SEND_SMS permission not granted")
                    return@withContext
                }
                
                val threshold = prefs.getMissedCallThreshold()
                val windowMinutes = prefs.getMissedWindowMinutes()
                val contacts = prefs.emergencyContacts
                
                Log.d(TAG, "Threshold: $threshold, WindowMinutes: $windowMinutes, Contacts: ${contacts.size}")
                
                for (contact in contacts) {
                    try {
                        val phone = contact.phoneNumber
                        // Contacts without a number are skipped silently and keep their cleared
                        // flag.
                        if (phone.isNullOrBlank()) continue
                        
                        // The message is rebuilt per contact, though threshold and window are read
                        // once before the loop.
                        val baseMessage = context.getString(R.string.sms_setup_notice, threshold, windowMinutes)
                        val message = com.gartevo.icalledtwice.utils.SMSCore.appendFooter(context, baseMessage)
                        
                        // Contact label (Contact Name + Phone) for log messages
                        val marker = "${contact.displayName}, ${phone}"
                        
                        Log.d(TAG, "Force sending setup notification SMS to $marker, length=${message.length}")
                        val sent = com.gartevo.icalledtwice.utils.SMSCore.sendSMS(
                            context,
                            phone,
                            message
                        )
                        
                        if (sent) {
                            // CRITICAL: Only mark as sent if send was successful
                            prefs.markSetupSMSSent(phone)
                            Logger.logContact(TAG, "✅ Force setup SMS sent successfully to contact", contact.displayName, phone)
                        } else {
                            Log.e(TAG, "❌ Force send returned FALSE for contact - NOT marking as sent [$marker]")
                        }
                    } catch (e: Throwable) {
                        // Only the display name is logged on failure.
                        val marker = "${contact.displayName}"
                        Log.e(TAG, "❌ Failed to force send setup SMS to contact [$marker]", e)
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Failed to force resend setup SMS", e)
            }
        }
    }
}
