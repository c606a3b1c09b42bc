// Stand-in for androidx.work (work-runtime): OneTimeWorkRequest and OneTimeWorkRequestBuilder.
package androidx.work

/** Work that runs once (again after a retry) and then has succeeded or failed. */
class OneTimeWorkRequest internal constructor(builder: Builder) : WorkRequest(builder) {

    class Builder(workerClass: Class<out ListenableWorker>) : WorkRequest.Builder<Builder, OneTimeWorkRequest>(workerClass) {
        override fun build(): OneTimeWorkRequest = OneTimeWorkRequest(this)

        internal override val thisObject: Builder get() = this
    }
}

inline fun <reified W : ListenableWorker> OneTimeWorkRequestBuilder(): OneTimeWorkRequest.Builder =
    OneTimeWorkRequest.Builder(W::class.java)
