/*
 * Builds the router setup's pieces: a save action that stores the router's settings through
 * PreferencesManager, plus card contents and an icon button that read and write MutableState
 * values handed in by the caller. The states are shared with the screen that builds these objects:
 * RouterSaveAction sets saving, saved, statusMessage and guestSsid, while the saved card reads
 * isTesting to enable its buttons and clears errorMessage before each test. Each class is a
 * function object, built once with its states and then invoked by a click or by the Compose
 * runtime. RouterSetupLambdas holds the composables that need no state.
 */
package app.actions

import android.content.Context
import android.util.Log
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.router.RouterBrand
import com.gartevo.icalledtwice.ui.components.ButtonStyle
import com.gartevo.icalledtwice.ui.screens.LaunchActionCallback
import com.gartevo.icalledtwice.ui.screens.ScreenRefreshAction
import com.gartevo.icalledtwice.ui.screens.optional
import com.gartevo.icalledtwice.ui.screens.runGuestToggleOffTask
import com.gartevo.icalledtwice.ui.screens.screenText
import components.NearbyPermissionChecker
import components.UiComponents
import kotlinx.coroutines.launch
import routerdata.RouterLocation
import theme.AppColors

/**
 * The router setup's Save: stores the router of contact 1 (the admin URL [adminUrl], the admin
 * password encrypted with PreferencesManager.encrypt, the guest network name and [brand]), keeping a
 * guest band detected before; then shows the saved card.
 */
class RouterSaveAction(
    private val context: Context,
    private val adminUrl: String,
    private val brand: RouterBrand,
    private val routerPassword: MutableState<String>,
    private val statusMessage: MutableState<String?>,
    private val saving: MutableState<Boolean>,
    private val guestSsid: MutableState<String>,
    private val preferencesManager: PreferencesManager,
    private val saved: MutableState<Boolean>
) : () -> Unit {
    /**
     * Runs on the Save click. A blank password (empty or only spaces) returns here with a status
     * message before saving is set, so nothing is stored and the saving flag is left as it was.
     */
    override fun invoke() {
        val password = routerPassword.value
        if (password.isBlank()) {
            statusMessage.value = "Enter the router's admin password first"
            return
        }
        // Set before any storage work so the caller can show progress; the finally block clears it
        // again whether the save succeeds or throws.
        saving.value = true
        try {
            // The trimmed name is written back to the field, so the field shows exactly what is
            // stored and the comparison below uses the same value.
            val ssid = guestSsid.value.trim()
            guestSsid.value = ssid
            // The earlier entry under the same key is read only to carry over its guest band. For
            // example, an earlier "Home-Guest" with a band, saved again as "Home-Guest", keeps
            // that band, but saved as "Office" it stores null. No earlier entry also gives null.
            val previous = preferencesManager.getRouterLocation(CONTACT_KEY)
            // The password is stored only as the result of PreferencesManager.encrypt, and the
            // brand is stored by its enum name.
            preferencesManager.saveRouterLocation(
                RouterLocation(
                    CONTACT_KEY, adminUrl.trim(), preferencesManager.encrypt(password), ssid,
                    previous?.guestBand?.takeIf { previous.guestSsid == ssid }, brand.name
                )
            )
            // Reached only if encrypting and saving did not throw, so saved turns true only after
            // a stored router.
            statusMessage.value = "✅ Router settings saved for $adminUrl"
            saved.value = true
            Log.i("RouterSetupScreen", "Router settings saved for $CONTACT_KEY (${brand.name})")
        } catch (e: Exception) {
            // Any Exception from reading, encrypting or saving ends up here; saved keeps its
            // earlier value and the status shows the exception's message.
            Log.e("RouterSetupScreen", "Saving the router settings failed", e)
            statusMessage.value = "Saving failed: ${e.message}"
        } finally {
            saving.value = false
        }
    }

    /**
     * One fixed key is used for both the read and the save, so each Save replaces the same single
     * entry.
     */
    private companion object {
        const val CONTACT_KEY = "contact1"
    }
}

/**
 * The saved router's card: test the guest network on and off through the router (the status line
 * says how it went), then Continue ([onContinue]). Testing on checks the Wi-Fi scan permission
 * first (for the band detection) and asks for it when missing. The router connection state
 * (routerStatus) is the connection card's; the caller passes it here too.
 */
