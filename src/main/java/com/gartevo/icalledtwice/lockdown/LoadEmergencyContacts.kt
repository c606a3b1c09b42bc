/*
 * Assigns the contacts held by the preferences manager to a Compose state once, so observers
 * recompose; later changes in preferences are not followed.
 */
package com.gartevo.icalledtwice.lockdown

import androidx.compose.runtime.MutableState
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.models.EmergencyContact

/**
 * Load emergency contacts
 */
fun loadEmergencyContacts(preferencesManager: PreferencesManager, emergencyContactsState: MutableState<List<EmergencyContact>>) {
    emergencyContactsState.value = preferencesManager.emergencyContacts
}
