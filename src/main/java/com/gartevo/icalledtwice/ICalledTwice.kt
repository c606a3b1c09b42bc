package com.gartevo.icalledtwice

import android.app.Application

import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.services.CallMonitorService
import com.gartevo.icalledtwice.ui.components.ICTNotifications
import com.gartevo.icalledtwice.utils.SafeModeDetector

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.concurrent.TimeUnit

class ICalledTwice : Application(), Configuration.Provider {

    lateinit var prefs: PreferencesManager
        private set

    private var coroutineScope: CoroutineScope? = null

    /**
     * WorkManager allocates its JobScheduler job IDs only within 10000..19999, so other code that
     * schedules jobs directly should use IDs outside this band.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setJobSchedulerJobIdRange(10000, 19999)
            .build()

    override fun onCreate() {
        super.onCreate()

        // App startup crash loop detection
        // Track crashes using SharedPreferences - if 5+ crashes in 1 minute, abort initialization
        run {
            try {
                val crashPrefs = getSharedPreferences("crash_detection", android.content.Context.MODE_PRIVATE)
                val now = System.currentTimeMillis()
                val lastCrashTime = crashPrefs.getLong("last_crash_time", 0)
                val crashCount = crashPrefs.getInt("crash_counter", 0)

                // Check if last crash was more than 1 minute ago - reset counter
                if (now - lastCrashTime > 60_000L) {
                    // Reset counter for new time window
                    val editor = crashPrefs.edit()
                    editor.putLong("last_crash_time", now)
                    // A gap over 60s, or the first start ever (lastCrashTime 0), restarts the
                    // count at 1.
                    editor.putInt("crash_counter", 1)
                    editor.apply()
                } else {
                    // Within 1-minute window, increment counter if the last process crashed; an
                    // ordinary restart starts the count again
                    val newCount = if (lastExitWasCrash()) crashCount + 1 else 1
                    val editor = crashPrefs.edit()
                    editor.putLong("last_crash_time", now)
                    editor.putInt("crash_counter", newCount)
                    editor.apply()

                    // CRASH LOOP DETECTED: 5+ crashes in 1 minute
                    if (newCount >= 5) {
                        android.util.Log.e("ICalledTwiceApp", "SECURITY CRITICAL: Crash loop detected - $newCount crashes in 1 minute")
                        android.util.Log.e("ICalledTwiceApp", "App initialization blocked to prevent crash loop. User must clear app data to recover.")
                        android.util.Log.e("ICalledTwiceApp", "CRITICAL: Crash loop detected - preventing app initialization")

                        // DO NOT continue initialization - this would exacerbate the crash loop
                        return
                    } else {
                        android.util.Log.w("ICalledTwiceApp", "Crash detected ($newCount/5) - continuing initialization")
                    }
                }
            } catch (e: Exception) {
                // Defensive: If crash detection fails, log but don't break app startup
                android.util.Log.e("ICalledTwiceApp", "Error checking crash loop", e)
            }
        }

        instance = this
        // SupervisorJob keeps one failing launch from cancelling the other jobs in this scope.
        coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

        // Initialize preferences manager
        prefs = PreferencesManager.getInstance(this)

        // Create notification channels
        ICTNotifications.createNotificationChannels(this)

        // Check for safe mode on startup
        SafeModeDetector.checkOnStartup(this)
    }

    /** Whether the previous process of this app crashed; Android records the reason from version 11 on. */
    private fun lastExitWasCrash(): Boolean =
        android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R && getSystemService(android.app.ActivityManager::class.java)
            ?.getHistoricalProcessExitReasons(packageName, 0, 1)?.firstOrNull()?.reason.let {
                it == android.app.ApplicationExitInfo.REASON_CRASH || it == android.app.ApplicationExitInfo.REASON_CRASH_NATIVE
            }

    /**
     * Schedules periodic service health checks with WorkManager.
     * These run every 5 minutes in lockdown mode and every 15 minutes otherwise.
     */
    internal fun scheduleServiceHealthChecks(isLockdownMode: Boolean) {
        try {
            // This tag is also the unique work name, so lockdown and normal checks form two
            // separate chains. The same literals are used for cancellation in
            // cancelLockdownServiceResilience and initializeLockdownServiceResilience and must
            // stay in sync.
            val workTag = if (isLockdownMode) {
                "ICT_SERVICE_MONITOR_LOCKDOWN"
            } else {
                "ICT_SERVICE_MONITOR_NORMAL"
            }

            // Expedited checks during lockdown (5 min), normal checks otherwise (15 min)
            val repeatIntervalMinutes = if (isLockdownMode) 5L else 15L

            val constraints = Constraints(
                requiresBatteryNotLow = false,
                requiresCharging = false,
                requiresDeviceIdle = false,
                requiresStorageNotLow = false
            )

            // WorkManager raises periodic intervals under 15 minutes to 15, so each lockdown check
            // is one-time work that ServiceHealthCheckWorker schedules again.
            if (isLockdownMode) {
                WorkManager.getInstance(this).enqueueUniqueWork(
                    workTag,
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequestBuilder<ServiceHealthCheckWorker>()
                        .setConstraints(constraints)
                        .addTag(workTag)
                        .setInitialDelay(repeatIntervalMinutes, TimeUnit.MINUTES)
                        .build()
                )
                return
            }

            val serviceHealthCheckRequest = PeriodicWorkRequestBuilder<ServiceHealthCheckWorker>(
                repeatIntervalMinutes, TimeUnit.MINUTES
            )
                .setConstraints(constraints)
                .addTag(workTag)
                .setInitialDelay(1, TimeUnit.MILLISECONDS)
                .build()

            // UPDATE replaces the request under an existing name rather than enqueueing a
            // duplicate, so repeated calls keep a single chain per tag.
            WorkManager.getInstance(this).enqueueUniquePeriodicWork(
                workTag,
                ExistingPeriodicWorkPolicy.UPDATE,
                serviceHealthCheckRequest
            )
        } catch (e: Throwable) {
            android.util.Log.e("ICalledTwiceApp", "Failed to schedule service health checks", e)
        }
    }

