package com.gartevo.icalledtwice.utils

import android.app.Notification
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.gartevo.icalledtwice.R
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.models.EmergencyContact
import com.gartevo.icalledtwice.ui.components.ICTNotifications
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Detects Android Safe Mode, in which all parental controls are disabled.
 *
 * On detection the event is counted and logged, the user is notified, and during an
 * active lockdown Contact 1 is alerted by SMS.
 */
object SafeModeDetector {

    private val TAG = "SafeModeDetector"

    // Unique ID for Safe Mode notification
    private val NOTIFICATION_ID = 1004

    /**
     * Check if app is started in Android Safe Mode.
     */
    fun checkOnStartup(context: Context) {
        // Nothing happens on a normal boot; detection side effects run only when the property
        // check returned true.
        if (isInSafeMode(context)) {
            Log.w(TAG, "App started in Safe Mode - protections are inactive")
            handleSafeModeDetected(context)
        }
    }

    /**
     * Handle Safe Mode detection - alert user and emergency contacts
     */
    fun handleSafeModeDetected(context: Context) {
        Log.e(TAG, "SECURITY CRITICAL: Android Safe Mode detected - all protections bypassed!")

        val prefsManager = PreferencesManager.getInstance(context)

        // Store detection timestamp
        val detectionPrefs: SharedPreferences =
            context.getSharedPreferences("safe_mode_detection", Context.MODE_PRIVATE)
        val timestamp: Long = System.currentTimeMillis()
        detectionPrefs
            .edit()
            .putLong("last_safe_mode_detection", timestamp)
            .apply()

        // Increment detection counter
        val detectionCount: Int = detectionPrefs.getInt("safe_mode_detection_count", 0)
        // The counter is read before this write, so the first detection stores 1 (0 + 1). The read
        // and write are separate steps, so calls running at the same moment can both store the
        // same count.
        detectionPrefs
            .edit()
            .putInt("safe_mode_detection_count", detectionCount + 1)
            .apply()

        Log.e(TAG, "Safe Mode bypass detected (occurrence #${detectionCount + 1})")

        // Show local notification
        try {
            // The notification and audit log each have their own catch, so a failure in either
            // still lets the lockdown SMS step below run.
            val notificationBuilder: NotificationCompat.Builder = ICTNotifications.createEmergencyNotification(
                    context,
                    "⚠️ SECURITY ALERT: Safe Mode Detected",
                    "All parental controls are disabled in Safe Mode. Device protections are not active. Reboot normally to restore protections."
                )
            val notification: Notification = notificationBuilder.build()

            val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
            // When the user has turned off notifications, posting is skipped without error;
            // detection is still recorded and logged.
            if (notificationManager.areNotificationsEnabled()) {
                notificationManager.notify(NOTIFICATION_ID, notification)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to show Safe Mode notification", e)
        }

        // Log to security audit
        try {
            Log.e(
                TAG,
                "SECURITY AUDIT: Safe Mode bypass detected | " +
                "Timestamp: ${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())} | " +
                "Occurrence: ${detectionCount + 1} | " +
                "Package: ${context.packageName}"
            )
        } catch (e: Exception) {
            Log.e(TAG, "Failed to log security event", e)
        }

        // If there's an active lockdown, alert emergency contacts
        if (prefsManager.isLockdownActive()) {
            Log.e(TAG, "CRITICAL: Active lockdown has been bypassed via Safe Mode!")

            try {
                val contacts: List<EmergencyContact> = prefsManager.emergencyContacts

                if (contacts.isEmpty()) {
                    Log.w(TAG, "No emergency contacts to alert about Safe Mode bypass")
                } else {
                    // Send SMS with Safe Mode detection alert to Contact 1
                    val contact1: EmergencyContact? = EmergencyContact.getContact1(contacts)
                    // A non-empty list may still have no Contact 1; then no SMS is sent and
                    // nothing is logged.
                    if (contact1 != null) {
                        val detectionMessage: String =
                            "SECURITY ALERT: " +
                                context.getString(R.string.app_name) +
                                " detected Safe Mode bypass. All parental controls are disabled. Device must be rebooted normally to restore protections."

                        // Add standard footer
                        val footerMessage: String =
                            SMSCore.appendFooter(context, detectionMessage)

                        val sent: Boolean =
                            SMSCore.sendSMS(
                                context,
                                contact1.getPrimaryPhoneNumber(),
                                footerMessage
                            )

                        // The send result is only logged; it is not retried and does not affect
                        // the stored count.
                        if (!sent) {
                            Log.w(TAG, "Failed to send Safe Mode bypass alert SMS")
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Failed to alert emergency contacts about Safe Mode", e)
            }
        }
    }

    /**
     * Detect if the app is running in Android Safe Mode
     */
    fun isInSafeMode(context: Context): Boolean {
        // Primary detection: read the ro.sys.safemode system property via reflection
        val isSafeMode: Boolean =
            try {
                // SystemProperties is a hidden platform class, so it is reached by reflection; any
                // lookup or invoke failure lands in the catch and counts as not in Safe Mode.
                val systemProperties = Class.forName("android.os.SystemProperties")
                val getBoolean: Method = systemProperties.getMethod("getBoolean", String::class.java, java.lang.Boolean.TYPE)
                // The false argument is the default when the property is unset, so an absent
                // property reads as normal boot.
                getBoolean.invoke(null, "ro.sys.safemode", false) as Boolean
            } catch (e: Exception) {
                false
            }

        if (isSafeMode) {
            Log.w(
                TAG,
                "SECURITY ALERT: Safe Mode detected via system property"
            )
            return true
        }

        // Secondary detection: a disabled non-core package hints at Safe Mode
        try {
            val pm: PackageManager = context.packageManager
            // The package's enabled flag is only logged and never changes the result; only the
            // system property can make this method return true.
            val appInfo: ApplicationInfo =
                pm.getApplicationInfo("com.android.chrome", 0)
            if (!appInfo.enabled) {
                Log.w(
                    TAG,
                    "SECURITY ALERT: Possible Safe Mode - third-party app disabled"
                )
                // Note: This is a heuristic, not conclusive. Return false on doubt.
            }
        } catch (e: Exception) {
            // Package missing or not readable; not treated as Safe Mode.
        }

        // Reached whenever the property check did not return true, whatever the package check
        // found.
        return false
    }
}
