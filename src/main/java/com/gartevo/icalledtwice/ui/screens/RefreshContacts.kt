package com.gartevo.icalledtwice.ui.screens

import android.content.Context
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.util.Log
import androidx.compose.runtime.MutableState
import app.actions.Contact
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.utils.PermissionsHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the device contacts for the picker: without the contacts permission only the flag is set;
 * with it every contact that has a phone number is read from the Contacts provider, and the saved
 * emergency contacts that are still on the device come back selected, in their saved order.
 */
private suspend fun refreshContacts(
    context: Context,
    preferencesManager: PreferencesManager,
    isLoadingState: MutableState<Boolean>,
    hasPermissionState: MutableState<Boolean>,
    allContactsState: MutableState<List<Contact>>,
    selectedContactsState: MutableState<List<Contact>>
) {
    // Loading is set before the permission check, and both the early return and the finally block
    // clear it again.
    isLoadingState.value = true
    val granted = PermissionsHelper.hasContactsPermissions(context)
    hasPermissionState.value = granted
    if (!granted) {
        isLoadingState.value = false
        return
    }
    try {
        // The provider query runs on the IO dispatcher. The state writes after it happen on the
        // caller's dispatcher.
        val contacts = withContext(Dispatchers.IO) { readDeviceContacts(context) }
        allContactsState.value = contacts
        val saved = preferencesManager.emergencyContacts.sortedBy { it.position }
        // Saved contacts are only applied to an empty selection, so a refresh never overwrites
        // picks the user has already made.
        if (selectedContactsState.value.isEmpty() && saved.isNotEmpty()) {
            // Saved contacts no longer on the device are dropped and the result is capped at four.
            // For example, with saved positions 0, 1 and 2 and the contact at 1 deleted, two come
            // back in the order 0, 2.
            selectedContactsState.value = saved.mapNotNull { emergencyContact -> contacts.firstOrNull { it.id == emergencyContact.contactId } }.take(4)
        }
    } catch (e: SecurityException) {
        // The permission can be revoked between the check above and the query.
        Log.e("ContactsPickerScreen", "Contacts permission revoked while loading", e)
        hasPermissionState.value = false
    } finally {
        isLoadingState.value = false
    }
}

/** Contacts with at least one phone number, by name; each number once, in the provider's order. */
private fun readDeviceContacts(context: Context): List<Contact> {
    val projection = arrayOf(Phone.CONTACT_ID, Phone.LOOKUP_KEY, Phone.DISPLAY_NAME, Phone.NUMBER)
    // Insertion order is kept, so the result follows the DISPLAY_NAME ascending sort of the query.
    val byId = LinkedHashMap<Long, Contact>()
    context.contentResolver.query(Phone.CONTENT_URI, projection, null, null, "${Phone.DISPLAY_NAME} ASC")?.use { cursor ->
        while (cursor.moveToNext()) {
            // Column indexes follow the projection order: 0 is the id, 1 the lookup key, 2 the
            // name and 3 the number.
            val id = cursor.getLong(0)
            val number = cursor.getString(3)?.trim().orEmpty()
            val known = byId[id]
            if (known == null) {
                // A contact's first row may have a blank number, which leaves its list empty;
                // later rows with the same id can still add numbers.
                byId[id] = Contact(id, cursor.getString(1).orEmpty(), cursor.getString(2).orEmpty(), listOfNotNull(number.ifEmpty { null }))
            } else if (number.isNotEmpty() && number !in known.phoneNumbers) {
                byId[id] = known.copy(phoneNumbers = known.phoneNumbers + number)
            }
        }
    }
    // Contacts whose rows all had blank numbers are left out.
    return byId.values.filter { it.phoneNumbers.isNotEmpty() }
}

/** The coroutine the picker's refresh (ScreenRefreshAction kind 0) launches. */
fun refreshContactsTask(
    context: Context,
    preferencesManager: PreferencesManager,
    isLoadingState: MutableState<Boolean>,
    hasPermissionState: MutableState<Boolean>,
    allContactsState: MutableState<List<Contact>>,
    selectedContactsState: MutableState<List<Contact>>
): suspend CoroutineScope.() -> Unit = {
    refreshContacts(context, preferencesManager, isLoadingState, hasPermissionState, allContactsState, selectedContactsState)
}
