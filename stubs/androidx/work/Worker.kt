// Stand-in for androidx.work (work-runtime): Worker, work done synchronously.
package androidx.work

import android.content.Context
import android.util.Log

/** A worker whose [doWork] runs synchronously on the main looper callback that starts the run. */
abstract class Worker(context: Context, workerParams: WorkerParameters) : ListenableWorker(context, workerParams) {

    abstract fun doWork(): Result

    internal override fun startWork(onResult: (Result) -> Unit) {
        val result = try {
            // The real Worker runs doWork on a background executor.
            doWork()
        } catch (e: Exception) {
            // As WorkManager does, work that throws has failed.
            Log.e("WM-WorkerWrapper", "${javaClass.name} failed because it threw an exception", e)
            Result.failure()
        }
        onResult(result)
    }
}
