// Stand-in for androidx.work (work-runtime): WorkManager, over Robolectric's main looper.
package androidx.work

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import androidx.work.WorkInfo.State
import com.google.common.util.concurrent.ListenableFuture
import java.util.UUID

/**
 * Keeps enqueued work and runs it on the main looper: a run is posted with the request's initial
 * delay, so it happens when a test advances Robolectric's clock past it, e.g.
 * `shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))`. Unique names follow the
 * policies the app uses, tags and names cancel, a retry runs again after the backoff (30 s doubling per attempt,
 * up to 5 h) and periodic work runs once per interval until cancelled. The work of one Application
 * lives as long as that Application (under Robolectric, one test).
 * The real enqueue and cancel methods return an Operation; here they return nothing. The WorkInfo
 * getters' futures are already done when returned.
 */
class WorkManager private constructor(private val context: Context) {
    private val handler = Handler(Looper.getMainLooper())
    private val works = ArrayList<Work>()
    private val uniqueWork = HashMap<String, MutableList<Work>>()

    /** One enqueued request and its state. UPDATE may swap its request; its id stays. */
    private inner class Work(var request: WorkRequest, var state: State) {
        val id: UUID = request.id
        var runAttemptCount = 0
        var outputData = Data.EMPTY
        var worker: ListenableWorker? = null
        val runnable = Runnable { start(this) }

        fun info() = WorkInfo(id, state, request.tags, outputData, runAttemptCount)
    }

    /** REPLACE, the one policy the app uses: the existing work is cancelled and deleted. */
    @Synchronized
    fun enqueueUniqueWork(uniqueWorkName: String, existingWorkPolicy: ExistingWorkPolicy, request: OneTimeWorkRequest) {
        replace(uniqueWorkName)
        add(Work(request, State.ENQUEUED), uniqueWorkName)
    }

    @Synchronized
    fun enqueueUniquePeriodicWork(
        uniqueWorkName: String,
        existingPeriodicWorkPolicy: ExistingPeriodicWorkPolicy,
        request: PeriodicWorkRequest,
    ) {
        val current = uniqueWork[uniqueWorkName].orEmpty().lastOrNull()?.takeIf { !it.state.isFinished }
        if (current != null) {
            when (existingPeriodicWorkPolicy) {
                ExistingPeriodicWorkPolicy.KEEP -> return
                ExistingPeriodicWorkPolicy.UPDATE -> {
                    // The pending run stays; it and the runs after it use the new request.
                    current.request = request
                    return
                }
            }
        }
        replace(uniqueWorkName)
        add(Work(request, State.ENQUEUED), uniqueWorkName)
    }

    @Synchronized
    fun cancelAllWorkByTag(tag: String) {
        works.filter { tag in it.request.tags }.forEach(::cancel)
    }

    @Synchronized
    fun cancelUniqueWork(uniqueWorkName: String) {
        uniqueWork[uniqueWorkName].orEmpty().forEach(::cancel)
    }

    /** The work carrying [tag], in the order it was enqueued (a cancelled one stays, as CANCELLED). */
    @Synchronized
    fun getWorkInfosByTag(tag: String): ListenableFuture<List<WorkInfo>> =
        DoneFuture(works.filter { tag in it.request.tags }.map { it.info() })

    /** The work under [uniqueWorkName], in the order it was enqueued. */
    @Synchronized
    fun getWorkInfosForUniqueWork(uniqueWorkName: String): ListenableFuture<List<WorkInfo>> =
        DoneFuture(uniqueWork[uniqueWorkName].orEmpty().map { it.info() })

    /** Cancels and deletes the work under [name], as REPLACE does. */
    private fun replace(name: String) {
        uniqueWork.remove(name)?.forEach {
            cancel(it)
            works.remove(it)
        }
    }

    private fun add(work: Work, name: String) {
        works.add(work)
        uniqueWork.getOrPut(name) { ArrayList() }.add(work)
        // Constraints are never checked here, unlike the real WorkManager, which keeps work
        // ENQUEUED until they hold.
        handler.postDelayed(work.runnable, work.request.initialDelayMillis)
    }

    private fun cancel(work: Work) {
        if (work.state.isFinished) return
        handler.removeCallbacks(work.runnable)
        work.state = State.CANCELLED
        work.worker?.stop()
        work.worker = null
    }

    private fun start(work: Work) {
        val params = synchronized(this) {
            if (work.state != State.ENQUEUED) return
            work.state = State.RUNNING
            WorkerParameters(work.id, work.request.inputData, work.request.tags, work.runAttemptCount)
        }
        val startedAt = SystemClock.uptimeMillis()
        val worker = try {
            work.request.workerClass
                .getConstructor(Context::class.java, WorkerParameters::class.java)
                .newInstance(context, params)
        } catch (e: ReflectiveOperationException) {
            Log.e(TAG, "Could not create worker ${work.request.workerClass.name}", e)
            return finish(work, ListenableWorker.Result.failure(), startedAt)
        }
        synchronized(this) { work.worker = worker }
        worker.startWork { result -> finish(work, result, startedAt) }
    }

    @Synchronized
    private fun finish(work: Work, result: ListenableWorker.Result, startedAt: Long) {
        if (work.state != State.RUNNING) return // cancelled while it ran
        work.worker = null
        val request = work.request
        when {
            result is ListenableWorker.Result.Retry -> {
                work.state = State.ENQUEUED
                work.runAttemptCount++
                val backoff = DEFAULT_BACKOFF_DELAY_MILLIS shl (work.runAttemptCount - 1).coerceAtMost(20)
                handler.postDelayed(work.runnable, backoff.coerceAtMost(MAX_BACKOFF_MILLIS))
            }
            request is PeriodicWorkRequest -> {
                // Success or failure, periodic work waits for its next interval.
                work.state = State.ENQUEUED
                work.runAttemptCount = 0
                handler.postAtTime(work.runnable, startedAt + request.intervalMillis)
            }
            else -> {
                work.state = if (result is ListenableWorker.Result.Success) State.SUCCEEDED else State.FAILED
                work.outputData = result.outputData
            }
        }
    }

    companion object {
        private const val TAG = "WM-WorkManager"
        private const val DEFAULT_BACKOFF_DELAY_MILLIS = 30_000L
        private const val MAX_BACKOFF_MILLIS = 5 * 60 * 60 * 1000L
        private var instance: WorkManager? = null

        /** The WorkManager of the context's Application, set up from it if it is a Configuration.Provider. */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): WorkManager {
            val app = context.applicationContext
            instance?.let { if (it.context === app) return it }
            // As on first use of WorkManager, the Application's configuration is read (and so checked).
            (app as? Configuration.Provider)?.workManagerConfiguration
            // A different Application replaces the instance and its work, unlike the real
            // WorkManager, which is one per process; the configuration that was read is not
            // applied.
            return WorkManager(app).also { instance = it }
        }
    }
}

/** A future that is done when made: the WorkInfo getters read the state at once. */
private class DoneFuture<V>(private val value: V) : ListenableFuture<V> {
    override fun addListener(listener: Runnable, executor: java.util.concurrent.Executor) = executor.execute(listener)
    override fun cancel(mayInterruptIfRunning: Boolean) = false
    override fun isCancelled() = false
    override fun isDone() = true
    override fun get(): V = value
    override fun get(timeout: Long, unit: java.util.concurrent.TimeUnit): V = value
}
