@file:JvmName("HealthCheckTasks")

package com.gartevo.icalledtwice.ui.screens

import android.content.Context
import android.widget.Toast
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.services.CallMonitorService
import com.gartevo.icalledtwice.utils.PermissionsHelper
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** The health check's rows: what protection needs, and whether it is in place (label to passed). */
fun healthChecks(context: Context, prefs: PreferencesManager): List<Pair<String, Boolean>> {
    val helper = PermissionsHelper
    // The list order is the on-screen row order, and failedChecks reports failures in that same
    // order.
    return listOf(
        "Setup complete" to prefs.isSetupComplete,
        "Monitoring enabled" to prefs.isMonitoringActive,
        "Monitoring service running" to CallMonitorService.isServiceRunning(),
        "Emergency contacts saved" to prefs.emergencyContacts.isNotEmpty(),
        "Phone permissions" to helper.hasCallPermissions(context),
        "SMS permissions" to helper.hasSmsPermissions(context),
        "Missed call detection" to (helper.getMissedCallDetectionMethod(context) != "none"),
        "Notification access" to helper.hasNotificationListenerAccess(context),
        "Display over other apps" to helper.hasOverlayPermission(context),
        "Device administrator" to helper.isDeviceAdminEnabled(context),
        "Router configured" to prefs.hasAnyRouterLocation(),
    )
}

/** The labels of the checks that failed. */
fun failedChecks(context: Context, prefs: PreferencesManager): List<String> =
    healthChecks(context, prefs).filter { !it.second }.map { it.first }

/**
 * "Run Health Check" (DisableStepAction's default kind launches it): restarts the monitoring service when setup is
 * complete, monitoring is on and the service is not running, then reports the result in a toast.
 */
fun runHealthCheck(context: Context): suspend CoroutineScope.() -> Unit = {
    val prefs = PreferencesManager.getInstance(context)
    val restart = prefs.isSetupComplete && prefs.isMonitoringActive && !CallMonitorService.isServiceRunning()
    if (restart) CallMonitorService.start(context)
    val failed = failedChecks(context, prefs).filter { !(restart && it == "Monitoring service running") }
    val message = buildString {
        // After a restart request, the service failure is not counted. With that and SMS failing,
        // the toast reads "Health check found 1 issue(s): SMS permissions. Monitoring service
        // restarted".
        append(if (failed.isEmpty()) "Health check passed" else "Health check found ${failed.size} issue(s): ${failed.joinToString(", ")}")
        if (restart) append(". Monitoring service restarted")
    }
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}

/** Bumps [tick] every [intervalMs] while the screen is shown, so a screen reading it re-reads what it shows. */
fun refreshTicker(tick: MutableIntState, intervalMs: Long): suspend CoroutineScope.() -> Unit = {
    while (isActive) {
        // The first bump comes one interval after start. delay is cancellable, so leaving the
        // screen stops the loop even while it is waiting.
        delay(intervalMs)
        tick.intValue++
    }
}
