// Stand-in for Google Play services Tasks (com.google.android.gms.tasks): a finished task with a
// result or an exception, as the licence server stand-in hands back.
package com.google.android.gms.tasks

class Task<T> internal constructor(val result: T?, val exception: Exception?) {
    companion object {
        fun <T> forResult(result: T): Task<T> = Task(result, null)
    }
}
