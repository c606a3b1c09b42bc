// Stand-in for androidx.work (work-runtime): ExistingPeriodicWorkPolicy.
package androidx.work

/** What enqueueUniquePeriodicWork does when unfinished work of the same name exists. */
enum class ExistingPeriodicWorkPolicy {
    /** Keep the existing work and drop the new one. */
    KEEP,

    /** Update the existing work (same id, same pending run) to the new request. */
    UPDATE,
}
