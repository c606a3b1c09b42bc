/*
 * Builds the setup permissions screen from thirteen remembered grant states, three result
 * launchers and a lifecycle observer. refresh re-reads all thirteen states when the effect starts
 * and after every launcher result. The resume observer is handed only the eight basic states. When
 * a runtime request ends with every refused permission refused for good, the permission launcher
 * passes the activity and the special-access launcher to OverlayPermissionCallback.
 * allCriticalGranted is recomputed on each composition and passed, with the states and launchers,
 * into PermissionsScreenContent, which draws the screen.
 */
@file:JvmName("AppScreensKt")
@file:JvmMultifileClass

package com.gartevo.icalledtwice.ui.screens

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import app.actions.OverlayPermissionCallback
import app.actions.PermissionsScreenContent
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.utils.PermissionsHelper

/**
 * The permissions step of setup (`setup_permissions`): a card per permission or special access,
 * each asking Android through its launcher, the lockdown trigger and time window sliders, and
 * Finish (everything critical granted) or Continue Anyway with the missing list. The states are
 * read again on each result and whenever the screen resumes (a grant made in system settings).
 */
@Composable
fun permissionsScreen(navController: NavController, prefs: PreferencesManager) {
    val context = LocalContext.current
    // This throws when the composition is not hosted by an Activity. The activity is needed for
    // the rationale check and the callbacks below.
    val activity = context.findActivity()
    val lifecycleOwner = LocalLifecycleOwner.current

    // All thirteen states start false and hold real values only once refresh runs in the effect,
    // so the first composition shows every card ungranted.
    val overlay = remember { mutableStateOf(false) }
    val emergencyCall = remember { mutableStateOf(false) }
    val answerCalls = remember { mutableStateOf(false) }
    val phoneState = remember { mutableStateOf(false) }
    val postNotifications = remember { mutableStateOf(false) }
    val contacts = remember { mutableStateOf(false) }
    val sendSms = remember { mutableStateOf(false) }
    val receiveSms = remember { mutableStateOf(false) }
    val location = remember { mutableStateOf(false) }
    val backgroundLocation = remember { mutableStateOf(false) }
    val deviceAdmin = remember { mutableStateOf(false) }
    val screening = remember { mutableStateOf(false) }
    val notificationListener = remember { mutableStateOf(false) }

    // refresh reads the eight basic grants through updateBasicPermissionStates, then the five
    // extra ones. It is rebuilt on each composition but always writes the same remembered states.
    val refresh = {
        updateBasicPermissionStates(context, overlay, emergencyCall, answerCalls, phoneState, postNotifications, contacts, sendSms, receiveSms)
        location.value = PermissionsHelper.hasLocationPermissions(context)
        backgroundLocation.value = context.isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        deviceAdmin.value = PermissionsHelper.isDeviceAdminEnabled(context)
        screening.value = PermissionsHelper.hasCallScreeningRole(context)
        notificationListener.value = PermissionsHelper.hasNotificationListenerAccess(context)
    }
    // Both StartActivityForResult launchers ignore the result code and simply re-read everything,
    // because a special-access grant can only be seen by checking again.
    val specialAccessLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(), { _ -> refresh() }, currentComposer, 0,
    )
    val deviceAdminLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(), { _ -> refresh() }, currentComposer, 0,
    )
    val requester = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        { result ->
            refresh()
            // A permission refused for good can only be granted in the app's settings page.
            val refused = result.filterValues { !it }.keys
            // This branch runs only when something was refused and no refused permission should
            // show a rationale, which Android reports after a refusal for good. For example,
            // refused {SEND_SMS} with no rationale goes on, while {SEND_SMS, RECEIVE_SMS} with a
            // rationale for either stops.
            if (refused.isNotEmpty() && refused.none { activity.shouldShowRequestPermissionRationale(it) }) {
                // The special-access launcher is passed along, so a screen started through it ends
                // in refresh.
                OverlayPermissionCallback(activity, specialAccessLauncher, 0).invoke(false)
            }
        },
        currentComposer, 0,
    )

    // The effect is keyed on the lifecycle owner, so a new owner removes the old observer and adds
    // a fresh one. The refresh call here gives the states their first real values.
    DisposableEffect(lifecycleOwner) {
        refresh()
        val observer = app.actions.ScreenResumeObserver(
            context, overlay, emergencyCall, answerCalls, phoneState, postNotifications, contacts, sendSms, receiveSms,
        )
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops it from writing to the states after the screen
        // has left.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Read here so that a change of any state recomposes the screen and the button follows it.
    val states = listOf(overlay, emergencyCall, answerCalls, phoneState, postNotifications, contacts, sendSms, receiveSms)
    // This needs all eight basic states and listener access to be true, and PermissionsHelper to
    // report no missing critical permission. The location, background location, device-admin and
    // screening states are not read here.
    val allCriticalGranted = states.all { it.value } && notificationListener.value &&
        PermissionsHelper.getMissingCriticalPermissions(context).isEmpty()

    val content = PermissionsScreenContent(
        prefs, requester, activity, context, deviceAdminLauncher, specialAccessLauncher, allCriticalGranted,
        navController, emergencyCall, sendSms, contacts, location, backgroundLocation, postNotifications, deviceAdmin,
        overlay, screening, notificationListener,
    )
    // PermissionsScreenContent is wrapped as a composable lambda under a fixed key and invoked in
    // place with the current composer.
    rememberComposableLambda(-1398155720, true, content).invoke(currentComposer, 6)
}
