/*
 * Turns the guest network off through RouterController and mirrors progress and the result into
 * two status states plus a testing flag. The public task wraps the private function as a
 * launchable suspend lambda.
 */
package com.gartevo.icalledtwice.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevo.icalledtwice.R
import com.gartevo.icalledtwice.router.RouterController
import kotlinx.coroutines.CoroutineScope

private suspend fun runGuestToggleOff(
    context: Context,
    isTestingState: MutableState<Boolean>,
    guestTestManualStatusState: MutableState<String>,
    guestTestStatusState: MutableState<String>
) {
    isTestingState.value = true
    guestTestManualStatusState.value = context.getString(R.string.router_testing_off)
    // Both status states get the same text here and again after the call, so either display shows
    // identical progress.
    guestTestStatusState.value = context.getString(R.string.router_testing_off)

    val (success, detail) = RouterController.toggleGuestNetwork(
        context,
        enable = false
    )

    // detail is formatted into the success string or the failure string either way, so the reason
    // returned by the router call is shown in both cases.
    val result = if (success) {
        context.getString(R.string.router_test_success_off, detail)
    } else {
        context.getString(R.string.router_test_failed, detail)
    }
    guestTestManualStatusState.value = result
    guestTestStatusState.value = result
    isTestingState.value = false
}

/** The coroutine the router setup screen's "Test OFF" launches. */
fun runGuestToggleOffTask(
    context: Context,
    isTestingState: MutableState<Boolean>,
    guestTestManualStatusState: MutableState<String>,
    guestTestStatusState: MutableState<String>
): suspend CoroutineScope.() -> Unit = {
    runGuestToggleOff(context, isTestingState, guestTestManualStatusState, guestTestStatusState)
}
