package com.gartevo.icalledtwice.ui.screens

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.actions.Contact
import com.gartevo.icalledtwice.R
import com.gartevo.icalledtwice.managers.PreferencesManager
import viewmodels.ContactsViewModel

/**
 * The picker's Continue: stores the chosen contacts as the emergency contacts (positions 1 to 4,
 * numbers in E.164), marks the contacts step complete and goes on to the router scan. With none
 * chosen, or a chosen contact left without a number valid for storage, it shows the error instead.
 */
class ContinueButtonAction(
    private val viewModel: ContactsViewModel,
    private val preferencesManager: PreferencesManager,
    private val context: Context,
    private val navController: NavController,
    private val selectedContacts: MutableState<List<Contact>>,
    private val errorMessage: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        val chosen = selectedContacts.value
        // With nothing chosen, nothing is stored, so the previously saved emergency contacts stay
        // as they are.
        if (chosen.isEmpty()) {
            errorMessage.value = context.getString(R.string.contacts_select_none_msg)
            return
        }
        val contacts = viewModel.toEmergencyContacts(chosen)
        // Only the first contact without a usable number is named. Nothing is saved until every
        // chosen contact has one.
        val withoutNumber = contacts.firstOrNull { it.numbersE164.isEmpty() }
        if (withoutNumber != null) {
            errorMessage.value = context.getString(R.string.contacts_invalid_phone_error, withoutNumber.displayName)
            return
        }
        // Contacts are saved before the step is marked complete, so a completed step always has
        // contacts behind it.
        preferencesManager.emergencyContacts = contacts
        preferencesManager.isContactsScreenComplete = true
        errorMessage.value = null
        Log.i("ContactsPickerScreen", "Saved ${contacts.size} emergency contacts")
        // launchSingleTop keeps a second tap from stacking another router scan screen when it is
        // already on top.
        navController.navigate("router_scan?who=contact1") { launchSingleTop = true }
    }
}
