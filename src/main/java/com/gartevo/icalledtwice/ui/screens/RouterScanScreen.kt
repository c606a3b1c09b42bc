@file:JvmName("AppScreensKt")
@file:JvmMultifileClass

package com.gartevo.icalledtwice.ui.screens

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.actions.LockdownTask
import app.actions.ContactsPickerOrRouterScanContent
import app.actions.SetupActionLambda
import com.gartevo.icalledtwice.router.RouterBrand
import com.gartevo.icalledtwice.ui.setup.RouterScanViewModel
import components.UiComponents

/**
 * The router scan (setup route `router_scan`): finds the Wi-Fi network and its router. A supported
 * router goes on to [onSupported] (the simple router setup), an unrecognised one to [onUnsupported];
 * off Wi-Fi "Go Back" calls [onWifiError]; after a failed scan Retry scans again and "Skip Setup"
 * reports the error to [onScanError] and skips; the other skips call [onDone]. Without the Wi-Fi
 * permissions the screen asks for them and scans again once granted.
 * Java: `AppScreensKt.routerScanScreen(viewModel, onSupported, onUnsupported, onWifiError, onScanError, onDone,
 * composer, changed)`.
 */
@Composable
fun routerScanScreen(
    viewModel: RouterScanViewModel,
    onSupported: (RouterBrand, String) -> Unit,
    onUnsupported: (RouterBrand?, String?) -> Unit,
    onWifiError: () -> Unit,
    onScanError: (String) -> Unit,
    onDone: () -> Unit
) {
    val context = LocalContext.current
    // Bumping this counter is how a rescan is requested; it is the LaunchedEffect key below.
    val retry = remember { mutableIntStateOf(0) }
    val granted = remember { SetupActionLambda(viewModel.isLoading, viewModel.scanState, retry) }
    // Rebuilt only when the context changes.
    val denied = remember(context) { LockdownTask(context, viewModel.title, viewModel.details, 5) }
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        { result: Map<String, Boolean> ->
            granted.invoke(result)
            // The denied action runs after the result handler, and only when at least one
            // permission was refused. An empty result counts as all granted.
            if (!result.values.all { it }) denied.invoke()
        },
        currentComposer, 0
    )
    // The first composition scans once, and each retry increment cancels any running scan and
    // starts a new one.
    LaunchedEffect(retry.intValue) { viewModel.scan(context) }
    val content = rememberComposableLambda(
        1564826734, true,
        ContactsPickerOrRouterScanContent(
            viewModel.isLoading, viewModel.title, viewModel.details, viewModel.scanState, launcher, onDone,
            onWifiError, context, onSupported, onUnsupported, retry, onScanError
        )
    )
    // This adapts the two-argument content to the scaffold's ColumnScope body.
    val body = rememberComposableLambda(1564826735, true, { _: ColumnScope, c: Composer, _: Int -> content.invoke(c, 0) })
    UiComponents.ScreenScaffold(null, "Router Setup", "router_scan", 8f, false, null, body, null, currentComposer, 0, 0)
}
