// Stand-in for androidx.work (work-runtime): PeriodicWorkRequest and PeriodicWorkRequestBuilder.
package androidx.work

import java.util.concurrent.TimeUnit

/** Work that runs once per interval until it is cancelled. */
class PeriodicWorkRequest internal constructor(builder: Builder) : WorkRequest(builder) {
    internal val intervalMillis: Long = builder.intervalMillis

    class Builder(
        workerClass: Class<out ListenableWorker>,
        repeatInterval: Long,
        repeatIntervalTimeUnit: TimeUnit,
    ) : WorkRequest.Builder<Builder, PeriodicWorkRequest>(workerClass) {
        // As WorkManager does, an interval under 15 minutes is raised to 15 minutes.
        internal val intervalMillis: Long =
            repeatIntervalTimeUnit.toMillis(repeatInterval).coerceAtLeast(MIN_PERIODIC_INTERVAL_MILLIS)

        override fun build(): PeriodicWorkRequest = PeriodicWorkRequest(this)

        internal override val thisObject: Builder get() = this
    }

    internal companion object {
        const val MIN_PERIODIC_INTERVAL_MILLIS: Long = 15 * 60 * 1000L
    }
}

inline fun <reified W : ListenableWorker> PeriodicWorkRequestBuilder(
    repeatInterval: Long,
    repeatIntervalTimeUnit: TimeUnit,
): PeriodicWorkRequest.Builder = PeriodicWorkRequest.Builder(W::class.java, repeatInterval, repeatIntervalTimeUnit)
