/*
 * Draws the protection menu with SetupScreenLayout: a bold heading and four SetupButtons, each
 * pushing one route onto the NavController. Only the monitor button keeps the default style.
 */
@file:JvmName("AppScreensKt")
@file:JvmMultifileClass

package com.gartevo.icalledtwice.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavController
import com.gartevo.icalledtwice.ui.components.ButtonStyle

/** The protection menu: the monitor, the health check, the permissions settings and disabling protection. */
@Composable
fun ProtectionMenuScreen(navController: NavController) {
    // c is the layout's composer and must be passed to each child call.
    SetupScreenLayout(navController, currentComposer) { c ->
        SetupText("Protection", c, bold = true)
        // Routes are plain strings, so each must match a destination name the NavController knows.
        SetupButton("Protection Monitor", c) { navController.navigate("lockdown_monitor") }
        SetupButton("Health Check", c, ButtonStyle.SECONDARY) { navController.navigate("health_check") }
        SetupButton("Permissions Settings", c, ButtonStyle.SECONDARY) { navController.navigate("permissions_settings") }
        SetupButton("Disable Protection", c, ButtonStyle.GHOST) { navController.navigate("disable_protection") }
    }
}
