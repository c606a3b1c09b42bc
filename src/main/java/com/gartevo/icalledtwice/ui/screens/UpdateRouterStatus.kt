/*
 * Shows a checking message, then replaces it with the message from RouterController's status
 * check. The public task wraps this as a launchable suspend lambda.
 */
package com.gartevo.icalledtwice.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevo.icalledtwice.router.RouterController
import kotlinx.coroutines.CoroutineScope

private suspend fun updateRouterStatus(
    context: Context,
    routerStatus: MutableState<String>
) {
    // This is set before the suspending check, so the screen shows progress until the result
    // arrives.
    routerStatus.value = "Checking router connection..."

    val result = RouterController.checkRouterStatus(context)
    routerStatus.value = result.message
}

/** The coroutine the router setup screen's status check (LaunchActionCallback's default kind) launches. */
fun updateRouterStatusTask(context: Context, routerStatus: MutableState<String>): suspend CoroutineScope.() -> Unit = {
    updateRouterStatus(context, routerStatus)
}
