package com.gartevo.icalledtwice.protection

import android.content.Context
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.ui.components.ICTNotifications
import com.gartevo.icalledtwice.utils.PermissionsHelper
import java.util.concurrent.TimeUnit

/**
 * Watches the device administrator after setup: every 15 minutes it checks that the app is still
 * an active device admin and, once setup is complete, warns the parent with a notification when it
 * is not (the app could then be uninstalled silently).
 */
object DeviceAdminWatchdog {
    private const val TAG = "DeviceAdminWatchdog"
    const val WORK_NAME = "device_admin_watchdog"
    const val NOTIFICATION_ID = 9004

    fun startMonitoring(context: Context) {
        val request = PeriodicWorkRequestBuilder<CheckWorker>(15, TimeUnit.MINUTES).build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
        Log.i(TAG, "Device admin watchdog started")
    }

    fun stopMonitoring(context: Context) {
        WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
        Log.i(TAG, "Device admin watchdog stopped")
    }

    /** True when the app is still device admin (or setup is not complete, so nothing is watched). */
    fun check(context: Context): Boolean {
        val prefs = PreferencesManager.getInstance(context)
        if (!prefs.isSetupComplete || PermissionsHelper.isDeviceAdminEnabled(context)) return true
        Log.w(TAG, "Device admin is no longer active")
        val notification = ICTNotifications.createGeneralNotification(
            context,
            "Protection weakened",
            "Device administrator was turned off. Open I Called Twice to turn it back on."
        ).build()
        val manager = NotificationManagerCompat.from(context)
        try {
            if (manager.areNotificationsEnabled()) manager.notify(NOTIFICATION_ID, notification)
        } catch (e: SecurityException) {
            Log.w(TAG, "Notification permission denied", e)
        }
        return false
    }

    class CheckWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
        override suspend fun doWork(): Result {
            check(applicationContext)
            return Result.success()
        }
    }
}
