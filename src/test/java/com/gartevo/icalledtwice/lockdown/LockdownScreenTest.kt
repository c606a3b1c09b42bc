/*
 * Robolectric tests that drive the lockdown activity through its composed UI. setUp writes one
 * emergency contact, an emergency number, an active lockdown with its triggering number and the
 * unlock code 4821 into preferences before the activity is built, so the screen opens already
 * locked. Each test types, clicks or presses back through UiTree. It then checks the visible text,
 * the started intents, the sent SMS or the posted notification, together with the lockdown flag in
 * those preferences.
 */
package com.gartevo.icalledtwice.lockdown

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.telephony.SmsManager
import androidx.compose.ui.node.UiTree
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.managers.UnlockCodeManager
import com.gartevo.icalledtwice.models.EmergencyContact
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSubscriptionManager

/** The lockdown screen as the child sees and uses it. */
@RunWith(RobolectricTestRunner::class)
class LockdownScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferencesManager.getInstance(app)
    private val mom = EmergencyContact(1, 1, "k1", "Mom", setOf("+15551234567"), setOf("5551234567"))
    private lateinit var screen: LockdownActivity

    @Before
    fun showLockdownScreen() {
        prefs.emergencyContacts = listOf(mom)
        prefs.setEmergencyNumber("911", "Police")
        prefs.setLockdownActive(true)
        prefs.triggeringContact = "+15551234567"
        UnlockCodeManager(app, prefs).saveUnlockCode("4821")
        // UiTree idles by draining Robolectric's main looper, so each UiTree.idle below lets
        // posted work and recomposition run.
        UiTree.setIdler(ShadowLooper::idleMainLooper)
        screen = Robolectric.buildActivity(LockdownActivity::class.java).setup().get()
        UiTree.idle()
    }

    /**
     * Types into the field labelled "4-digit code" and presses the button whose text is exactly
     * "Unlock", idling after each so the result is on screen before the caller asserts.
     */
    private fun enterCode(code: String) {
        UiTree.root(screen).find("4-digit code").type(code)
        UiTree.idle()
        UiTree.root(screen).find("Unlock", exact = true).click()
        UiTree.idle()
    }

    /**
     * Matching is not exact, so a prefix such as "Too many failed attempts. Try again in" matches
     * text that goes on with a remaining time.
     */
    private fun shows(text: String) = UiTree.root(screen).findAll(text, false).isNotEmpty()

    @Test
    fun wrongCodesCountDownToALockout() {
        // Three wrong entries are allowed: after the first 2 remain and after the second 1. The
        // third starts a lockout, during which even 4821 leaves lockdown active.
        assertTrue(UiTree.print(screen), shows("Locked by Mom"))
        enterCode("2011")
        assertTrue(shows("Incorrect code (2 attempts remaining)"))
        enterCode("2222")
        assertTrue(shows("Incorrect code (1 attempt remaining)"))
        enterCode("3333")
        assertTrue(shows("Too many failed attempts. Try again in"))
        enterCode("4821")
        assertTrue("locked out: even the right code waits", prefs.isLockdownActive())
    }

    @Test
    fun theRightCodeEndsLockdownAndBackDoesNothingBefore() {
        // Back is pressed before any code and the activity is expected not to finish; only the
        // right code ends lockdown and finishes it.
        screen.onBackPressedDispatcher.onBackPressed()
        assertFalse(screen.isFinishing)
        enterCode("4821")
        assertFalse(prefs.isLockdownActive())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun callAndMessageAContact() {
        // CALL_PHONE lets the contact call go out as ACTION_CALL, and SEND_SMS with a default
        // subscription lets the message go through subscription 1.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.SEND_SMS)
        ShadowSubscriptionManager.setDefaultSmsSubscriptionId(1)
        UiTree.click(screen, "Call Mom")
        val call = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:+15551234567", call.data.toString())
        assertTrue(shows("Calling Mom…"))

        UiTree.click(screen, "Message Mom")
        assertTrue(shows("Text Mom"))
        UiTree.root(screen).find("Message", exact = true).type("Please call me")
        UiTree.idle()
        UiTree.click(screen, "Send")
        // The shadow of subscription 1's SmsManager holds the last text sent. The same text is
        // expected in the on-screen thread and stored as one outgoing lockdown message for the
        // number.
        val sms = shadowOf(app.getSystemService(SmsManager::class.java)!!.createForSubscriptionId(1)).lastSentTextMessageParams
        assertEquals("+15551234567", sms.destinationAddress)
        assertEquals("Please call me", sms.text)
        assertTrue(UiTree.print(screen), UiTree.root(screen).findAll("Please call me", true).isNotEmpty())
        assertTrue(prefs.getLockdownMessages("+15551234567").single().isOutgoing)
    }

    @Test
    fun emergencyButtonDialsTheEmergencyNumber() {
        // CALL_PHONE is not granted here, and the emergency button is expected to open the dialer
        // with ACTION_DIAL instead of calling.
        UiTree.click(screen, "Call Emergency (911)")
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:911", dial.data.toString())
        assertTrue(shows("Calling 911…"))
    }

    @Test
    fun anEmergencyCallThatCannotBePlacedLeavesANotification() {
        // With CALL_PHONE granted, the emergency button is expected to end in a failure
        // notification, read back by its ID, whose text names the service and number from setUp.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        UiTree.click(screen, "Call Emergency (911)")
        val notice = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1002)
        assertEquals("Emergency call failed", notice.extras.getString("android.title"))
        assertTrue(notice.extras.getString("android.text")!!.contains("Police (911)"))
    }
}
