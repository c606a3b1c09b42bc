/*
 * Restores the saved password and admin URL for "contact1" into Compose states when a saved config
 * exists. Otherwise the states keep their current values as defaults. The public task wraps the
 * private function as a launchable suspend lambda.
 */
package com.gartevo.icalledtwice.ui.screens

import android.util.Log
import androidx.compose.runtime.MutableState
import com.gartevo.icalledtwice.managers.PreferencesManager
import kotlinx.coroutines.CoroutineScope

private suspend fun loadSavedRouterConfig(
    preferencesManager: PreferencesManager,
    passwordState: MutableState<String>,
    adminUrlState: MutableState<String>
) {
    val config = preferencesManager.getRouterLocation("contact1")
    if (config != null) {
        // A decryption failure is logged and skipped, so the admin URL below is still restored.
        try {
            val decryptedPassword = preferencesManager.decrypt(config.adminPassword)
            // A blank decrypted password, like a blank saved URL below, never overwrites the
            // state's current value.
            if (decryptedPassword.isNotBlank()) {
                passwordState.value = decryptedPassword
            }
        } catch (e: Exception) {
            Log.e("RouterSetupScreen", "Failed to decrypt admin password", e)
        }

        if (config.adminUrl.isNotBlank()) {
            adminUrlState.value = config.adminUrl
        }
    } else {
        Log.d("RouterSetupScreen", "No saved router config found for contact1 - using defaults")
    }
}

/** The coroutine the router setup screen runs when it opens: the saved password and admin URL, if any. */
fun loadSavedRouterConfigTask(
    preferencesManager: PreferencesManager,
    passwordState: MutableState<String>,
    adminUrlState: MutableState<String>
): suspend CoroutineScope.() -> Unit = {
    loadSavedRouterConfig(preferencesManager, passwordState, adminUrlState)
}
