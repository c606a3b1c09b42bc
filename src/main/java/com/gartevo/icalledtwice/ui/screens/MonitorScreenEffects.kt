@file:JvmName("MonitorScreenEffects")

package com.gartevo.icalledtwice.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.gartevo.icalledtwice.ICalledTwice
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.services.CallMonitorService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** How often the monitor screen re-reads the missed-call counts and permission states while shown. */
private const val POLL_INTERVAL_MS = 5_000L

/** Navigation targets the monitor screen's buttons request (MonitorScreen's navigation target state). */
const val NAV_EDIT_CONTACTS = 0
const val NAV_ROUTER_SETUP = 1
const val NAV_HEALTH_CHECK = 2
const val NAV_PERMISSIONS = 3
const val NAV_DISABLE_PROTECTION = 4

/**
 * Reads the emergency contacts, the CallMonitorService counts and every permission state into the
 * monitor screen's states.
 */
private fun loadMonitorState(
    prefs: PreferencesManager,
    context: Context,
    missedCalls: MutableState<Any?>,
    missedCallCount: MutableIntState,
    lastMissedCaller: MutableState<Any?>,
    states: Array<MutableState<*>>,
) {
    missedCalls.value = prefs.emergencyContacts
    val running = CallMonitorService.isServiceRunning()
    // The count is 0 whenever the service is not running, so a stopped service never shows an old
    // total.
    missedCallCount.intValue = if (running) CallMonitorService.getTotalMissedCallCount() else 0
    // This is null when no missed call is recorded. Only the first component of the returned info
    // is kept.
    lastMissedCaller.value = CallMonitorService.getLastMissedCallInfo()?.first
    // The order of the states must match refreshPermissionStates' parameters: index 0 is call
    // permissions and index 9 is the detection method. Both effects build the array in this order.
    @Suppress("UNCHECKED_CAST")
    MonitorScreenKt.refreshPermissionStates(
        context, states[0] as MutableState<Any?>, states[1] as MutableState<Any?>, states[2] as MutableState<Any?>,
        states[3] as MutableState<Any?>, states[4] as MutableState<Any?>, states[5] as MutableState<Any?>,
        states[6] as MutableState<Any?>, states[7] as MutableState<Any?>, states[8] as MutableState<Any?>,
        states[9] as MutableState<Any?>,
    )
}

/** MonitorScreen's refresh effect (keyed on its refresh trigger): one reload, with the busy flag set meanwhile. */
fun refreshEffect(
    prefs: PreferencesManager,
    scope: CoroutineScope,
    missedCalls: MutableState<Any?>,
    context: Context,
    hasCallPermissions: MutableState<*>,
    hasSmsPermissions: MutableState<*>,
    hasContactsPermissions: MutableState<*>,
    hasLocationPermissions: MutableState<*>,
    hasNotificationPermission: MutableState<*>,
    isDeviceAdminEnabled: MutableState<*>,
    hasOverlayPermission: MutableState<*>,
    hasCallScreeningRole: MutableState<*>,
    hasNotificationListenerAccess: MutableState<*>,
    detectionMethod: MutableState<*>,
    isBusy: MutableState<Any?>,
    missedCallCount: MutableIntState,
    lastMissedCaller: MutableState<Any?>,
): suspend CoroutineScope.() -> Unit = {
    isBusy.value = true
    try {
        loadMonitorState(
            prefs, context, missedCalls, missedCallCount, lastMissedCaller,
            arrayOf(hasCallPermissions, hasSmsPermissions, hasContactsPermissions, hasLocationPermissions,
                hasNotificationPermission, isDeviceAdminEnabled, hasOverlayPermission, hasCallScreeningRole,
                hasNotificationListenerAccess, detectionMethod),
        )
    } finally {
        // The flag is cleared in finally, so it does not stay set if loading throws or the effect
        // is cancelled.
        isBusy.value = false
    }
}

/** MonitorScreen's start effect (runs once): loads the states, then polls them while the screen is shown. */
fun startEffect(
    prefs: PreferencesManager,
    missedCalls: MutableState<Any?>,
    missedCallCount: MutableIntState,
    lastMissedCaller: MutableState<Any?>,
    context: Context,
    hasCallPermissions: MutableState<*>,
    hasSmsPermissions: MutableState<*>,
    hasContactsPermissions: MutableState<*>,
    hasLocationPermissions: MutableState<*>,
    hasNotificationPermission: MutableState<*>,
    isDeviceAdminEnabled: MutableState<*>,
    hasOverlayPermission: MutableState<*>,
    hasCallScreeningRole: MutableState<*>,
    hasNotificationListenerAccess: MutableState<*>,
    detectionMethod: MutableState<*>,
): suspend CoroutineScope.() -> Unit = {
    val states = arrayOf(hasCallPermissions, hasSmsPermissions, hasContactsPermissions, hasLocationPermissions,
        hasNotificationPermission, isDeviceAdminEnabled, hasOverlayPermission, hasCallScreeningRole,
        hasNotificationListenerAccess, detectionMethod)
    while (isActive) {
        // The state loads at once and then every 5 seconds. The loop ends when the effect's scope
        // is cancelled, either at the isActive check or inside delay.
        loadMonitorState(prefs, context, missedCalls, missedCallCount, lastMissedCaller, states)
        delay(POLL_INTERVAL_MS)
    }
}

/** MonitorScreen's setup effect (keyed on setup completion): once setup is complete, monitoring is started. */
fun setupEffect(setupComplete: Boolean): suspend CoroutineScope.() -> Unit = {
    if (setupComplete) ICalledTwice.get().startMonitoring()
}

/**
 * MonitorScreen's navigation effect (keyed on the requested flag): goes where the button asked. Editing the
 * emergency contacts asks for the parent password first when one is set; disabling protection asks on its own
 * screen.
 */
fun navigationEffect(
    prefs: PreferencesManager,
    navController: NavController,
    navigationRequested: MutableState<Any?>,
    navigationTarget: MutableIntState,
): suspend CoroutineScope.() -> Unit = {
    if (navigationRequested.value == true) {
        // Any value that is not one of the NAV_ constants maps to null, and the request is
        // consumed without navigating.
        val route = when (navigationTarget.intValue) {
            NAV_EDIT_CONTACTS ->
                if (prefs.hasParentPassword()) "password_auth?mode=AUTH&destination=emergency_contacts" else "emergency_contacts"
            NAV_ROUTER_SETUP -> "router_scan"
            NAV_HEALTH_CHECK -> "health_check"
            NAV_PERMISSIONS -> "permissions_settings"
            NAV_DISABLE_PROTECTION -> "disable_protection"
            else -> null
        }
        // The request is reset before navigating. When the flag changes to false, the effect
        // reruns and finds nothing to do, so the same button press does not navigate twice.
        navigationTarget.intValue = -1
        navigationRequested.value = false
        if (route != null) navController.navigate(route)
    }
}

/**
 * The monitor screen's "Restart Monitoring" button (LaunchActionCallback kind 1): turns monitoring back on and
 * starts CallMonitorService when setup is complete and it is not running.
 */
fun restartMonitoring(context: Context, prefs: PreferencesManager): suspend CoroutineScope.() -> Unit = {
    if (prefs.isSetupComplete) {
        // The flag is set even when the service is already running. The service is started only
        // when isServiceRunning reports it stopped.
        prefs.isMonitoringActive = true
        if (!CallMonitorService.isServiceRunning()) CallMonitorService.start(context)
    }
}
