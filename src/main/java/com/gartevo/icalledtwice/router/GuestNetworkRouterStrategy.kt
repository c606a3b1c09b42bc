/*
 * Decides and checks the state of a guest Wi-Fi network from Android scans and switches it through
 * a router controller. `detectGuestBand` and `verifyGuestSsid` each check for a non-blank SSID,
 * scan permission and a `WifiManager`, then trigger scans, wait, and compare each scan result's
 * SSID with the guest SSID after normalizing both. `toggleGuest` passes the profile fields to
 * `TplinkUnifiedController.run` and turns any exception into false. The object keeps no state
 * between calls.
 */
package com.gartevo.icalledtwice.router

import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Build
import android.os.SystemClock
import android.util.Log
import androidx.core.content.ContextCompat
import kotlinx.coroutines.delay
import verification.VerificationResult

object GuestNetworkRouterStrategy {

    /**
     * Lets Java callers use this as a static method without going through the object's instance.
     */
    @JvmStatic
    fun hasWifiScanPermission(context: Context): Boolean {
        val fine = android.Manifest.permission.ACCESS_FINE_LOCATION
        val nearby = android.Manifest.permission.NEARBY_WIFI_DEVICES

        // From API 33 on, only `NEARBY_WIFI_DEVICES` is checked, so a granted fine-location
        // permission alone returns false there.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(context, nearby) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(context, fine) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Band detection using WiFi scan frequency.
     *
     * Scans for the guest SSID (not any SSID) and detects which frequency bands it appears on.
     *
     * Band mapping:
     *  - 2400-2500 MHz = 2.4GHz band
     *  - 5000-6000 MHz = 5GHz band
     *  - Both = same SSID seen on both bands
     */
    suspend fun detectGuestBand(context: Context, guestSsid: String): String? {
        // Each null return is logged with its own reason, but callers only see null, whatever the
        // cause.
        if (guestSsid.isBlank()) {
            Log.w("GuestNetworkVerifier", "Cannot detect band - guest SSID is blank")
            return null
        }

        if (!hasWifiScanPermission(context)) {
            Log.w("GuestNetworkVerifier", "Cannot detect band - missing WiFi scan permission")
            return null
        }

        // The service is taken from the application context so that the call does not depend on
        // the lifetime of the context that was passed in.
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: run {
            Log.e("GuestNetworkVerifier", "Cannot detect band - WifiManager unavailable")
            return null
        }

        // Trigger a scan to ensure fresh data
        try {
            // A failed or refused scan request only logs, and the method goes on to read whatever
            // results the system already holds.
            wifiManager.startScan()
        } catch (e: Exception) {
            Log.w("GuestNetworkVerifier", "Scan trigger failed for band detection: ${e.message}")
        }

        // Wait briefly for scan to complete
        delay(1000)

        // A null result list becomes empty, which ends in the not-found null below, while an
        // exception when reading ends the method at once.
        val results = try {
            wifiManager.scanResults ?: emptyList()
        } catch (e: Exception) {
            Log.w("GuestNetworkVerifier", "Cannot read scan results for band detection: ${e.message}")
            return null
        }

        // Filter for guest SSID match
        val guestResults = results.filter { scanResult ->
            val visibleSsid = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and later read the name through `wifiSsid`, whose string form can carry
                // surrounding quotes that the normalization removes.
                scanResult.wifiSsid?.toString().orEmpty()
            } else {
                scanResult.SSID.orEmpty()
            }
            // The match needs the whole name to be equal, ignoring case, so "Guest" does not match
            // "Guest-5G".
            visibleSsid.trim().normalizeGuestSsid().equals(guestSsid.trim().normalizeGuestSsid(), ignoreCase = true)
        }

        if (guestResults.isEmpty()) {
            Log.w("GuestNetworkVerifier", "⚠️ Guest SSID '$guestSsid' not found in WiFi scan - cannot detect band")
            return null
        }

        // Analyze frequencies to determine bands
        val has24GHz = guestResults.any { it.frequency in 2400..2500 }
        val has5GHz = guestResults.any { it.frequency in 5000..6000 }

        // A frequency outside both ranges is only logged, and the method returns null.
        val bands = when {
            has24GHz && has5GHz -> "both"
            has24GHz -> "2.4GHz"
            has5GHz -> "5GHz"
            else -> {
                Log.w("GuestNetworkVerifier", "⚠️ Guest SSID '$guestSsid' found but frequencies unexpected: ${guestResults.map { it.frequency }.joinToString()} MHz")
                null
            }
        }
        return bands
    }

