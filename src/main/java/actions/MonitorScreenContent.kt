/*
 * Builds the monitor screen's scrolling column from state holders captured at construction. Each
 * composition reads their current values, derives the permission rows and the missing ones, then
 * emits keyed LazyColumn items in a fixed order. Every navigation button goes through request,
 * which writes the target and then raises the requested flag. The composable that owns those two
 * states does the navigating. Restart Monitoring instead runs a cached LaunchActionCallback and is
 * enabled only once setup is complete.
 */
package actions

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.cache
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.actions.CardContent
import app.actions.CardLambda
import app.actions.ComposeScreenLambda
import com.gartevo.icalledtwice.R
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.services.CallMonitorService
import com.gartevo.icalledtwice.ui.components.ButtonStyle
import com.gartevo.icalledtwice.ui.screens.LaunchActionCallback
import com.gartevo.icalledtwice.ui.screens.MonitorScreenKt
import com.gartevo.icalledtwice.ui.screens.NAV_DISABLE_PROTECTION
import com.gartevo.icalledtwice.ui.screens.NAV_EDIT_CONTACTS
import com.gartevo.icalledtwice.ui.screens.NAV_HEALTH_CHECK
import com.gartevo.icalledtwice.ui.screens.NAV_PERMISSIONS
import com.gartevo.icalledtwice.ui.screens.NAV_ROUTER_SETUP
import components.UiComponents
import kotlinx.coroutines.CoroutineScope
import theme.Spacing

/**
 * The monitor screen's body (MonitorScreen's ScreenScaffold content): the protection status, the missed-call
 * summary, the emergency contacts with their missed counts, the system status with the detection method, the
 * monitoring status and missing permissions, the router health card, the router-setup card when no router is saved,
 * and the buttons. The buttons only request navigation (target + requested flag); MonitorScreen's navigation
 * effect goes there.
 */
