@file:JvmName("DisableProtectionTasks")

package com.gartevo.icalledtwice.ui.screens

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableState
import com.gartevo.icalledtwice.ICalledTwice
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.protection.DeviceAdminWatchdog
import com.gartevo.icalledtwice.receivers.DeviceAdminReceiver
import com.gartevo.icalledtwice.services.CallMonitorService
import kotlinx.coroutines.CoroutineScope

private const val TAG = "DisableProtection"

/** The parent password is the one stored for contact 1 at setup. */
private const val PARENT_KEY = "contact1"

/**
 * The disable screen's "Authenticate" (DisableProtectionAction kind 1 launches it, with [verifying] already set):
 * the right parent password clears the field and moves on to disabling; a wrong one shows the error.
 */
fun verifyParentPassword(
    prefs: PreferencesManager,
    password: MutableState<String>,
    passwordError: MutableState<String>,
    disableStep: MutableState<DisableStep>,
    verifying: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    try {
        if (prefs.verifyContactAccess(PARENT_KEY, password.value)) {
            // The password is cleared before moving on, so it does not remain in the state.
            password.value = ""
            passwordError.value = ""
            disableStep.value = DisableStep.DISABLING
        } else {
            passwordError.value = "Incorrect password"
        }
    } finally {
        // finally resets the flag even on an exception or cancellation, so Authenticate is never
        // left stuck as busy.
        verifying.value = false
    }
}

/** Whether the app cannot remove its own device admin (it is the device owner): the parent must do it in settings. */
fun isAdminRemovalBlocked(context: Context): Boolean {
    // Without a DevicePolicyManager, removal is treated as not blocked.
    val dpm = context.getSystemService(DevicePolicyManager::class.java) ?: return false
    return dpm.isDeviceOwnerApp(context.packageName)
}

/**
 * The disabling step's effect: removes the app's device admin, stops call monitoring (service and flag) and clears
 * the emergency contacts, then the app is ready to uninstall.
 */
fun disableProtection(prefs: PreferencesManager, disableStep: MutableState<DisableStep>): suspend CoroutineScope.() -> Unit = {
    val context: Context = ICalledTwice.get()
    try {
        // The admin is removed first. A SecurityException is only logged, so the monitoring stop
        // and contact clearing still run.
        val dpm = context.getSystemService(DevicePolicyManager::class.java)
        val admin = ComponentName(context, DeviceAdminReceiver::class.java)
        if (dpm != null && dpm.isAdminActive(admin)) dpm.removeActiveAdmin(admin)
    } catch (e: SecurityException) {
        Log.w(TAG, "Device admin could not be removed", e)
    }
    // The admin is gone on purpose, so the watchdog must not report it.
    DeviceAdminWatchdog.stopMonitoring(context)
    prefs.isMonitoringActive = false
    context.stopService(Intent(context, CallMonitorService::class.java))
    prefs.emergencyContacts = emptyList()
    Log.i(TAG, "Protection disabled")
    disableStep.value = DisableStep.READY_TO_UNINSTALL
}

/** "Uninstall App": asks the system to uninstall this app; a failure is shown in [errorMessage]. */
fun uninstallApp(context: Context, errorMessage: MutableState<String>): suspend CoroutineScope.() -> Unit = {
    try {
        // Any earlier error is cleared first, so a retry that starts shows none.
        errorMessage.value = ""
        // FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity, and without it
        // startActivity throws.
        context.startActivity(
            Intent(Intent.ACTION_DELETE, Uri.parse("package:" + context.packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    } catch (e: RuntimeException) {
        // This also catches ActivityNotFoundException, raised when nothing handles ACTION_DELETE.
        errorMessage.value = "Could not start the uninstall: ${e.message}"
    }
}
