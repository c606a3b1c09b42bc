package com.gartevo.icalledtwice.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.gartevo.icalledtwice.ui.components.ButtonStyle
import com.gartevo.icalledtwice.utils.PermissionsHelper

/**
 * Setting up missed-call detection: the method in use (call screening, the call-log fallback, or none), what each
 * needs, and a button to the permissions settings.
 */
@Composable
fun DetectionSetupScreen(navController: NavController) {
    // The method is read on each composition, not observed. A permission granted in settings
    // appears only once this screen composes again.
    val method = PermissionsHelper.getMissedCallDetectionMethod(LocalContext.current)
    SetupScreenLayout(navController, currentComposer) { c ->
        SetupText("Missed call detection", c, bold = true)
        // An unknown method string shows "Not configured", but the check is marked passed for
        // anything other than "none".
        SetupCheck(
            when (method) {
                "call_screening" -> "Call screening (best)"
                "read_call_log" -> "Call log observer (fallback)"
                else -> "Not configured"
            },
            method != "none", c,
        )
        SetupText("Call screening sees each missed call as it happens; without it, the call log is read instead.", c)
        SetupButton("Open Permissions Settings", c) { navController.navigate("permissions_settings") }
        SetupButton("Continue", c, ButtonStyle.SECONDARY) { navController.popBackStack() }
    }
}
