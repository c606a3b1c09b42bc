// Stand-in for androidx.work (work-runtime): ListenableWorker and its Result.
package androidx.work

import android.content.Context
import java.util.UUID

/**
 * Base of all workers. WorkManager constructs a subclass by reflection with (Context, WorkerParameters)
 * and starts it once per run.
 */
abstract class ListenableWorker(appContext: Context, workerParams: WorkerParameters) {
    val applicationContext: Context = appContext
    val id: UUID = workerParams.id
    val inputData: Data = workerParams.inputData
    val tags: Set<String> = workerParams.tags
    val runAttemptCount: Int = workerParams.runAttemptCount

    /** Runs the work and hands its result to [onResult], now or later on the main looper. */
    internal abstract fun startWork(onResult: (Result) -> Unit)

    /** Stops a run that has not finished (the work was cancelled); its result is then ignored. */
    internal open fun stop() {}

    /** The outcome of one run of work. */
    abstract class Result internal constructor() {
        abstract val outputData: Data

        class Success(override val outputData: Data = Data.EMPTY) : Result() {
            override fun equals(other: Any?): Boolean = other is Success && outputData == other.outputData
            override fun hashCode(): Int = 31 + outputData.hashCode()
            override fun toString(): String = "Success {mOutputData=$outputData}"
        }

        class Failure(override val outputData: Data = Data.EMPTY) : Result() {
            override fun equals(other: Any?): Boolean = other is Failure && outputData == other.outputData
            override fun hashCode(): Int = 37 + outputData.hashCode()
            override fun toString(): String = "Failure {mOutputData=$outputData}"
        }

        class Retry : Result() {
            override val outputData: Data get() = Data.EMPTY
            override fun equals(other: Any?): Boolean = other is Retry
            override fun hashCode(): Int = 41
            override fun toString(): String = "Retry"
        }

        companion object {
            @JvmStatic
            fun success(): Result = Success()

            @JvmStatic
            fun success(outputData: Data): Result = Success(outputData)

            @JvmStatic
            fun failure(): Result = Failure()

            @JvmStatic
            fun failure(outputData: Data): Result = Failure(outputData)

            /** Runs the work again after the backoff delay, with runAttemptCount one higher. */
            @JvmStatic
            fun retry(): Result = Retry()
        }
    }
}
