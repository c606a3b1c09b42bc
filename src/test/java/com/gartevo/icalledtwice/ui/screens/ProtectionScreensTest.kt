/*
 * Robolectric tests drive the protection screens inside ScreenHostActivity through UiTree. Each
 * test reaches a route, reads the printed tree, and clicks or types by visible text. It then
 * checks the effects on the shadowed DevicePolicyManager, on the services and activities the
 * application started or stopped, on toasts, and on PreferencesManager. setUp installs a
 * main-looper idler and seeds one emergency contact, a finished setup and the password secret1 for
 * contact1, which the disable tests then type. Routes are reached either by navigating directly
 * and idling, or by clicking buttons on the screen already shown.
 */
package com.gartevo.icalledtwice.ui.screens

import android.Manifest
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.node.UiNode
import androidx.compose.ui.node.UiTree
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.receivers.DeviceAdminReceiver
import com.gartevo.icalledtwice.services.CallMonitorService
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProtectionScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The tests assert on this store after clicking through screens, so they rely on it being the
     * one the screens write to.
     */
    private val prefs = PreferencesManager.getInstance(app)
    /**
     * The component the device-admin tests mark as active or as device owner, and later check with
     * isAdminActive.
     */
    private val admin = ComponentName(app, DeviceAdminReceiver::class.java)
    /**
     * A getter rather than a stored value, so each use fetches the service from the application
     * again; the !! fails the test at once if the service is absent.
     */
    private val dpm get() = app.getSystemService(DevicePolicyManager::class.java)!!

    @Before
    fun setUp() {
        // UiTree idles by draining Robolectric's main looper, so queued UI work runs before each
        // read.
        UiTree.setIdler(ShadowLooper::idleMainLooper)
        // One contact is seeded so the disable flow has data to clear; the first test checks the
        // list is empty afterwards.
        prefs.emergencyContacts = listOf(contact(1, "Mom", "+15551230001"))
        prefs.setSetupComplete(true)
        // secret1 is the password the disable tests type to pass authentication; "wrong" must be
        // refused.
        prefs.setContactPassword("contact1", "secret1")
    }

    /**
     * Prints the tree once and checks each text as a substring, putting the whole printed tree in
     * the failure message so a missing text shows what was on screen.
     */
    private fun shows(activity: ScreenHostActivity, vararg texts: String) {
        val shown = UiTree.print(activity)
        texts.forEach { assertTrue("$it in\n$shown", shown.contains(it)) }
    }

    /**
     * Navigates straight to the route without a button, then idles so the screen is composed
     * before the next read.
     */
    private fun openDisable(activity: ScreenHostActivity) {
        activity.nav.navigate("disable_protection")
        UiTree.idle()
    }

    @Test
    fun disableProtectionAsksThePasswordThenDisablesAndUninstalls() {
        // The app starts as an active admin so the test can see authentication remove it: still
        // active after the wrong password, inactive after the right one.
        shadowOf(dpm).setActiveAdmin(admin)
        val activity = ScreenHostActivity.launch("home")
        openDisable(activity)
        shows(activity, "Disable App Protection?", "This will:", "• Stop call monitoring service")
        // Cancel must leave the disable screen, after which the printed tree contains Route home.
        UiTree.click(activity, "Cancel")
        shows(activity, "Route home")

        openDisable(activity)
        UiTree.click(activity, "Continue with Disable")
        shows(activity, "Parent Authentication Required")
        UiTree.type(activity, "Parent Password", "wrong")
        UiTree.click(activity, "Authenticate")
        shows(activity, "Incorrect password")
        // A refused password must leave the admin untouched.
        assertTrue(dpm.isAdminActive(admin))

        UiTree.type(activity, "Parent Password", "secret1")
        UiTree.click(activity, "Authenticate")
        shows(activity, "Ready to Uninstall", "Protection has been disabled.")
        assertFalse(dpm.isAdminActive(admin))
        assertFalse(prefs.isMonitoringActive)
        assertTrue(prefs.emergencyContacts.isEmpty())
        // The monitoring service must have been asked to stop, read from the first stop the shadow
        // application recorded.
        assertEquals(CallMonitorService::class.java.name, shadowOf(app).nextStoppedService.component?.className)

        UiTree.click(activity, "Uninstall App")
        // Uninstall is a started ACTION_DELETE intent whose data is package: followed by the app's
        // own package name.
        val uninstall = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DELETE, uninstall.action)
        assertEquals("package:" + app.packageName, uninstall.dataString)
        // Keep App leaves the uninstall step and returns home, with protection already off.
        UiTree.click(activity, "Keep App")
        shows(activity, "Route home")
    }

    @Test
    fun deviceOwnerMustRemoveTheAdminByHand() {
        // As device owner, authentication does not lead straight to uninstall: the screen stays on
        // Disabling Protection... and asks the user to open the device admin settings.
        shadowOf(dpm).setDeviceOwner(admin)
        val activity = ScreenHostActivity.launch("home")
        openDisable(activity)
        UiTree.click(activity, "Continue with Disable")
        UiTree.type(activity, "Parent Password", "secret1")
        UiTree.click(activity, "Authenticate")
        shows(activity, "Disabling Protection...", "Device Administrator Active")
        UiTree.click(activity, "Open Device Admin Settings")
        // The settings button starts the security settings screen, read as the next activity the
        // application started.
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, shadowOf(app).nextStartedActivity.action)
        // Confirming by hand moves on to the uninstall step without the test changing the admin
        // state.
        UiTree.click(activity, "I've Disabled It")
        shows(activity, "Ready to Uninstall")
    }

    @Test
    fun healthCheckShowsTheChecksAndRestartsMonitoring() {
        val activity = ScreenHostActivity.launch("health_check")
        // With the state from setUp, the screen lists the setup, service and router checks and
        // reports that some of them need attention.
        shows(activity, "Health Check", "Setup complete", "Monitoring service running", "Router configured", "check(s) need attention")
        // Running the check starts CallMonitorService and reports it with a toast; the toast text
        // doubles as the failure message.
        UiTree.click(activity, "Run Health Check")
        assertEquals(CallMonitorService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Monitoring service restarted"))
        // The permissions settings screen opens from the health check, and Done returns to it.
        UiTree.click(activity, "Permissions Settings")
        shows(activity, "Permissions", "Display over other apps")
        UiTree.click(activity, "Done")
        shows(activity, "Run Health Check")
    }

    /**
     * Climbs two parents from the title to the row that holds it and takes that row's first
     * Switch; !! or first fails if the layout nests the title differently.
     */
    private fun switchOf(activity: ScreenHostActivity, title: String): UiNode =
        UiTree.root(activity).find(title, true).parent!!.parent!!.children.first { it.kind == "Switch" }

    @Test
    fun permissionsSettingsRequestAndShowTheGrants() {
        val activity = ScreenHostActivity.launch("permissions_settings")
        // With no grants the Phone row reads Not granted and its switch is off; turning it on must
        // request CALL_PHONE.
        shows(activity, "Not granted - Detect and place calls to emergency contacts")
        assertEquals(false, switchOf(activity, "Phone").checked)
        switchOf(activity, "Phone").change(true)
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.CALL_PHONE))

        // The test grants both phone permissions itself, runs the main looper one second ahead and
        // idles, after which the Phone row must read Granted with its switch on.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        UiTree.idle()
        shows(activity, "Granted - Detect and place calls to emergency contacts")
        assertEquals(true, switchOf(activity, "Phone").checked)

        // Overlay access is granted in system settings, not by a runtime request, so this switch
        // starts the overlay settings screen for a result.
        switchOf(activity, "Display over other apps").change(true)
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun protectionSetupScreensShowTheirStateAndNavigate() {
        // Walks the setup menu, overview and overlay screens, mostly by navigating directly, and
        // checks each one's status text.
        val activity = ScreenHostActivity.launch("home")
        activity.nav.navigate("setup_menu")
        UiTree.idle()
        shows(activity, "Protection Setup", "Protection Monitor", "Disable Protection")
        UiTree.click(activity, "Health Check")
        shows(activity, "Run Health Check")
        activity.nav.navigate("setup_overview")
        UiTree.idle()
        // With the state from setUp, the overview marks the parent account and contacts done and
        // permissions not done, so it offers Permissions next.
        shows(activity, "\u2713 Parent account", "\u2713 Emergency contacts", "\u2717 Permissions", "Continue: Permissions")
        activity.nav.navigate("overlay_setup")
        UiTree.idle()
        shows(activity, "Permission not granted")
        // Grant Permission starts the overlay settings activity directly, unlike the switch, which
        // starts it for a result.
        UiTree.click(activity, "Grant Permission")
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).nextStartedActivity.action)
        // Back returns to the overview, which still offers Permissions.
        UiTree.click(activity, "Back")
        shows(activity, "Continue: Permissions")
    }
}
