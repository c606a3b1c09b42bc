// Stand-in for androidx.work (work-runtime): WorkRequest and its Builder.
package androidx.work

import java.util.UUID
import java.util.concurrent.TimeUnit

/** One unit of work to enqueue: the worker class, its input, tags, initial delay and constraints. */
abstract class WorkRequest internal constructor(builder: Builder<*, *>) {
    /** A new id for every built request. */
    val id: UUID = UUID.randomUUID()
    internal val workerClass: Class<out ListenableWorker> = builder.workerClass
    internal val inputData: Data = builder.inputData
    internal val tags: Set<String> = builder.tags.toSet()
    internal val initialDelayMillis: Long = builder.initialDelayMillis
    internal val constraints: Constraints = builder.constraints

    abstract class Builder<B : Builder<B, *>, W : WorkRequest> internal constructor(
        internal val workerClass: Class<out ListenableWorker>,
    ) {
        // As in WorkManager, the worker's class name is always one of the tags.
        internal val tags: MutableSet<String> = linkedSetOf(workerClass.name)
        internal var inputData: Data = Data.EMPTY
        internal var initialDelayMillis: Long = 0
        internal var constraints: Constraints = Constraints()

        fun setInitialDelay(duration: Long, timeUnit: TimeUnit): B {
            initialDelayMillis = timeUnit.toMillis(duration)
            return thisObject
        }

        fun addTag(tag: String): B {
            tags.add(tag)
            return thisObject
        }

        fun setInputData(inputData: Data): B {
            this.inputData = inputData
            return thisObject
        }

        fun setConstraints(constraints: Constraints): B {
            this.constraints = constraints
            return thisObject
        }

        abstract fun build(): W

        internal abstract val thisObject: B
    }
}