    /**
     * Toggles guest Wi-Fi state through the router adapter.
     */
    suspend fun toggleGuest(context: Context, profile: RouterProfile, enable: Boolean): Boolean {
        return try {
            // A new controller is built on every call, so nothing carries over between toggles.
            val controller = TplinkUnifiedController(context)
            // Both `enableGuest` and `enable24` follow `enable`, so turning the guest network off
            // also asks for the 2.4 GHz guest radio to be turned off.
            controller.run(
                TplinkToggleArgs(
                    contactKey = profile.contactKey,
                    adminUrl = profile.adminUrl,
                    adminPass = profile.adminPass,
                    enableGuest = enable,
                    enable24 = enable,
                    guestSsid = profile.guestSsid
                )
            )
            // True means only that `run` returned without throwing, and nothing here looks at the
            // router's state afterwards.
            true
        } catch (e: Exception) {
            Log.e("TPLinkStrategy", "Guest toggle failed", e)
            false
        }
    }

    /**
     * Validates admin credentials are not blank.
     */
    fun validateAdminLogin(profile: RouterProfile): Boolean {
        return try {
            // Only `adminPass` is checked, so a blank `adminUrl` still passes.
            if (profile.adminPass.isBlank()) {
                Log.w("TPLinkStrategy", "Admin password is required")
                return false
            }
            true
        } catch (e: Exception) {
            Log.e("TPLinkStrategy", "Login validation failed", e)
            false
        }
    }

