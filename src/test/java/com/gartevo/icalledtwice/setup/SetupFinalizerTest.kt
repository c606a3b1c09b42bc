/*
 * Robolectric tests of SetupFinalizer and the navigation action that ends setup, driven through
 * session strings and emergency contacts in the app's preferences. The first test shows finalize
 * refusing with an IllegalStateException that names the first missing piece, and leaving setup
 * incomplete. The second fills every piece and runs the action against a one-route
 * NavHostController. It waits for the per-contact SMS log lines, then checks the saved state, the
 * route argument and the last text sent.
 */
package com.gartevo.icalledtwice.setup

import android.Manifest
import android.os.Looper
import android.telephony.SmsManager
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.setup.navigation.LockdownNavAction
import com.gartevo.icalledtwice.ICalledTwice
import com.gartevo.icalledtwice.models.EmergencyContact
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SetupFinalizerTest {
    private val app = RuntimeEnvironment.getApplication() as ICalledTwice
    private val prefs = app.prefs

    @Test
    fun incompleteSetupIsRefusedWithItsReason() {
        // With nothing saved, the parent phone is reported first. Once the phone, password and two
        // question-answer pairs are set, the missing contacts are reported next.
        try {
            runBlocking { SetupFinalizer.finalize(app) }
            fail("finalize accepted an empty setup")
        } catch (e: IllegalStateException) {
            assertEquals("Parent phone number was not saved", e.message)
        }
        prefs.setSessionString("contact1_phone", "5551230000")
        prefs.setSessionString("contact1_password", "secret123")
        prefs.setSessionString("q1", "Pet?")
        prefs.setSessionString("a1", "Rex")
        prefs.setSessionString("q2", "City?")
        prefs.setSessionString("a2", "Oslo")
        try {
            runBlocking { SetupFinalizer.finalize(app) }
            fail("finalize accepted a setup without contacts")
        } catch (e: IllegalStateException) {
            assertEquals("Emergency contacts were not saved", e.message)
        }
        assertFalse(prefs.isSetupComplete)
    }

    @Test
    fun endOfSetupMarksItCompleteAndTextsEachContact() {
        prefs.setSessionString("contact1_phone", "5551230000")
        prefs.setSessionString("contact1_password", "secret123")
        prefs.setSessionString("q1", "Pet?")
        prefs.setSessionString("a1", "Rex")
        prefs.setSessionString("q2", "City?")
        prefs.setSessionString("a2", "Oslo")
        prefs.emergencyContacts = listOf(
            EmergencyContact(1, 1, "k1", "Mom", setOf("+15551234567"), setOf("5551234567")),
            EmergencyContact(2, 2, "k2", "Dad", setOf("+15559876543"), setOf("5559876543")),
        )
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS)
        // The bare controller knows only the monitor route, whose fromSetup argument defaults to
        // false, so the true read back below can only come from the action.
        val nav = NavHostController(app)
        nav.graph = NavGraphBuilder("lockdown_monitor", null).apply {
            composable("lockdown_monitor?fromSetup={fromSetup}", listOf(navArgument("fromSetup") { type = NavType.BoolType; defaultValue = false }),
                null, null, null, null, null, null) { _, _, _, _ -> }
        }.build()

        // "Skip router setup": the last step of setup.
        LockdownNavAction(prefs, nav, 1).invoke()
        // Sends are awaited through their log lines: the main looper is idled in 10 ms steps until
        // two "sent successfully" entries exist or 5 seconds pass.
        val deadline = System.currentTimeMillis() + 5_000
        while (!sentTo().size.equals(2) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertTrue(prefs.isSetupComplete)
        assertTrue(nav.currentBackStackEntry!!.arguments!!.getBoolean("fromSetup"))
        // Only the last ten digits are compared, so the check holds whatever prefix the stored
        // number carries.
        assertEquals("5551230000", prefs.getParentPhoneNumber()!!.takeLast(10))
        assertTrue(prefs.verifyContactAccess("contact1", "secret123"))
        val sent = sentTo()
        assertEquals(2, sent.size)
        assertTrue(sent[0].contains("Mom") && sent[1].contains("Dad"))
        val sms = shadowOf(app.getSystemService(SmsManager::class.java)!!).lastSentTextMessageParams
        // The last text went to the second contact, addressed by the ten-digit form rather than
        // the E.164 one. Its start is compared with sms_setup_notice formatted with 2 and 5.
        assertEquals("5559876543", sms.destinationAddress)
        assertTrue(sms.text, sms.text.startsWith(app.getString(com.gartevo.icalledtwice.R.string.sms_setup_notice, 2, 5)))
    }

    /**
     * Messages logged under the SetupFinalizer tag that report a successful send, in logging
     * order.
     */
    private fun sentTo() = ShadowLog.getLogsForTag("SetupFinalizer").filter { it.msg.contains("sent successfully") }.map { it.msg }
}
