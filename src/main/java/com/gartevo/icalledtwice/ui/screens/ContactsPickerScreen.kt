/*
 * Runs the emergency contacts picker inside a restartable group. The entry function opens the
 * group, calls the picker through a lambda cast to ComposableLambda, and gives the composer a
 * restart callback. The picker keeps its state in remembered holders and loads contacts with a
 * refresh action launched on first composition. It derives search results from the query and the
 * loaded list, and draws an error banner above the shared picker content.
 */
@file:JvmName("AppScreensKt")
@file:JvmMultifileClass

package com.gartevo.icalledtwice.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.actions.Contact
import app.actions.ContactSearchLambda
import app.actions.ContactsPickerOrRouterScanContent
import app.actions.PickerRestartOrMissedCallWarning
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.ui.components.ButtonStyle
import components.UiComponents
import theme.AppColors
import viewmodels.ContactsViewModel

/**
 * The emergency contacts picker (setup route `emergency_contacts`): the device contacts are loaded
 * (with the contacts permission), searched by name or number, up to 4 chosen, and Continue stores
 * them. [who] is the route's argument; the picker always edits the four emergency contacts.
 * Java: `AppScreensKt.contactsPickerScreen(nav, prefs, who, composer, changed, default)`, restarted
 * through PickerRestartOrMissedCallWarning kind 0.
 */
@Suppress("UNCHECKED_CAST")
fun contactsPickerScreen(
    navController: NavController,
    preferencesManager: PreferencesManager,
    who: String?,
    composer: Composer,
    changed: Int,
    default: Int
) {
    val c = composer.startRestartGroup(-1148735342)
    // Bit 4 of default marks who as not supplied, so with default = 4 the body gets null whatever
    // was passed; the body ignores this argument either way.
    val whoArgument = if (default and 4 != 0) null else who
    // The body is the composable below, reached through its ComposableLambda (Kotlin does not let a plain
    // function call a composable with the composer passed explicitly).
    (pickerBody as ComposableLambda).invoke(navController, preferencesManager, whoArgument, c, 0)
    // A non-null scope means the group read state; its callback keeps the original who, changed
    // and default, so a restart calls the entry again with the same inputs.
    c.endRestartGroup()?.updateScope(
        PickerRestartOrMissedCallWarning(navController, preferencesManager, who, changed, default) as (Composer, Int) -> Unit
    )
}

/**
 * Drops the route argument before calling the picker.
 */
private val pickerBody: @Composable (NavController, PreferencesManager, String?) -> Unit =
    { navController, preferencesManager, _ -> ContactsPicker(navController, preferencesManager) }

@Suppress("UNCHECKED_CAST")
@Composable
private fun ContactsPicker(navController: NavController, preferencesManager: PreferencesManager) {
    val context = LocalContext.current
    // Each holder here is created once per composition and shared with the refresh action and the
    // content lambda, which read and write them.
    val isLoading = remember { mutableStateOf(true) }
    val hasPermission = remember { mutableStateOf(false) }
    val allContacts = remember { mutableStateOf(emptyList<Contact>()) }
    val selectedContacts = remember { mutableStateOf(emptyList<Contact>()) }
    val searchQuery = remember { mutableStateOf("") }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    // derivedStateOf caches the search result and recomputes it only when a state read inside the
    // lambda changes.
    val foundContacts = remember {
        derivedStateOf(ContactSearchLambda(searchQuery, allContacts, 0) as () -> List<Contact>)
    }
    val viewModel = remember { ContactsViewModel() }
    val scope = rememberCoroutineScope()
    // Keyed on context and preferencesManager, so a new action is built only when one of them
    // changes.
    val refresh = remember(context, preferencesManager) {
        ScreenRefreshAction(scope, context, preferencesManager, isLoading, hasPermission, allContacts, selectedContacts, 0)
    }
    // Runs the load on first composition, and again whenever the keyed refresh above is rebuilt,
    // since a new key restarts the effect.
    LaunchedEffect(refresh) { refresh() }
    val content = rememberComposableLambda(
        -2140203839, true,
        ContactsPickerOrRouterScanContent(
            isLoading, hasPermission, navController, refresh, viewModel, preferencesManager, context,
            selectedContacts, searchQuery, foundContacts, errorMessage, allContacts
        )
    )
    // Wraps the shared content with the error banner, so the banner appears above it whenever
    // errorMessage holds text.
    val body = rememberComposableLambda(-2140203838, true, { _: ColumnScope, c: Composer, _: Int ->
        val error = errorMessage.value
        c.optional(error != null) {
            screenText(error.orEmpty(), c, Color(AppColors.error))
            // Setting errorMessage to null hides the banner on the next composition.
            UiComponents.AppButton("OK", { errorMessage.value = null }, null, ButtonStyle.GHOST, true, null, false, c, 0, 0)
        }
        content.invoke(c, 0)
    })
    UiComponents.ScreenScaffold(null, "Emergency Contacts", "emergency_contacts", 8f, false, null, body, null, currentComposer, 0, 0)
}
