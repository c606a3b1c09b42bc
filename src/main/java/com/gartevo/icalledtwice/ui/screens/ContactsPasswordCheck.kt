@file:JvmName("ContactsPasswordCheck")

package com.gartevo.icalledtwice.ui.screens

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.gartevo.icalledtwice.managers.PreferencesManager
import kotlinx.coroutines.CoroutineScope

/**
 * The contacts picker's parent-password check (DisableProtectionAction kind 0 launches it): a right password clears
 * the field and error and returns to the previous screen; a wrong one shows the error.
 */
fun confirmContactsPassword(
    prefs: PreferencesManager,
    context: Context,
    navController: NavController,
    password: MutableState<String>,
    error: MutableState<String>,
): suspend CoroutineScope.() -> Unit = {
    if (prefs.verifyContactAccess("contact1", password.value)) {
        // The field and error are cleared before leaving, so the typed password does not stay in
        // the state after a successful check.
        password.value = ""
        error.value = ""
        navController.popBackStack()
    } else {
        // The field is kept as typed so it can be corrected and tried again.
        error.value = "Incorrect password"
    }
}
