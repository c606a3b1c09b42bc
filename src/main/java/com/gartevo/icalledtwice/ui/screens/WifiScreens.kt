package com.gartevo.icalledtwice.ui.screens

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.actions.PermissionRequestAction
import app.actions.RouterSetupContent
import com.gartevo.icalledtwice.R
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.router.RouterBrand
import components.NearbyPermissionChecker
import components.UiComponents

/**
 * The simple router setup (setup route `router_setup_simple`): the router found by the scan
 * ([brand] at admin URL [url]) gets its admin password and guest network name saved for contact 1;
 * then the guest network can be tested on and off through the router and [onContinue] goes on.
 * Back calls [onNavigate], "Skip Router Setup" [onSkip]. [who] is the route's argument; the router
 * is always contact 1's. A router saved before is loaded into the form, to be saved again.
 * Java: `WifiScreensKt.RouterSetupSimpleScreen(brand, url, who, onContinue, onNavigate, onSkip, composer, changed)`.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun RouterSetupSimpleScreen(
    brand: RouterBrand,
    url: String,
    who: String?,
    onContinue: () -> Unit,
    onNavigate: () -> Unit,
    onSkip: () -> Unit
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val preferencesManager = remember(context) { PreferencesManager.getInstance(context) }
    // This is seeded from the scan's url; remember ignores any later change to url, and the saved
    // config may replace it.
    val adminUrl = remember { mutableStateOf(url) }
    val isDetecting = remember { mutableStateOf(true) }
    val networkSummary = remember { mutableStateOf<String?>(null) }
    val routerStatus = remember { mutableStateOf("") }
    val routerPassword = remember { mutableStateOf("") }
    // The guest network name is prefilled from contact 1's saved router, while the password is
    // left for the load task below.
    val guestSsid = remember { mutableStateOf(preferencesManager.getRouterLocation("contact1")?.guestSsid.orEmpty()) }
    val statusMessage = remember { mutableStateOf<String?>(null) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val saved = remember { mutableStateOf(false) }
    val saving = remember { mutableStateOf(false) }
    val isTesting = remember { mutableStateOf(false) }
    val testManualStatus = remember { mutableStateOf("") }
    val testStatus = remember { mutableStateOf("") }
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        { result: Map<String, Boolean> ->
            errorMessage.value = if (result.values.all { it }) null else context.getString(R.string.router_permission_denied)
        },
        currentComposer, 0
    )
    // Rebuilt when the launcher changes, so the checker never holds a stale launcher.
    val nearbyPermissionChecker = remember(context, launcher) {
        NearbyPermissionChecker(context, PermissionRequestAction(launcher, 6))
    }
    // This runs once per entry into the screen. The two tasks run one after the other, and the
    // saved config must load first so detection reads the saved admin URL.
    LaunchedEffect(Unit) {
        loadSavedRouterConfigTask(preferencesManager, routerPassword, adminUrl)(this)
        // Detection gets adminUrl as it stands at this point; later edits in the form do not reach
        // it.
        detectNetworkInfoTask(context, isDetecting, brand, adminUrl.value, networkSummary as MutableState<String>)(this)
    }
    val content = rememberComposableLambda(
        -1606959211, true,
        RouterSetupContent(
            context, adminUrl.value, brand, preferencesManager, onNavigate, onSkip, isDetecting, networkSummary,
            lifecycleOwner, routerStatus, routerPassword, guestSsid, statusMessage, errorMessage, saved, saving,
            onContinue, nearbyPermissionChecker, testManualStatus, isTesting, testStatus
        )
    )
    val body = rememberComposableLambda(-1606959212, true, { _: ColumnScope, c: Composer, _: Int -> content.invoke(c, 0) })
    UiComponents.ScreenScaffold(null, "Router Setup", "router_setup_simple", 8f, false, null, body, null, currentComposer, 0, 0)
}