    /**
     * Verifies guest SSID presence/absence with whole-name matching.
     *
     * Functions:
     *  - Whole SSID matching, ignoring case (no substring matches)
     *  - Detailed diagnostic logging
     *  - Permission checks
     *  - Consecutive scan validation
     */
    suspend fun verifyGuestSsid(
        context: Context,
        guestSsid: String,
        expectVisible: Boolean,
        timeoutMs: Long
    ): VerificationResult {
        // The elapsed times reported later count from here, so they include the first refresh
        // scan's 900 ms.
        val startTime = SystemClock.elapsedRealtime()

        if (guestSsid.isBlank()) {
            return VerificationResult(
                false,
                "Guest SSID is blank - cannot verify",
                scanAttempts = 0,
                timeElapsedMs = 0,
                permissionWarning = null
            )
        }

        // A missing permission counts as success and is flagged through `permissionWarning`, so
        // callers need to read that field to tell "verified" from "skipped".
        if (!hasWifiScanPermission(context)) {
            Log.w("GuestNetworkVerifier", "⚠️ Missing Wi-Fi scan permission - cannot verify")
            return VerificationResult(
                true,
                "Wi-Fi scan permission missing - verification skipped (graceful degradation)",
                scanAttempts = 0,
                timeElapsedMs = 0,
                permissionWarning = "Missing permission - router toggle not verified"
            )
        }

        val appContext = context.applicationContext
        val wifiManager = appContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: run {
            Log.e("GuestNetworkVerifier", "❌ WifiManager unavailable")
            return VerificationResult(
                false,
                "WifiManager service unavailable",
                scanAttempts = 0,
                timeElapsedMs = 0,
                permissionWarning = null
            )
        }

        // This first scan and delay refresh the cached results before the deadline is set, so they
        // do not count against `timeoutMs`.
        try {
            wifiManager.startScan()
            delay(900) // Allow scan to refresh
        } catch (e: Exception) {
            Log.w("GuestNetworkVerifier", "Initial refresh scan failed (non-critical): ${e.message}")
        }

        var scanAttempts = 0
        val deadline = SystemClock.elapsedRealtime() + timeoutMs
        var consecutiveInvisible = 0
        var lastScanNetworkCount = 0

        // Each loop takes about 900 ms of scan wait plus up to 1000 ms of pacing, so a 10000 ms
        // timeout allows about six attempts, well below the 35-attempt cap.
        while (SystemClock.elapsedRealtime() < deadline && scanAttempts < 35) {
            scanAttempts++

            try {
                wifiManager.startScan()
            } catch (e: SecurityException) {
                Log.e("GuestNetworkVerifier", "Scan #$scanAttempts: SecurityException - permission revoked?", e)
                return VerificationResult(
                    false,
                    "Wi-Fi scan permission denied at runtime",
                    scanAttempts,
                    SystemClock.elapsedRealtime() - startTime,
                    null
                )
            } catch (e: Exception) {
                Log.w("GuestNetworkVerifier", "Scan #$scanAttempts: Scan trigger failed - ${e.message}")
            }

            delay(900)

            val results: List<ScanResult> = try {
                wifiManager.scanResults ?: emptyList()
            } catch (e: SecurityException) {
                Log.e("GuestNetworkVerifier", "Scan #$scanAttempts: Cannot read scan results - permission issue", e)
                return VerificationResult(
                    false,
                    "Cannot access Wi-Fi scan results",
                    scanAttempts,
                    SystemClock.elapsedRealtime() - startTime,
                    null
                )
            } catch (e: Exception) {
                Log.w("GuestNetworkVerifier", "Scan #$scanAttempts: Error reading scan results - ${e.message}")
                // Any other read error acts as an empty scan, which in invisible mode counts
                // toward the two consecutive absences.
                emptyList()
            }

            val seen = results.any { scanResult ->
                val visibleNetworkName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    scanResult.wifiSsid?.toString() ?: ""
                } else {
                    scanResult.SSID ?: ""
                }

                val normalizedVisibleNetworkName = visibleNetworkName.trim().normalizeGuestSsid()
                val normalizedGuestNetworkName = guestSsid.trim().normalizeGuestSsid()

                normalizedVisibleNetworkName.equals(normalizedGuestNetworkName, ignoreCase = true)
            }
            lastScanNetworkCount = results.size

            // For visibility, a single sighting is enough to return success.
            if (expectVisible && seen) {
                return VerificationResult(
                    true,
                    "Guest network visible in Wi-Fi scan",
                    scanAttempts,
                    SystemClock.elapsedRealtime() - startTime,
                    null
                )
            }

            // For invisibility, two scans in a row without the SSID are needed, so one missed scan
            // cannot confirm that it is off.
            if (!expectVisible && !seen) {
                consecutiveInvisible++
                if (consecutiveInvisible >= 2) {
                    return VerificationResult(
                        true,
                        "Guest network confirmed invisible after 2 consecutive scans",
                        scanAttempts,
                        SystemClock.elapsedRealtime() - startTime,
                        null
                    )
                }
            } else if (!expectVisible && seen) {
                // Seeing the SSID again resets the count, so a pattern such as absent, present,
                // absent leaves the count at 1.
                consecutiveInvisible = 0
            } else {
                Log.d("GuestNetworkVerifier", "Guest SSID not found yet, continuing...")
            }

            val remainingMs = deadline - SystemClock.elapsedRealtime()
            // The wait is cut to the time left, so the loop does not sleep much past the deadline
            // before the condition ends it.
            if (remainingMs > 1000) delay(1000) else if (remainingMs > 0) delay(remainingMs)
        }

        val finalElapsed = SystemClock.elapsedRealtime() - startTime

        // The attempt cap is tested first, so once 35 scans have run, that message wins over both
        // mode-specific messages.
        val errorMsg = if (scanAttempts >= 35) {
            "Maximum scan attempts (35) reached without confirmation"
        } else if (expectVisible) {
            "Guest SSID '$guestSsid' never appeared after $scanAttempts scans (${finalElapsed}ms). Last scan found $lastScanNetworkCount networks."
        } else {
            "Guest SSID '$guestSsid' still visible after $scanAttempts scans (${finalElapsed}ms). Consecutive absences: $consecutiveInvisible/2 required."
        }

        Log.e("GuestNetworkVerifier", "❌ VERIFICATION FAILED: $errorMsg")

        return VerificationResult(false, errorMsg, scanAttempts, finalElapsed, null)
    }

    /**
     * Trimming is applied before and after the transform, so surrounding whitespace never affects
     * a match. The transform drops the double quotes that WifiSsid.toString() puts around a UTF-8
     * name.
     */
    private fun String.normalizeGuestSsid(): String =
        removeSurrounding("\"").trim()
}
