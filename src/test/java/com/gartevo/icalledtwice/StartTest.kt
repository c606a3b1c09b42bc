/*
 * Robolectric tests of what MainActivity shows, or where it sends the user, at start. The outcome
 * depends on the licence status, setup progress and a stale lockdown, and one test walks the whole
 * setup through the app's screens. Compose screens are driven through UiTree: setIdler makes
 * UiTree.idle run the main looper, print gives the screen as text for contains checks, and find,
 * type and click act on nodes by label. Licences are set by saving a LicenseRecord directly.
 */
package com.gartevo.icalledtwice

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.ComponentName
import android.os.Looper
import android.provider.ContactsContract
import android.provider.Settings
import androidx.compose.ui.node.UiTree
import com.gartevo.icalledtwice.licensing.ActivationActivity
import com.gartevo.icalledtwice.licensing.LicenseManager
import com.gartevo.icalledtwice.licensing.LicenseRecord
import com.gartevo.icalledtwice.licensing.LicenseStatus
import com.gartevo.icalledtwice.licensing.SuspendedActivity
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.services.IctNotificationListener
import com.gartevo.icalledtwice.ui.screens.ContactsPickerTest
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
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferencesManager.getInstance(app)

    @Before
    fun idler() = UiTree.setIdler { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Saves a record for key ABCD-1234 with the given status and zero or empty values elsewhere.
     */
    private fun license(status: LicenseStatus) = LicenseManager.getInstance(app).saveLicenseRecord(
        LicenseRecord("ABCD-1234", "", status, 0, 0, 0, 0, "device", null, null)
    )

    /**
     * setup drives the activity to resumed. The idle afterwards lets composition settle before the
     * screen is read.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { UiTree.idle() }

    private fun screen(activity: MainActivity) = UiTree.print(activity)

    /** Idles until [done] (work off the main thread included). */
    private fun until(done: () -> Boolean) = repeat(300) { if (!done()) { Thread.sleep(10); UiTree.idle() } }

    @Test
    fun withoutLicenceTheStartShowsActivationAndTheServerRefuses() {
        val main = start()
        // With no licence stored, MainActivity finishes and starts ActivationActivity, which is
        // then built from that same intent.
        assertTrue(main.isFinishing)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ActivationActivity::class.java.name, next.component!!.className)
        val activation = Robolectric.buildActivity(ActivationActivity::class.java, next).setup().get()
        UiTree.type(activation, "License key", "ABCD-1234")
        UiTree.click(activation, "Activate")
        // The key typed here is refused by the licence server, and the refusal text appears on the
        // screen.
        assertTrue(UiTree.print(activation).contains("not accepted by the licence server"))
    }

    @Test
    fun startScreenFollowsSetupProgress() {
        license(LicenseStatus.ACTIVE)
        // Each start builds a new activity that reads the stored progress. An active licence with
        // nothing else shows parent setup, a permissions timestamp moves it to permissions, and
        // setup complete moves it to the monitor.
        assertTrue(screen(start()).contains(app.getString(R.string.parent_setup_header)))

        prefs.setPermissionsTimestamp(System.currentTimeMillis())
        assertTrue(screen(start()).contains(app.getString(R.string.perm_header_main)))

        prefs.setSetupComplete(true)
        assertTrue(screen(start()).contains(app.getString(R.string.monitor_title)))
    }

    @Test
    fun suspendedLicenceOpensTheSuspendedScreen() {
        license(LicenseStatus.SUSPENDED)
        assertTrue(start().isFinishing)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(SuspendedActivity::class.java.name, next.component!!.className)
        val suspended = Robolectric.buildActivity(SuspendedActivity::class.java, next).setup().get()
        // A suspended licence finishes MainActivity and opens SuspendedActivity, which without a
        // payment_url extra shows the fallback URL.
        assertTrue(UiTree.print(suspended).contains(SuspendedActivity.FALLBACK_PAYMENT_URL))
    }

    @Test
    fun staleLockdownEndsAtStartWithoutTheLicenceGate() {
        prefs.setLockdownActive(true)
        // A start time 13 hours back exceeds the 12 hours after which the auto-unlock ends
        // lockdown in LockdownControllerTest. Start ends the lockdown even with no licence stored,
        // and MainActivity does not finish.
        prefs.setLong("lockdown_started_at", System.currentTimeMillis() - 13 * 60 * 60 * 1000L)
        val main = start()
        assertFalse(prefs.isLockdownActive())
        assertFalse(main.isFinishing)
    }

    /** Parent setup, disclaimer, permissions, contacts, router scan (skipped) and the monitor, through the app's graph. */
    @Test
    fun walkTheSetupThroughTheGraph() {
        license(LicenseStatus.ACTIVE)
        // Registers the test's contacts provider under the contacts authority, so the picker finds
        // device contacts to search.
        Robolectric.setupContentProvider(ContactsPickerTest.DeviceContacts::class.java, ContactsContract.AUTHORITY)
        val main = start()
        fun shows(text: String) = screen(main).let { assertTrue(it, it.contains(text)) }
        shows(app.getString(R.string.parent_setup_header))
        // The second argument of find asks for an exact label match, so Password and Confirm
        // Password each reach their own field.
        listOf("Your Name" to "Mom", "Your Phone Number" to "415-555-0199", "Emergency Number" to "911",
            "Password" to "secret123", "Confirm Password" to "secret123", "Answer 1" to "Dune", "Answer 2" to "Oslo")
            .forEach { (label, value) -> UiTree.root(main).find(label, true).type(value) }
        // Clicking each question label opens its list, and the next click picks the question.
        listOf("Security Question 1", "What is your favourite book?", "Security Question 2", "In what city were you born?")
            .forEach { UiTree.click(main, it) }
        UiTree.click(main, "Continue")
        shows(app.getString(R.string.disclaimer_how_it_works_title))
        UiTree.click(main, "I Understand")
        shows(app.getString(R.string.perm_header_main))
        // Permissions, overlay access and listener access are granted before the listener item is
        // clicked, so the screen finds them all granted once it rechecks.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_CONTACTS, Manifest.permission.POST_NOTIFICATIONS)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationListenerAccessGranted(
            ComponentName(app, IctNotificationListener::class.java), true)
        UiTree.click(main, app.getString(R.string.perm_notif_listener_title))
        // Clicking the listener item must open the notification listener settings for a result,
        // and returning RESULT_OK lets the screen move on.
        val settings = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, settings.action)
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null)
        UiTree.idle()
        UiTree.click(main, "Finish")
        // Finish shows a progress indicator while contacts load, so the test waits until it is
        // gone.
        until { !screen(main).contains("CircularProgressIndicator") }
        shows(app.getString(R.string.contacts_select_title))
        UiTree.type(main, "Search contacts", "Ali")
        UiTree.click(main, "Alice Adams")
        // The search narrows the list to one contact. The continue button's text is formatted with
        // the count 1 chosen.
        UiTree.click(main, app.getString(R.string.contacts_continue_button_partial, 1))
        shows("Find your router")
        UiTree.click(main, "Skip for Now")
        // Skipping the router scan leads to the monitor screen, which shows the chosen contact and
        // marks setup and the router screen complete.
        until { screen(main).contains(app.getString(R.string.monitor_title)) }
        shows(app.getString(R.string.monitor_title))
        shows("Alice Adams")
        assertTrue(prefs.isSetupComplete && prefs.isRouterScreenComplete)
    }
}
