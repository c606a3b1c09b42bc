/*
 * After a one-second start delay, polls the preferences manager every second for the lockdown
 * messages stored under the contact's primary number, publishing them to a Compose state only when
 * they differ from what it holds.
 */
package com.gartevo.icalledtwice.lockdown

import androidx.compose.runtime.MutableState
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.models.EmergencyContact
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import calllog.LockdownMessage

/**
 * Watch lockdown messages
 */
suspend fun CoroutineScope.watchLockdownMessages(
    preferencesManager: PreferencesManager,
    contact: EmergencyContact,
    messagesState: MutableState<List<LockdownMessage>>
) {
    if (!isActive) return
    
    delay(1000)
    
    // The loop ends only when the check after an update finds the scope inactive, or when a delay
    // is cancelled.
    while (true) {
        val primaryPhoneNumber = contact.getPrimaryPhoneNumber()
        val currentMessages = preferencesManager.getLockdownMessages(primaryPhoneNumber)
        
        // Only update if the content actually changed
        if (currentMessages.size != messagesState.value.size || 
            !currentMessages.equals(messagesState.value)) {
            messagesState.value = currentMessages
        }
        
        if (!isActive) break
        delay(1000)
    }
}
