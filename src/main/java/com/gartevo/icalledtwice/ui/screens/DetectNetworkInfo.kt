/*
 * Reads the current Wi-Fi fingerprint once and publishes a readable summary of it into a Compose
 * state. The public task returns a suspend lambda wrapping the private function, so the caller
 * decides which coroutine scope launches it.
 */
package com.gartevo.icalledtwice.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import com.gartevo.icalledtwice.router.RouterBrand
import kotlinx.coroutines.CoroutineScope
import network.WifiFingerprint

/**
 * Writes a multi-line network summary (network, gateway, router and [adminUrl]) into
 * [networkSummary].
 */
private suspend fun detectNetworkInfo(
    context: Context,
    isDetectingState: MutableState<Boolean>,
    detectedRouter: RouterBrand,
    adminUrl: String,
    networkSummary: MutableState<String>
) {
    val fingerprint = WifiFingerprint.getCurrentFingerprint(context)
    // The flag is cleared whether or not a fingerprint came back, and nothing here sets it to
    // true.
    isDetectingState.value = false

    val info = buildString {
        if (fingerprint != null) {
            val gateway = fingerprint.defaultGateway
            val ssid = fingerprint.ssid

            // A blank SSID or the "<unknown ssid>" placeholder drops only the Network line; the
            // Router and Admin URL lines are still written.
            if (ssid.isNotBlank() && ssid != "<unknown ssid>") {
                appendLine("🌐 Network: $ssid")
            }

            if (!gateway.isNullOrBlank()) {
                appendLine("🔗 Gateway: $gateway")
            }

            appendLine("📡 Router: ${detectedRouter.name}")
            appendLine("🔍 Admin URL: $adminUrl")
        } else {
            // With no fingerprint the summary is just this one line, with no trailing newline.
            append("⚠️ Not connected to WiFi")
        }
    }
    networkSummary.value = info
}

/** The coroutine the router setup screen's Wi-Fi card runs: the current network summary. */
fun detectNetworkInfoTask(
    context: Context,
    isDetectingState: MutableState<Boolean>,
    detectedRouter: RouterBrand,
    adminUrl: String,
    networkSummary: MutableState<String>
): suspend CoroutineScope.() -> Unit = {
    detectNetworkInfo(context, isDetectingState, detectedRouter, adminUrl, networkSummary)
}
