package com.gartevo.icalledtwice

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

/**
 * Periodic check that restarts CallMonitorService when it is not running. A lockdown check
 * schedules the next one while the lockdown lasts.
 */
class ServiceHealthCheckWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val app = ICalledTwice.get()
        app.ensureServiceRunning()
        if ("ICT_SERVICE_MONITOR_LOCKDOWN" in tags && app.prefs.isLockdownActive()) app.scheduleServiceHealthChecks(true)
        return Result.success()
    }
}