class RouterSavedCardContent(
    private val onContinue: () -> Any?,
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val nearbyPermissionChecker: NearbyPermissionChecker,
    private val preferencesManager: PreferencesManager,
    private val manualStatus: MutableState<String>,
    private val isTesting: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") routerStatus: MutableState<String>,
    private val errorMessage: MutableState<String?>,
    private val testStatus: MutableState<String>,
    private val guestSsid: MutableState<String>
) : (ColumnScope, Composer, Int) -> Unit {
    /**
     * isTesting is read once per composition; while it is true, all three buttons, Continue
     * included, are disabled, so no second test can start and the user cannot move on during a
     * test.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        Column(Modifier.padding(16.dp), null, null, { _, c, _ ->
            screenText("Router saved", c, Color(AppColors.success), 16.sp, FontWeight.Bold)
            screenText("Test that the app can switch your guest network, then continue.", c)
            val testing = isTesting.value
            UiComponents.AppButton("Test Guest Network ON", {
                // The ON test starts only when the nearby permission is granted; without it, this
                // handler only sets the error message. The error is cleared first so that a
                // message from an earlier attempt does not sit beside a new test.
                if (nearbyPermissionChecker.hasNearbyPermission()) {
                    errorMessage.value = null
                    ScreenRefreshAction(lifecycleOwner, context, preferencesManager, isTesting, manualStatus, testStatus, guestSsid, 1).invoke()
                } else {
                    errorMessage.value = "Allow Nearby Wi-Fi devices so the guest network can be found, then test again."
                }
            }, null, ButtonStyle.PRIMARY, !testing, null, false, c, 0, 0)
            // The OFF test has no permission check; its task runs in the lifecycle owner's scope,
            // so it is cancelled if that lifecycle is destroyed.
            UiComponents.AppButton("Test Guest Network OFF", {
                errorMessage.value = null
                lifecycleOwner.lifecycleScope.launch(block = runGuestToggleOffTask(context, isTesting, manualStatus, testStatus))
            }, null, ButtonStyle.SECONDARY, !testing, null, false, c, 0, 0)
            // The status line is composed only once manualStatus holds text.
            c.optional(manualStatus.value.isNotEmpty()) { screenText(manualStatus.value, c) }
            UiComponents.AppButton("Continue", onContinue, null, ButtonStyle.PRIMARY, !testing, null, false, c, 0, 0)
        }, composer, 0, 0)
    }
}

/** The router connection card: the last check's result and a button that checks the saved router again. */
class RouterConnectionCardContent(
    private val lifecycleOwner: LifecycleOwner,
    private val context: Context,
    private val routerStatus: MutableState<String>
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        Column(Modifier.padding(16.dp), null, null, { _, c, _ ->
            screenText("Router connection", c, size = 16.sp, weight = FontWeight.Bold)
            // An empty status, which is the case before any check, reads "Not checked yet".
            screenText(routerStatus.value.ifEmpty { "Not checked yet" }, c)
            // Unlike the saved card's buttons, this one is always enabled, even while a check may
            // be running.
            UiComponents.AppButton("Check Router Connection", LaunchActionCallback(lifecycleOwner, context, routerStatus, 2),
                null, ButtonStyle.SECONDARY, true, null, false, c, 0, 0)
        }, composer, 0, 0)
    }
}

/** Kind 2: the network card of the router setup, the detected network summary. */
class NetworkSummaryCardContent(private val message: MutableState<String?>, private val kind: Int) : (ColumnScope, Composer, Int) -> Unit {
    /**
     * A null message is composed as an empty line rather than being skipped.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        Column(Modifier.padding(16.dp), null, null, { _, c, _ ->
            screenText(message.value.orEmpty(), c)
        }, composer, 0, 0)
    }
}

/** Kind 2: the password field's trailing icon, a button that shows or hides the password. */
class PasswordVisibilityToggle(private val visible: MutableState<Boolean>, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The state is read once, and the click sets the opposite of that reading. While the
        // password is shown, the icon offers hiding it (VisibilityOff), and the description names
        // that action rather than the current state.
        val shown = visible.value
        IconButton({ visible.value = !shown }, null, true, null, { c: Composer, _: Int ->
            Icon(if (shown) Icons.Filled.VisibilityOff else Icons.Filled.Visibility, if (shown) "Hide password" else "Show password",
                null, Color.Unspecified, c, 0, 0)
        }, composer, 0)
    }
}

/** Composable lambdas of the router setup that capture nothing, created once. */
object RouterSetupLambdas {
    /** Shown while the phone's network is being detected. */
    @JvmField
    val detectingCard: ComposableLambda = composableLambdaInstance(-1185468461, false, { _: ColumnScope, c: Composer, _: Int ->
        Column(Modifier.padding(16.dp), null, null, { _, cc, _ -> screenText("Detecting your network…", cc) }, c, 0, 0)
    })

    /** What the router setup is for. */
    @JvmField
    val infoCard: ComposableLambda = composableLambdaInstance(-1185468460, false, { _: ColumnScope, c: Composer, _: Int ->
        Column(Modifier.padding(16.dp), null, null, { _, cc, _ ->
            screenText("How it works", cc, size = 16.sp, weight = FontWeight.Bold)
            screenText(
                "During a lockdown the app switches your router's guest network off, so the child's devices on it go " +
                    "offline. Enter the router's admin password and the guest network's name.",
                cc
            )
        }, c, 0, 0)
    })

    /**
     * Label of the password field; like the two below, it takes only the composer and captures no
     * state.
     */
    @JvmField
    val passwordLabel: ComposableLambda = composableLambdaInstance(-1185468459, false, { c: Composer, _: Int ->
        screenText("Router admin password", c)
    })

    /**
     * Label of the guest name field, whose value RouterSaveAction trims before storing it.
     */
    @JvmField
    val guestSsidLabel: ComposableLambda = composableLambdaInstance(-1185468458, false, { c: Composer, _: Int ->
        screenText("Guest network name (SSID)", c)
    })

    /**
     * Sample text for the guest name field's placeholder slot.
     */
    @JvmField
    val guestSsidPlaceholder: ComposableLambda = composableLambdaInstance(-1185468457, false, { c: Composer, _: Int ->
        screenText("e.g. MyHome-Guest", c)
    })
}
