/*
 * Polls the shared call state every 100 ms while the scope is active, keeping a Boolean state true
 * only while an active call's number matches the given number after both are normalized to E.164.
 */
package com.gartevo.icalledtwice.lockdown

import androidx.compose.runtime.MutableState
import com.gartevo.icalledtwice.utils.PhoneUtils
import call.CallState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Watch if the current call matches the emergency contact
 */
suspend fun CoroutineScope.watchEmergencyContactMatch(phoneNumber: String?, matchState: MutableState<Boolean>) {
    while (isActive) {
        val currentNumber = CallState.currentNumber
        // No active call, an unknown current number or a null given number all give false.
        val isMatch = if (CallState.callActive && currentNumber != null && phoneNumber != null) {
            PhoneUtils.numbersMatch(
                PhoneUtils.normalizeToE164(currentNumber),
                PhoneUtils.normalizeToE164(phoneNumber)
            )
        } else {
            false
        }
        
        // Writing only on change keeps observers from being notified every pass.
        if (matchState.value != isMatch) {
            matchState.value = isMatch
        }
        
        delay(100) // Check every 100ms
    }
}
