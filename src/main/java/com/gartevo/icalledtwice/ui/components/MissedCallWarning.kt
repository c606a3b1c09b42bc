@file:JvmName("MissedCallVibration")

package com.gartevo.icalledtwice.ui.components

import android.content.Context
import com.gartevo.icalledtwice.utils.Constants
import haptics.VibrationHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Repeats the long pulse vibration pattern while the scope is active
 */
suspend fun repeatVibration(context: Context, scope: CoroutineScope) {
    // Callers are expected to cancel the scope to stop; otherwise this loop never ends.
    val longPulsePattern = Constants.Vibration.LONG_PULSE_PATTERN
    
    // Vibrate immediately on start
    VibrationHelper.vibrate(context, longPulsePattern)
    
    // Continue repeating every 30 seconds
    while (scope.isActive) {
        // delay is cancellable, so cancelling the scope ends the loop here without one more
        // vibration.
        delay(30000L) // Wait 30 seconds
        if (scope.isActive) { // Check if still active after delay
            VibrationHelper.vibrate(context, longPulsePattern)
        }
    }
}

/** The missed-call warning's LaunchedEffect: vibrates until the warning leaves the composition. */
fun repeatVibrationEffect(context: Context): suspend CoroutineScope.() -> Unit = { repeatVibration(context, this) }