@Suppress("UNCHECKED_CAST")
class MonitorScreenContent(
    val setupComplete: Boolean,
    val preferences: PreferencesManager,
    val context: Context,
    val hasAnyRouterLocation: Boolean,
    val scope: CoroutineScope,
    val missedCalls: MutableState<*>,
    val navigationTarget: MutableIntState,
    val navigationRequested: MutableState<Any?>,
    val missedCallCount: MutableIntState,
    val lastMissedCaller: MutableState<*>,
    val hasCallPermissions: MutableState<*>,
    val hasSmsPermissions: MutableState<*>,
    val hasContactsPermissions: MutableState<*>,
    val hasLocationPermissions: MutableState<*>,
    val hasNotificationPermission: MutableState<*>,
    val hasNotificationListenerAccess: MutableState<*>,
    val isDeviceAdminEnabled: MutableState<*>,
    val hasOverlayPermission: MutableState<*>,
    val hasCallScreeningRole: MutableState<*>,
    val detectionMethod: MutableState<*>,
    val isBusy: MutableState<*>,
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // Skips only when the flags allow it: with changed = 16 (bit 4 set, bit 0 clear) the
        // composer may keep the last output, while 17 or 0 always run the body.
        if (!composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
            composer.skipToGroupEnd()
            return
        }
        // The cast needs a String; the value "none" is the one that marks the missed-call
        // detection row as not granted.
        val detection = detectionMethod.value as String
        // Rows keep this order on screen. Every row except the detection one counts as granted
        // only when its state holds exactly true, so null or any other value shows as missing.
        val statusRows = listOf(
            "Phone permissions" to granted(hasCallPermissions),
            "SMS permissions" to granted(hasSmsPermissions),
            "Contacts permission" to granted(hasContactsPermissions),
            "Location permission" to granted(hasLocationPermissions),
            "Notifications" to granted(hasNotificationPermission),
            context.getString(R.string.monitor_permission_missed_call) to (detection != "none"),
            "Notification access" to granted(hasNotificationListenerAccess),
            "Device administrator" to granted(isDeviceAdminEnabled),
            "Display over other apps" to granted(hasOverlayPermission),
        )
        // Keeps the failing rows in the same order; an empty result drops the warning card below.
        val missing = ArrayList(statusRows.filter { !it.second })
        val contacts = missedCalls.value as List<*>
        // With an always-false invalid flag, the lambda is built on the first composition and the
        // same instance is returned afterwards, so MissedCallList keeps a stable callback.
        val onContactClick = composer.cache(false) { { _: Any? -> request(NAV_EDIT_CONTACTS) } }
        val serviceRunning = CallMonitorService.isServiceRunning()

        LazyColumn(Modifier.fillMaxWidth(), Arrangement.spacedBy(Spacing.medium.dp), null, {
            // Setup state wins over the service. With setupComplete false the card reads Setup
            // Incomplete whatever serviceRunning is. With true and false it reads Protection
            // Paused, and only both true highlights it.
            item("status") { _, c, _ ->
                MonitorScreenKt.StatusCard(
                    0,
                    if (!setupComplete) "Setup Incomplete" else if (serviceRunning) "Protection Active" else "Protection Paused",
                    if (!setupComplete) "Finish the setup to start protection."
                    else if (serviceRunning) "Calls from your emergency contacts are being monitored."
                    else "The monitoring service is not running.",
                    c, setupComplete && serviceRunning,
                )
            }
            item("summary", null, CardContent(0, missedCallCount, lastMissedCaller) as Function3<LazyItemScope, Composer, Int, *>)
            item("contacts") { _, c, _ -> MonitorScreenKt.MissedCallList(contacts, onContactClick, c, 0) }
            item("system") { _, c, _ -> MonitorScreenKt.InfoCard(statusRows, detection, c, 0) }
            item("monitoring") { _, c, _ ->
                Card(Modifier.fillMaxWidth(), null, null, null, null, CardLambda(1, context) as Function3<ColumnScope, Composer, Int, *>, c, 0, 0)
                // Group key 0 or 1 follows whether the missing-permissions card is present, so the
                // composer does not match its slots against the other shape.
                c.startReplaceGroup(if (missing.isEmpty()) 0 else 1)
                if (missing.isNotEmpty()) {
                    Card(Modifier.fillMaxWidth(), null, null, null, null, CardLambda(0, missing) as Function3<ColumnScope, Composer, Int, *>, c, 0, 0)
                }
                c.endReplaceGroup()
            }
            item("router_health", null, ComposeScreenLambda(4) as Function3<LazyItemScope, Composer, Int, *>)
            // The setup card and its button are added only when no router location is saved.
            if (!hasAnyRouterLocation) {
                item("router_setup") { _, c, _ ->
                    Card(Modifier.fillMaxWidth(), null, null, null, null, ComposeScreenLambda(6) as Function3<ColumnScope, Composer, Int, *>, c, 0, 0)
                    button("Set Up Router", c) { request(NAV_ROUTER_SETUP) }
                }
            }
            item("actions") { _, c, _ ->
                c.startReplaceGroup(if (isBusy.value == true) 1 else 0)
                // Refreshing... shows above the buttons only while isBusy holds exactly true; the
                // replace group around it is keyed the same way as the missing card.
                if (isBusy.value == true) {
                    Text("Refreshing...", null, Color.Unspecified, TextUnit.Unspecified, null, TextUnit.Unspecified, null, null,
                        TextUnit.Unspecified, 0, true, 1, 1, null, c, 0, 0, 0)
                }
                c.endReplaceGroup()
                button("Edit Emergency Contacts", c) { request(NAV_EDIT_CONTACTS) }
                button("Health Check", c) { request(NAV_HEALTH_CHECK) }
                button("Permissions Settings", c) { request(NAV_PERMISSIONS) }
                // Built once per slot, so the same LaunchActionCallback is reused; the button is
                // enabled only while setupComplete is true.
                val restart = c.cache(false) { LaunchActionCallback(scope, context, preferences, 1) }
                UiComponents.AppButton("Restart Monitoring", restart, null, ButtonStyle.SECONDARY, setupComplete, null, false, c, 0, 0)
                button("Disable Protection", c, ButtonStyle.GHOST) { request(NAV_DISABLE_PROTECTION) }
            }
        }, composer, 0, 0)
    }

    private fun granted(state: MutableState<*>): Boolean = state.value == true

    /**
     * The target is written before the flag, so anything reacting to the flag already sees the new
     * target.
     */
    private fun request(target: Int) {
        navigationTarget.intValue = target
        navigationRequested.value = true
    }

    /**
     * Each button is a movable group keyed by its label, and within that group the onClick from
     * the first composition is cached and later ones are ignored. These buttons are always enabled
     * and full width, unlike Restart Monitoring.
     */
    private fun button(label: String, composer: Composer, style: ButtonStyle = ButtonStyle.SECONDARY, onClick: () -> Unit) {
        composer.startMovableGroup(-1092834771, label)
        val action = composer.cache(false) { onClick }
        UiComponents.AppButton(label, action, Modifier.fillMaxWidth(), style, true, null, false, composer, 0, 0)
        composer.endMovableGroup()
    }
}
