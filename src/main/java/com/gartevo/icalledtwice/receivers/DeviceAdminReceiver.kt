package com.gartevo.icalledtwice.receivers

import android.content.Context
import android.content.Intent
import android.util.Log

/** The app's device administrator: it keeps the app from being uninstalled silently. */
class DeviceAdminReceiver : android.app.admin.DeviceAdminReceiver() {
    override fun onEnabled(context: Context, intent: Intent) {
        Log.i("DeviceAdminReceiver", "Device admin enabled")
    }

    override fun onDisabled(context: Context, intent: Intent) {
        Log.w("DeviceAdminReceiver", "Device admin disabled")
    }
}
