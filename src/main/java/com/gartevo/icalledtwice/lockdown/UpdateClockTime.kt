/*
 * Refreshes a time string in a Compose state every 30 seconds until the calling scope is
 * cancelled, as hour, minutes and AM/PM in the device locale.
 */
package com.gartevo.icalledtwice.lockdown

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Update the clock time
 */
suspend fun CoroutineScope.updateClockTime(timeState: MutableState<String>) {
    while (isActive) {
        timeState.value = SimpleDateFormat("h:mm a", Locale.getDefault()).format(Date())
        // A minute change can show up to 30 seconds late.
        delay(30000)
    }
}
