/*
 * Backs the permissions settings screen. permissionSettings builds nine rows from
 * PermissionsHelper checks. changePermission turns a switch change on a row into a permission
 * request or a settings screen. pollPermissionSettings wraps the row builder in a loop for a
 * LaunchedEffect. The row order is a contract: indexes 0 to 4 map to runtime permission groups in
 * changePermission and 5 to 8 to special accesses, so adding or moving a row means changing both.
 */
@file:JvmName("PermissionsSettingsTasks")

package com.gartevo.icalledtwice.ui.screens

import android.Manifest
import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.app.role.RoleManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.compose.runtime.MutableState
import com.gartevo.icalledtwice.receivers.DeviceAdminReceiver
import com.gartevo.icalledtwice.utils.PermissionsHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** One row of the permissions settings screen. */
class PermissionSetting(@JvmField val title: String, @JvmField val description: String, @JvmField val granted: Boolean) {
    /**
     * Equality covers all three fields, which lets the structural-equality state ignore a poll
     * that changed nothing.
     */
    override fun equals(other: Any?): Boolean =
        other is PermissionSetting && title == other.title && description == other.description && granted == other.granted

    /**
     * description is left out of the hash. This still agrees with equals, because equal rows share
     * title and granted.
     */
    override fun hashCode(): Int = title.hashCode() * 31 + granted.hashCode()
}

/**
 * This one code is used both for runtime requests and for activity-started special-access screens.
 */
private const val REQUEST_CODE = 4201

/** The permissions and special accesses protection uses, in screen order, with whether each is granted. */
fun permissionSettings(context: Context): List<PermissionSetting> {
    val helper = PermissionsHelper
    return listOf(
        PermissionSetting("Phone", "Detect and place calls to emergency contacts", helper.hasCallPermissions(context)),
        PermissionSetting("SMS", "Send the unlock code and read lock commands", helper.hasSmsPermissions(context)),
        PermissionSetting("Contacts", "Choose the emergency contacts", helper.hasContactsPermissions(context)),
        PermissionSetting("Location", "Recognise the home Wi-Fi for the router", helper.hasLocationPermissions(context)),
        PermissionSetting("Notifications", "Show warnings and the lockdown status", helper.hasNotificationPermission(context)),
        PermissionSetting("Call screening", "See missed calls as they happen (best detection)", helper.hasCallScreeningRole(context)),
        PermissionSetting("Notification access", "Read missed calls and messages from notifications", helper.hasNotificationListenerAccess(context)),
        PermissionSetting("Display over other apps", "Show the missed-call warning over other apps", helper.hasOverlayPermission(context)),
        PermissionSetting("Device administrator", "Keep the app from being removed", helper.isDeviceAdminEnabled(context)),
    )
}

/**
 * The switch of row [index] was set to [enable]: a missing permission is requested (runtime permissions through the
 * activity, special accesses through their settings screens); turning a granted one off opens the app's settings,
 * where it can be revoked.
 */
fun changePermission(context: Context, index: Int, enable: Boolean) {
    // activity is null when the context is not itself an Activity, for example a wrapper. Runtime
    // requests are then dropped, and special-access screens start in a new task.
    val activity = context as? Activity
    // This package: URI names this app and is used for the app details and overlay screens.
    val packageUri = Uri.parse("package:" + context.packageName)
    // Row 4 needs a runtime request only from Android 13 (TIRAMISU) on. Below that it gets null,
    // and since row 4 has no special-access case either, switching it on does nothing.
    val runtime: Array<String>? = when (index) {
        0 -> PermissionsHelper.CALL_PERMISSIONS
        1 -> PermissionsHelper.SMS_PERMISSIONS
        2 -> PermissionsHelper.CONTACTS_PERMISSIONS
        3 -> PermissionsHelper.LOCATION_FOREGROUND_PERMISSIONS
        4 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.POST_NOTIFICATIONS) else null
        else -> null
    }
    try {
        // Switching off any row, granted or not, only opens the app details screen. Nothing is
        // revoked here.
        if (!enable) {
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen.
            context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return
        }
        if (runtime != null) {
            // The result goes to the activity, not back to this function. The screen sees a new
            // grant on its next poll.
            activity?.requestPermissions(runtime, REQUEST_CODE)
            return
        }
        // An unknown index, or a missing RoleManager, gives null and ends the call quietly.
        val intent = when (index) {
            5 -> context.getSystemService(RoleManager::class.java)?.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING)
            6 -> Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
            7 -> Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri)
            8 -> Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
                .putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, ComponentName(context, DeviceAdminReceiver::class.java))
            else -> null
        } ?: return
        // Started from an Activity, the screen returns a result with REQUEST_CODE. Otherwise it
        // starts in a new task and returns none.
        if (activity != null) activity.startActivityForResult(intent, REQUEST_CODE)
        else context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: RuntimeException) {
        // Any RuntimeException, such as no app handling the intent, is only logged. The switch
        // then shows whatever the next poll reads.
        Log.w("PermissionsSettings", "Could not open the request for row $index", e)
    }
}

/** Re-reads the rows into [settings] every [intervalMs] while the screen is shown (grants happen elsewhere). */
fun pollPermissionSettings(context: Context, settings: MutableState<List<PermissionSetting>>, intervalMs: Long):
    suspend CoroutineScope.() -> Unit = {
    while (isActive) {
        // Each pass rebuilds all nine rows and assigns them whether or not anything changed.
        settings.value = permissionSettings(context)
        // delay is cancellable, so leaving the screen ends the loop at the wait as well as through
        // isActive.
        delay(intervalMs)
    }
}
