// Stand-in for androidx.work (work-runtime): ExistingWorkPolicy.
package androidx.work

/** What enqueueUniqueWork does when work of the same name exists. */
enum class ExistingWorkPolicy {
    /** Cancel and delete the existing work, then enqueue the new one. */
    REPLACE,
}
