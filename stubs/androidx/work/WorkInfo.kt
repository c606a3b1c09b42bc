// Stand-in for androidx.work (work-runtime): WorkInfo, a snapshot of one enqueued request.
package androidx.work

import java.util.UUID

/** The state of one enqueued request when it was read. */
class WorkInfo internal constructor(
    val id: UUID,
    val state: State,
    val tags: Set<String>,
    val outputData: Data,
    val runAttemptCount: Int,
) {
    enum class State {
        ENQUEUED, RUNNING, SUCCEEDED, FAILED, CANCELLED;

        val isFinished: Boolean get() = this == SUCCEEDED || this == FAILED || this == CANCELLED
    }

    override fun toString(): String =
        "WorkInfo{id='$id', state=$state, outputData=$outputData, tags=$tags, runAttemptCount=$runAttemptCount}"
}
