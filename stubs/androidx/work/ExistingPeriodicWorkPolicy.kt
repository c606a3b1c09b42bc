// Stand-in for androidx.work (work-runtime): ExistingPeriodicWorkPolicy.
package androidx.work

/** What enqueueUniquePeriodicWork does when unfinished work of the same name exists. */
enum class ExistingPeriodicWorkPolicy {
    /** Keep the existing work and drop the new one. */
    KEEP,

    /** Deprecated name of CANCEL_AND_REENQUEUE. */
    REPLACE,

    /** Update the existing work (same id, same pending run) to the new request. */
    UPDATE,

    /** Cancel and delete the existing work, then enqueue the new one. */
    CANCEL_AND_REENQUEUE,
}
