// Stand-in for androidx.work (work-runtime): CoroutineWorker, work done in a coroutine.
package androidx.work

import android.content.Context
import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A worker whose suspending [doWork] runs in a coroutine on Dispatchers.Main, Robolectric's main
 * looper. It starts at once on the callback that starts the run and goes on to its first suspension;
 * after that (a delay, a timeout, a wait for a broadcast, a switch to another dispatcher) it goes on
 * as the main looper is idled, so its delays follow Robolectric's clock and the broadcasts it waits for
 * can be delivered. (The real CoroutineWorker runs on Dispatchers.Default.)
 */
abstract class CoroutineWorker(appContext: Context, params: WorkerParameters) : ListenableWorker(appContext, params) {
    private var job: Job? = null

    abstract suspend fun doWork(): Result

    /**
     * The real startWork returns a ListenableFuture of the Result; here the Result is handed to
     * onResult instead.
     */
    internal override fun startWork(onResult: (Result) -> Unit) {
        job = CoroutineScope(Dispatchers.Main).launch(start = CoroutineStart.UNDISPATCHED) {
            val result = try {
                doWork()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // As WorkManager does, work that throws has failed.
                Log.e("WM-WorkerWrapper", "${this@CoroutineWorker.javaClass.name} failed because it threw an exception", e)
                Result.failure()
            }
            onResult(result)
        }
    }

    internal override fun stop() {
        job?.cancel()
    }
}
