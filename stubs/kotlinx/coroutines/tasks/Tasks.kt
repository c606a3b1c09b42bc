// Stand-in for kotlinx-coroutines-play-services: await() of the Tasks stand-in.
package kotlinx.coroutines.tasks

import com.google.android.gms.tasks.Task

@Suppress("UNCHECKED_CAST")
suspend fun <T> Task<T>.await(): T {
    // Never suspends, unlike the library's await, which waits for completion.
    exception?.let { throw it }
    return result as T
}
