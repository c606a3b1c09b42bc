// Stand-in for androidx.work (work-runtime): ExistingWorkPolicy.
package androidx.work

/** What enqueueUniqueWork does when unfinished work of the same name exists. */
enum class ExistingWorkPolicy {
    /** Cancel and delete the existing work, then enqueue the new one. */
    REPLACE,

    /** Keep the existing work and drop the new one. */
    KEEP,

    /** Run the new work after the existing one; if that failed or was cancelled, so is the new one. */
    APPEND,

    /** As APPEND, but after failed or cancelled work the new one starts a fresh chain. */
    APPEND_OR_REPLACE,
}
