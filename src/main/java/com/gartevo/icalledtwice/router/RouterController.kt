package com.gartevo.icalledtwice.router

import android.content.Context
import android.util.Log
import app.router.RouterActionStats
import com.gartevo.icalledtwice.managers.PreferencesManager

/**
 * The app's router control: works from the saved router location (the lowest contact's), with
 * its admin password decrypted, through the router's admin web API.
 */
object RouterController {
    private const val TAG = "RouterController"

    /** Result of a router check, with the text the setup screen shows. */
    data class RouterStatus(val connected: Boolean, val message: String)

    /**
     * Switches the guest network on or off. Returns success and a detail text for the status
     * line; every toggle is followed by the router health check (notification 9003 on decline).
     */
    suspend fun toggleGuestNetwork(context: Context, enable: Boolean): Pair<Boolean, String> {
        val profile = loadProfile(context) ?: return false to "No router saved - save the router settings first"
        if (!GuestNetworkRouterStrategy.validateAdminLogin(profile)) {
            return false to "Router admin password is required"
        }
        val state = if (enable) "on" else "off"
        val success = GuestNetworkRouterStrategy.toggleGuest(context, profile, enable)
        RouterActionStats.reportDegradedActions(context)
        return if (success) {
            true to "guest network '${profile.guestSsid}' switched $state at ${profile.adminUrl}"
        } else {
            false to "router at ${profile.adminUrl} did not switch the guest network $state - check the admin password and URL"
        }
    }

    /** Logs in to the saved router and reads its guest network settings. */
    suspend fun checkRouterStatus(context: Context): RouterStatus {
        val profile = loadProfile(context) ?: return RouterStatus(false, "No router saved")
        return try {
            val info = TplinkUnifiedController(context).discoverAPI(
                TplinkToggleArgs(
                    contactKey = profile.contactKey,
                    adminUrl = profile.adminUrl,
                    adminPass = profile.adminPass,
                    enableGuest = true,
                    enable24 = true,
                    guestSsid = profile.guestSsid
                )
            )
            RouterStatus(true, "✅ Router connected\n${info ?: "No guest network settings reported"}")
        } catch (e: Exception) {
            Log.w(TAG, "Router check failed", e)
            RouterStatus(false, "❌ Router not reachable: ${e.message}")
        }
    }

    private fun loadProfile(context: Context): RouterProfile? {
        val prefs = PreferencesManager.getInstance(context)
        val location = prefs.findMatchingLocationAny() ?: return null
        return RouterProfile(location.contactKey, location.adminUrl, prefs.decrypt(location.adminPassword), location.guestSsid)
    }
}
