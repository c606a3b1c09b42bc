package com.gartevo.icalledtwice

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

/**
 * Periodic check that restarts CallMonitorService when it is not running.
 */
class ServiceHealthCheckWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        ICalledTwice.get().ensureServiceRunning()
        return Result.success()
    }
}
