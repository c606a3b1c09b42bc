package com.gartevo.icalledtwice.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.gartevo.icalledtwice.managers.PreferencesManager

/**
 * The protection-setup overview: which setup steps are done (parent account, emergency contacts, permissions,
 * router), and a button to the first one still open, or to the monitor when all are done.
 */
@Composable
fun SetupOverviewScreen(navController: NavController) {
    val context = LocalContext.current
    // These values are read at each composition and are not observed, so changes made elsewhere
    // appear only after a recomposition.
    val prefs = PreferencesManager.getInstance(context)
    val steps = listOf(
        Triple("Parent account", prefs.hasParentPassword(), "parent_setup"),
        Triple("Emergency contacts", prefs.emergencyContacts.isNotEmpty(), "emergency_contacts"),
        Triple("Permissions", prefs.isPermissionsComplete(context), "setup_permissions"),
        Triple("Router", prefs.hasAnyRouterLocation(), "router_scan"),
    )
    // List order sets priority: the first step not done, counting from the parent account, is the
    // one offered next.
    val next = steps.firstOrNull { !it.second }
    SetupScreenLayout(navController, currentComposer) { c ->
        SetupText("Setup steps", c, bold = true)
        // A step's route is not used here; only the next open step links anywhere.
        steps.forEach { (label, done, _) -> SetupCheck(label, done, c) }
        if (next != null) {
            SetupButton("Continue: ${next.first}", c) { navController.navigate(next.third) }
        } else {
            SetupButton("Open Protection Monitor", c) { navController.navigate("lockdown_monitor?fromSetup=true") }
        }
    }
}
