package com.gartevo.icalledtwice.ui.setup

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import com.gartevo.icalledtwice.router.RouterBrand
import com.gartevo.icalledtwice.utils.PermissionsHelper
import network.WifiFingerprint
import routerscan.DetailsAvailable
import routerscan.PermissionRequired
import routerscan.ReturnRequired
import routerscan.RouterScanState
import routerscan.ScanError
import routerscan.SetupAvailable

/**
 * The router scan of the setup flow: reads the Wi-Fi network the phone is on (WifiFingerprint),
 * takes the default gateway as the router's admin address and recognises the router's brand from
 * the network name. The screen shows [title], [details] and a card for [scanState].
 */
class RouterScanViewModel : ViewModel() {
    /**
     * Starting true shows the loading state before the first scan finishes.
     */
    val isLoading: MutableState<Boolean> = mutableStateOf(true)
    val title: MutableState<String> = mutableStateOf("Scanning your network…")
    val details: MutableState<String?> = mutableStateOf(null)
    val scanState: MutableState<RouterScanState?> = mutableStateOf(null)

    /** Scans once; the result replaces the previous one. */
    fun scan(context: Context) {
        // Every exit path, including the early returns, clears loading in the finally block.
        isLoading.value = true
        try {
            if (!hasWifiPermissions(context)) {
                show("Find your router", null, PermissionRequired)
                return
            }
            // Null here means the phone is not on a Wi-Fi network.
            val fingerprint = WifiFingerprint.getCurrentFingerprint(context)
            if (fingerprint == null) {
                show("Not connected to Wi-Fi", "Connect this phone to your home Wi-Fi network, then set up the router.", ReturnRequired)
                return
            }
            // Without a known gateway the admin address stays empty; no address is guessed.
            val url = fingerprint.defaultGateway?.let { "http://$it" } ?: ""
            val brand = detectBrand(fingerprint.ssid)
            val summary = "Network: ${fingerprint.ssid.ifBlank { "(hidden)" }}\nRouter address: ${url.ifBlank { "unknown" }}" +
                "\nRouter: ${brand?.name ?: "not recognised"}"
            if (brand != null) {
                show("Supported router found", summary, SetupAvailable(brand, url))
            } else {
                show("Router not recognised", summary, DetailsAvailable(null, url))
            }
        } catch (e: Exception) {
            Log.e(TAG, "Router scan failed", e)
            // A null message falls back to the exception's simple class name.
            show("Router scan failed", null, ScanError(e.message ?: e.javaClass.simpleName, e))
        } finally {
            isLoading.value = false
        }
    }

    /**
     * Title, details and state are always written together, so the screen never mixes two scan
     * results.
     */
    private fun show(newTitle: String, newDetails: String?, state: RouterScanState) {
        title.value = newTitle
        details.value = newDetails
        scanState.value = state
    }

    /** The permissions the scan needs: fine location, and on Android 13+ nearby Wi-Fi devices. */
    private fun hasWifiPermissions(context: Context): Boolean {
        // Fine location is always required; NEARBY_WIFI_DEVICES is added only when
        // PermissionsHelper reports it is needed.
        val needed = listOf(Manifest.permission.ACCESS_FINE_LOCATION) +
            if (PermissionsHelper.needsNearbyWifiDevices()) listOf(Manifest.permission.NEARBY_WIFI_DEVICES) else emptyList()
        return needed.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }

    /** TP-Link routers and mesh systems keep their maker in the default network name. */
    private fun detectBrand(ssid: String): RouterBrand? {
        // Dashes, underscores and spaces are removed, so "TP-Link_5G" becomes "tplink5g" and "Deco
        // M5" becomes "decom5".
        val name = ssid.lowercase().replace("-", "").replace("_", "").replace(" ", "")
        return if (name.contains("tplink") || name.startsWith("deco")) RouterBrand.TPLINK else null
    }

    private companion object {
        const val TAG = "RouterScanViewModel"
    }
}
