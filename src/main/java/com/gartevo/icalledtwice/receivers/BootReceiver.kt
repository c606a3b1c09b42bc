package com.gartevo.icalledtwice.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.gartevo.icalledtwice.ICalledTwice
import com.gartevo.icalledtwice.managers.PreferencesManager

/**
 * After the phone starts: opens the boot window (the next "lock" message from an emergency
 * contact begins lockdown) and brings call monitoring back, with the expedited health checks when
 * the phone was restarted during a lockdown.
 */
class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        val prefs = PreferencesManager.getInstance(context)
        if (!prefs.isSetupComplete) {
            Log.i(TAG, "Boot: setup not complete, nothing to start")
            return
        }

        val app = ICalledTwice.instance
        if (prefs.isLockdownActive()) {
            Log.i(TAG, "Boot during lockdown: restoring monitoring")
            app?.initializeLockdownServiceResilience()
        } else {
            prefs.isBootWindowActive = true
            Log.i(TAG, "Boot: boot window opened")
            app?.startMonitoring()
        }
    }

    companion object {
        private const val TAG = "BootReceiver"
    }
}
