package com.gartevo.icalledtwice.overlay

import android.util.Log

/**
 * Switch for the missed-call warning overlay that CallMonitorService shows. It is suspended before
 * an emergency call is placed from the lockdown screen, so the overlay does not cover the call;
 * the overlay stays hidden while [isSuspended] is true.
 */
object OverlaySwitch {
    private const val TAG = "OverlayService"

    @Volatile
    var isSuspended: Boolean = false
        private set

    fun suspendOverlay() {
        isSuspended = true
        Log.d(TAG, "Overlay suspended")
    }

    fun resumeOverlay() {
        isSuspended = false
        Log.d(TAG, "Overlay resumed")
    }
}
