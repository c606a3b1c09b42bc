/*
 * ScreenHostActivity hosts the monitor screen in a NavHost beside the screens it opens. Routes not
 * under test show placeholder text, and launch builds the host on a chosen start route.
 * MonitorScreenTest fills preferences with two contacts, a missed-call threshold of 5 and a
 * complete setup. It records missed calls straight into CallMonitorService and router results into
 * TelemetryStore. It then checks the printed screen and where its buttons navigate.
 */
package com.gartevo.icalledtwice.ui.screens

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.UiTree
import androidx.compose.ui.unit.TextUnit
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.actions.MonitorSetupContent
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.models.EmergencyContact
import com.gartevo.icalledtwice.services.CallMonitorService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper
import routerdata.RouterLocation
import telemetry.TelemetryRecord
import telemetry.TelemetryStore
import java.util.concurrent.TimeUnit

/**
 * Shows one of the app's screens in a NavHost whose routes are the monitor screen and the screens it opens (the
 * ones not under test show their route); the start route is the intent's "start" extra.
 */
@Suppress("UNCHECKED_CAST")
class ScreenHostActivity : ComponentActivity() {
    /**
     * Assigned in composition so tests can pop back and read routes after launch.
     */
    lateinit var nav: NavHostController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a start extra the host opens on the home placeholder.
        val start = intent.getStringExtra("start") ?: "home"
        setContent {
            nav = rememberNavController(currentComposer, 0)
            val controller = nav
            val prefs = PreferencesManager.getInstance(this)
            // Remembered so recompositions hand NavHost the same graph builder.
            val graph = remember { { b: NavGraphBuilder -> routes(b, controller, prefs) } }
            NavHost(controller, start, null, null, graph, currentComposer, 0)
        }
    }

    private fun routes(b: NavGraphBuilder, nav: NavHostController, prefs: PreferencesManager) {
        // Registers a route with every optional argument and transition left null, passing only
        // the composer to the content.
        fun route(route: String, content: (Composer) -> Unit) =
            b.composable(route, emptyList(), null, null, null, null, null, null) { _, _, c, _ -> content(c) }
        route("lockdown_monitor") { MonitorScreenKt.MonitorScreen(nav, prefs, false, it, 0) }
        route("health_check") { HealthCheckScreenKt.HealthCheckScreen(nav, it, 0) }
        route("permissions_settings") { PermissionsSettingsScreenKt.PermissionsSettingsScreen(nav, it, 0) }
        route("disable_protection") { DisableProtectionScreenKt.DisableProtectionScreen(nav, it, 0) }
        // The protection-setup screens, through their restart lambdas (MonitorSetupContent modes 0, 1, 2, 4).
        listOf("setup_overview", "overlay_setup", "detection_setup", "", "setup_menu").forEachIndexed { mode, r ->
            if (r.isNotEmpty()) route(r) { (MonitorSetupContent(nav, 0, mode) as Function2<Composer, Int, Any?>).invoke(it, 0) }
        }
        // Placeholders show "Route " plus the route up to '?', so the password_auth route with its
        // two arguments shows "Route password_auth", the text the navigation test looks for.
        listOf("home", "emergency_contacts", "router_scan", "password_auth?mode={mode}&destination={destination}").forEach { r ->
            route(r) { Text("Route " + r.substringBefore('?'), null, Color.Unspecified, TextUnit.Unspecified, null,
                TextUnit.Unspecified, null, null, TextUnit.Unspecified, 0, true, 1, 1, null, it, 0, 0, 0) }
        }
    }

    companion object {
        /**
         * Creates, starts and resumes the host with the given start route and returns the
         * activity.
         */
        fun launch(start: String): ScreenHostActivity = Robolectric.buildActivity(
            ScreenHostActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ScreenHostActivity::class.java).putExtra("start", start),
        ).setup().get()
    }
}

/**
 * Test contact whose id and position are both position, with the last ten digits of the E.164
 * number as its short form: contact(1, "Mom", "+15551230001") stores 5551230001.
 */
fun contact(position: Int, name: String, e164: String) =
    EmergencyContact(position.toLong(), position, "key$position", name, setOf(e164), setOf(e164.takeLast(10)))

