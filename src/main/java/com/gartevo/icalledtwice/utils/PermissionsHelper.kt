package com.gartevo.icalledtwice.utils

import android.Manifest
import android.app.NotificationManager
import android.app.admin.DevicePolicyManager
import android.app.role.RoleManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.gartevo.icalledtwice.receivers.DeviceAdminReceiver

/**
 * The permission groups the setup screens request and the checks the monitor screen shows.
 */
object PermissionsHelper {

    val CALL_PERMISSIONS = arrayOf(
        Manifest.permission.CALL_PHONE,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.ANSWER_PHONE_CALLS,
        Manifest.permission.READ_CALL_LOG
    )

    val SMS_PERMISSIONS = arrayOf(Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS)

    val CONTACTS_PERMISSIONS = arrayOf(Manifest.permission.READ_CONTACTS)

    val LOCATION_FOREGROUND_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    val LOCATION_BACKGROUND_PERMISSION = arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

    /** Wi-Fi scans need NEARBY_WIFI_DEVICES from Android 13 on. */
    fun needsNearbyWifiDevices(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    private fun granted(context: Context, vararg permissions: String): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    fun hasCallPermissions(context: Context): Boolean =
        granted(context, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)

    fun hasSmsPermissions(context: Context): Boolean = granted(context, *SMS_PERMISSIONS)

    fun canSendSms(context: Context): Boolean = granted(context, Manifest.permission.SEND_SMS)

    fun hasContactsPermissions(context: Context): Boolean = granted(context, *CONTACTS_PERMISSIONS)

    fun hasLocationPermissions(context: Context): Boolean =
        granted(context, Manifest.permission.ACCESS_FINE_LOCATION)

    fun hasNotificationPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            granted(context, Manifest.permission.POST_NOTIFICATIONS)

    fun isDeviceAdminEnabled(context: Context): Boolean {
        val dpm = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        return dpm.isAdminActive(ComponentName(context, DeviceAdminReceiver::class.java))
    }

    fun hasOverlayPermission(context: Context): Boolean = Settings.canDrawOverlays(context)

    fun hasCallScreeningRole(context: Context): Boolean {
        val roleManager = context.getSystemService(RoleManager::class.java) ?: return false
        return roleManager.isRoleHeld(RoleManager.ROLE_CALL_SCREENING)
    }

    fun hasNotificationListenerAccess(context: Context): Boolean {
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return nm.isNotificationListenerAccessGranted(ComponentName(context, "com.gartevo.icalledtwice.services.IctNotificationListener"))
    }

    /** "call_screening" (the role is held), "read_call_log" (the fallback observer) or "none". */
    fun getMissedCallDetectionMethod(context: Context): String = when {
        hasCallScreeningRole(context) -> "call_screening"
        granted(context, Manifest.permission.READ_CALL_LOG) -> "read_call_log"
        else -> "none"
    }

    /** Human-readable names of the missing permissions that monitoring cannot work without. */
    fun getMissingCriticalPermissions(context: Context): List<String> {
        val missing = mutableListOf<String>()
        if (!hasCallPermissions(context)) missing.add("Phone")
        if (!hasSmsPermissions(context)) missing.add("SMS")
        if (!hasContactsPermissions(context)) missing.add("Contacts")
        if (!hasNotificationListenerAccess(context)) missing.add("Notification access")
        if (!hasOverlayPermission(context)) missing.add("Display over other apps")
        return missing
    }
}
