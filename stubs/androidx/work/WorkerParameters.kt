// Stand-in for androidx.work (work-runtime): WorkerParameters.
package androidx.work

import java.util.UUID

/** What WorkManager hands a worker it constructs: the work's id, input, tags and run attempt. */
class WorkerParameters(
    val id: UUID,
    val inputData: Data,
    tags: Collection<String>,
    val runAttemptCount: Int,
) {
    val tags: Set<String> = tags.toSet()
}
