/*
 * Turns the guest network on, then tries to detect which band the guest SSID appeared on and
 * caches that band in preferences for "contact1". Progress and results go to two status states and
 * a testing flag, and the public task wraps this as a launchable suspend lambda. A failed toggle
 * ends early without band detection, and a failed detection still reports the toggle as a success.
 */
package com.gartevo.icalledtwice.ui.screens

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import com.gartevo.icalledtwice.R
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.router.GuestNetworkRouterStrategy
import com.gartevo.icalledtwice.router.RouterController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private suspend fun testGuestNetworkOn(
    context: Context,
    preferencesManager: PreferencesManager,
    isTestingState: MutableState<Boolean>,
    guestTestManualStatusState: MutableState<String>,
    guestTestStatusState: MutableState<String>,
    currentGuestSsidState: MutableState<String>
) {
    isTestingState.value = true
    guestTestManualStatusState.value = context.getString(R.string.router_testing_on)
    guestTestStatusState.value = context.getString(R.string.router_testing_on)

    val (success, detail) = RouterController.toggleGuestNetwork(
        context,
        enable = true
    )

    // On failure the testing flag is cleared here before returning, because the reset at the end
    // of the function is not reached.
    if (!success) {
        val result = context.getString(R.string.router_test_failed, detail)
        guestTestManualStatusState.value = result
        guestTestStatusState.value = result
        isTestingState.value = false
        return
    }

    // Detect and cache the guest network band after enabling
    delay(1500)
    // The detection runs only after the 1.5-second wait. The SSID is read from the state and
    // trimmed, and the lookup, the cache key and the log lines all use that trimmed value.
    val detectedBand = GuestNetworkRouterStrategy.detectGuestBand(
        context,
        currentGuestSsidState.value.trim()
    )
    
    if (detectedBand != null) {
        // Save the detected band to preferences
        preferencesManager.setGuestNetworkBand("contact1", currentGuestSsidState.value.trim(), detectedBand)
        // Both outcomes use the success string, with the band result appended to detail, for
        // example "<detail> - Detected on <band> band".
        val bandSuccess = context.getString(R.string.router_test_success_on, "$detail - Detected on $detectedBand band")
        guestTestManualStatusState.value = bandSuccess
        guestTestStatusState.value = bandSuccess
        Log.i("RouterSetupScreen", "✅ Band detected and cached: '${currentGuestSsidState.value.trim()}' → $detectedBand")
    } else {
        val bandFailure = context.getString(R.string.router_test_success_on, "$detail - Band detection failed (will retry during lockdown)")
        guestTestManualStatusState.value = bandFailure
        guestTestStatusState.value = bandFailure
        Log.w("RouterSetupScreen", "⚠️ Band detection failed for '${currentGuestSsidState.value.trim()}'")
    }
    
    isTestingState.value = false
}

/** The coroutine the router setup screen's "Test ON" (ScreenRefreshAction kind 1) launches. */
fun testGuestNetworkOnTask(
    context: Context,
    preferencesManager: PreferencesManager,
    isTestingState: MutableState<Boolean>,
    guestTestManualStatusState: MutableState<String>,
    guestTestStatusState: MutableState<String>,
    currentGuestSsidState: MutableState<String>
): suspend CoroutineScope.() -> Unit = {
    testGuestNetworkOn(context, preferencesManager, isTestingState, guestTestManualStatusState, guestTestStatusState, currentGuestSsidState)
}
