/*
 * Holds the setup header's back-arrow content and the screen for granting the "display over other
 * apps" permission. The screen reads the grant state from PermissionsHelper when it composes and
 * shows it as a check. It sends the user to this app's page in system settings, and Continue pops
 * back.
 */
package com.gartevo.icalledtwice.ui.screens

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.gartevo.icalledtwice.ui.components.ButtonStyle
import com.gartevo.icalledtwice.utils.PermissionsHelper

/** The protection-setup header's back button content (MonitorSetupContent mode 3). */
@JvmField
val setupBackIcon: ComposableLambda = composableLambdaInstance(-1093611207, false, { c: Composer, _: Int ->
    Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", null, Color.Unspecified, c, 0, 0)
})

/**
 * Setting up "display over other apps", which the missed-call warning needs: whether it is granted, a button to its
 * settings screen, and Continue (back).
 */
@Composable
fun OverlaySetupScreen(navController: NavController) {
    val context = LocalContext.current
    // Read when the screen composes, so the label changes only when the screen is composed again.
    val granted = PermissionsHelper.hasOverlayPermission(context)
    SetupScreenLayout(navController, currentComposer) { c ->
        SetupText("Display over other apps", c, bold = true)
        SetupText("The missed-call warning is shown over whatever app is open, so the child sees it at once.", c)
        SetupCheck(if (granted) "Permission granted" else "Permission not granted", granted, c)
        SetupButton("Grant Permission", c) {
            // The package URI opens this app's own entry, and FLAG_ACTIVITY_NEW_TASK lets the
            // start succeed from a context that is not an activity.
            context.startActivity(
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
        SetupButton("Continue", c, ButtonStyle.SECONDARY) { navController.popBackStack() }
    }
}