@RunWith(RobolectricTestRunner::class)
class MonitorScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferencesManager.getInstance(app)
    private var service: ServiceController<CallMonitorService>? = null

    @Before
    fun setUp() {
        UiTree.setIdler(ShadowLooper::idleMainLooper)
        // Cleared under the list's own monitor, so router results from an earlier test do not
        // change the percentages.
        synchronized(TelemetryStore.records) { TelemetryStore.records.clear() }
        prefs.emergencyContacts = listOf(contact(1, "Mom", "+15551230001"), contact(2, "Dad", "+15551230002"))
        prefs.setSetupComplete(true)
        // A threshold of 5 keeps the three missed calls recorded below short of it.
        prefs.setMissedCallThreshold(5)
    }

    @After
    fun stopService() {
        service?.destroy()
    }

    private fun recordMissedCalls() {
        // Calls go straight to handleMissedCall. Two from Mom then one from Dad give a total of 3,
        // "Mom (2 missed)", "Dad (1 missed)" and Dad as the last caller.
        val controller = Robolectric.buildService(CallMonitorService::class.java).create()
        service = controller
        controller.get().handleMissedCall("+15551230001", "Mom", null)
        controller.get().handleMissedCall("+15551230001", "Mom", null)
        controller.get().handleMissedCall("+15551230002", "Dad", null)
    }

    @Test
    fun showsSummaryContactsStatusAndRouterHealth() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG)
        recordMissedCalls()
        // Four guest_off results at 300 ms (three successful) and one successful guest_on at 500
        // ms make 5 attempts. That gives 4/5 = 80% success and (4 × 300 + 500) / 5 = 340 ms
        // average.
        listOf(true, true, true, false).forEach { TelemetryStore.records += TelemetryRecord("guest_off", it, 300, null) }
        TelemetryStore.records += TelemetryRecord("guest_on", true, 500, null)
        val activity = ScreenHostActivity.launch("lockdown_monitor")
        UiTree.idle()
        val shown = UiTree.print(activity)
        listOf(
            "Protection Monitor", "Protection Active", "Missed calls: 3", "Last missed call: Dad",
            "Mom (2 missed)", "Dad (1 missed)", "System Status", "SMS permissions", "Missed call detection",
            "Call log (observer)", "Monitoring Status:", "Missing Permissions:", "Router Health",
            "The router connection is working.", "Router Setup Required",
        ).forEach { assertTrue("$it in\n$shown", shown.contains(it)) }

        UiTree.click(activity, "Show details")
        val details = UiTree.print(activity)
        listOf("Hide details", "Router automation is healthy", "Router Performance", "Total attempts: 5",
            "Success rate: 80%", "Average duration: 340 ms").forEach { assertTrue("$it in\n$details", details.contains(it)) }
        UiTree.click(activity, "Hide details")
        assertTrue(UiTree.print(activity).contains("Show details"))
    }

    @Test
    fun statusFollowsTheServiceStartingWhileShown() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG)
        val activity = ScreenHostActivity.launch("lockdown_monitor")
        UiTree.idle()
        assertTrue(UiTree.print(activity), UiTree.print(activity).contains("Protection Paused"))
        service = Robolectric.buildService(CallMonitorService::class.java).create()
        // The screen is already shown when the service is created; advancing the looper 5 s lets
        // it show the running service without a relaunch.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        UiTree.idle()
        val shown = UiTree.print(activity)
        assertTrue(shown, shown.contains("Protection Active") && shown.contains("Call Log Observer (Active)"))
        assertFalse(shown, shown.contains("Waiting for monitoring service to start..."))
    }

    @Test
    fun degradedRouterAndSavedRouterChangeTheCards() {
        // One success in three guest_off attempts shows as 33% and the health card as needing
        // attention.
        listOf(true, false, false).forEach { TelemetryStore.records += TelemetryRecord("guest_off", it, 300, null) }
        // A saved router location removes the "Router Setup Required" card. Setup marked
        // incomplete gives the Protection Setup title with a Back icon.
        prefs.saveRouterLocation(RouterLocation("contact1", "http://127.0.0.1:1", prefs.encrypt("pw"), "Guest"))
        prefs.setSetupComplete(false)
        val activity = ScreenHostActivity.launch("lockdown_monitor")
        UiTree.idle()
        val shown = UiTree.print(activity)
        assertTrue(shown, shown.contains("Protection Setup") && shown.contains("Setup Incomplete") && shown.contains("Icon \"Back\""))
        assertTrue(shown, shown.contains("The router connection needs attention."))
        assertFalse(shown, shown.contains("Router Setup Required"))
        assertTrue(shown, shown.contains("Not configured"))
        UiTree.click(activity, "Show details")
        assertTrue(UiTree.print(activity), UiTree.print(activity).contains("guest_off: 33% success"))
    }

    @Test
    fun buttonsNavigateWhereTheyAsk() {
        // With a contact password set, both Edit Emergency Contacts and a contact's row lead to
        // password_auth. Each check pops back to the monitor before the next button.
        prefs.setContactPassword("contact1", "secret1")
        val activity = ScreenHostActivity.launch("lockdown_monitor")
        UiTree.click(activity, "Set Up Router")
        assertTrue(UiTree.print(activity).contains("Route router_scan"))
        activity.nav.popBackStack()
        UiTree.idle()
        UiTree.click(activity, "Edit Emergency Contacts")
        assertTrue(UiTree.print(activity).contains("Route password_auth"))
        activity.nav.popBackStack()
        UiTree.idle()
        UiTree.click(activity, "Mom")
        assertTrue(UiTree.print(activity).contains("Route password_auth"))
        activity.nav.popBackStack()
        UiTree.idle()
        UiTree.click(activity, "Health Check")
        assertTrue(UiTree.print(activity).contains("Run Health Check"))
        activity.nav.popBackStack()
        UiTree.idle()
        // The flag is cleared and recorded services are forgotten first, so the assertions can
        // only pass through the Restart Monitoring click.
        prefs.isMonitoringActive = false
        shadowOf(app).clearStartedServices()
        UiTree.click(activity, "Restart Monitoring")
        assertTrue(prefs.isMonitoringActive)
        assertEquals(CallMonitorService::class.java.name, shadowOf(app).nextStartedService.component?.className)
    }
}
