/*
 * Runs a one-off API discovery against the router at a given address and routes the outcome into
 * three Compose states. The captured API text goes into one state on success, an error message
 * into another otherwise, and a discovering flag is cleared at the end. The public task wraps the
 * private function in a suspend lambda for a coroutine scope to launch.
 */
package com.gartevo.icalledtwice.ui.screens

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import com.gartevo.icalledtwice.router.TplinkToggleArgs
import com.gartevo.icalledtwice.router.TplinkUnifiedController
import kotlinx.coroutines.CoroutineScope

/**
 * Runs discovery with a fixed probe for "contact1" that enables the guest network (and its
 * 2.4 GHz band) with no SSID, using the current password.
 */
private suspend fun discoverTplinkApi(
    context: Context,
    routerIp: String,
    passwordState: MutableState<String>,
    discoveredApiInfoState: MutableState<String?>,
    errorMessageState: MutableState<String?>,
    isDiscoveringState: MutableState<Boolean>
) {
    try {
        val controller = TplinkUnifiedController(context)
        // routerIp goes in as adminUrl as it stands. The password is read from its state when the
        // coroutine runs, not when the task lambda is built.
        val testArgs = TplinkToggleArgs(
            contactKey = "contact1",
            adminUrl = routerIp,
            adminPass = passwordState.value,
            enableGuest = true,
            enable24 = true,
            guestSsid = null
        )

        val apiInfo = controller.discoverAPI(testArgs)
        if (apiInfo != null) {
            discoveredApiInfoState.value = apiInfo
        } else {
            // A null result is reported as an error, but discoveredApiInfoState keeps any value
            // from an earlier run.
            errorMessageState.value = "No API data captured"
        }
    } catch (e: Exception) {
        errorMessageState.value = "Discovery failed: ${e.message}"
        Log.e("UnsupportedRouterScreen", "API discovery failed", e)
    } finally {
        // This runs on success, on a null result and on an exception alike, so the discovering
        // flag always ends false; nothing here sets it true.
        isDiscoveringState.value = false
    }
}

/** The coroutine the unsupported-router screen's "Discover" (ScreenRefreshAction's default kind) launches. */
fun discoverTplinkApiTask(
    context: Context,
    routerIp: String,
    passwordState: MutableState<String>,
    discoveredApiInfoState: MutableState<String?>,
    errorMessageState: MutableState<String?>,
    isDiscoveringState: MutableState<Boolean>
): suspend CoroutineScope.() -> Unit = {
    discoverTplinkApi(context, routerIp, passwordState, discoveredApiInfoState, errorMessageState, isDiscoveringState)
}