    /**
     * Cancel lockdown-specific service resilience checks
     */
    fun cancelLockdownServiceResilience() {
        try {
            val lockdownTag = "ICT_SERVICE_MONITOR_LOCKDOWN"
            WorkManager.getInstance(this).cancelAllWorkByTag(lockdownTag)
        } catch (e: Exception) {
            android.util.Log.e("ICalledTwiceApp", "Error cancelling lockdown resilience", e)
        }
    }

    /**
     * Initialize lockdown service resilience if currently in lockdown mode
     */
    fun initializeLockdownServiceResilience() {
        if (prefs.isLockdownActive()) {
            coroutineScope?.launch {
                // The service is started and work is scheduled on the main thread, which matches
                // the thread used by startMonitoring and startMonitorsIfEligible.
                withContext(Dispatchers.Main) {

                    // Cancel any existing normal monitoring checks
                    try {
                        val normalTag = "ICT_SERVICE_MONITOR_NORMAL"
                        WorkManager.getInstance(this@ICalledTwice).cancelAllWorkByTag(normalTag)
                    } catch (e: Exception) {
                        android.util.Log.e("ICalledTwiceApp", "Error cancelling normal monitoring", e)
                    }

                    // Start the service immediately if it's not running
                    ensureServiceRunning()

                    // Schedule expedited service health checks
                    scheduleServiceHealthChecks(true)
                }
            }
        }
    }

    /**
     * Ensure service is running
     */
    fun ensureServiceRunning(): Boolean {
        return try {
            if (!prefs.isSetupComplete) {
                // This return leaves the function with false. It does not just end the try
                // expression.
                return false
            }

            if (CallMonitorService.isServiceRunning()) {
                return true
            }

            // Start the service
            CallMonitorService.start(this)

            // true means a start was requested, not that the service has confirmed it is running.
            true
        } catch (e: Throwable) {
            android.util.Log.e("ICalledTwiceApp", "Failed to ensure service running", e)
            false
        }
    }

    /**
     * Start monitoring if setup is complete
     */
    fun startMonitoring() {
        if (!prefs.isSetupComplete) {
            android.util.Log.w("ICalledTwiceApp", "Cannot start monitoring - setup not complete")
            return
        }

        coroutineScope?.launch {
            withContext(Dispatchers.Main) {
                if (!CallMonitorService.isServiceRunning()) {

                    // Start service
                    CallMonitorService.start(this@ICalledTwice)

                    // Verify service started after brief delay
                    kotlinx.coroutines.delay(500)

                    // Failure is only logged. Health checks are still scheduled below.
                    if (!CallMonitorService.isServiceRunning()) {
                        android.util.Log.e("ICalledTwiceApp", "CallMonitorService failed to start")
                    }
                }

                // Schedule service health checks
                scheduleServiceHealthChecks(false)
            }
        }
    }

    /**
     * Start CallMonitorService if setup is complete, the device is provisioned
     * and monitoring is active.
     */
    fun startMonitorsIfEligible() {
        coroutineScope?.launch {
            // Short delay before checking eligibility
            kotlinx.coroutines.delay(150)
            withContext(Dispatchers.Main) {
                val setupComplete = prefs.isSetupComplete
                val provisioned = prefs.isProvisioned()
                val monitoringActive = prefs.isMonitoringActive

                if (setupComplete && provisioned && monitoringActive) {
                    if (!CallMonitorService.isServiceRunning()) {
                        CallMonitorService.start(this@ICalledTwice)
                    }
                }
            }
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        // The system calls onTerminate only in emulated environments, never on real devices, so
        // this cleanup cannot be relied on.
        coroutineScope?.cancel()
        coroutineScope = null
        instance = null
    }

    companion object {
        /**
         * Volatile makes the assignment in onCreate visible to threads that call get().
         */
        @Volatile
        var instance: ICalledTwice? = null
            private set

        /**
         * Safely get application instance with null check
         * @throws IllegalStateException if application is not initialized
         */
        fun get(): ICalledTwice {
            // The field is copied once so a concurrent onTerminate cannot null it between the
            // check and the return.
            val current = instance
            return if (current != null) {
                current
            } else {
                throw IllegalStateException("ICalledTwice Application not initialized yet")
            }
        }
    }
}
