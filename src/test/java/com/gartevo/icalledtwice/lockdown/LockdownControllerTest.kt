/*
 * Robolectric tests of LockdownController.beginLockdown and its results: the unlock code texted to
 * the triggering contact, the guest network switched off through the router, the lockdown screen,
 * the twelve-hour auto-unlock, and the abort when the code cannot be sent. setUp stores one
 * emergency contact and the router location, makes subscription 1 the default for SMS and grants
 * SEND_SMS. The router changes off the main thread, so waitFor polls its flag in real time while
 * idle advances the main looper.
 */
package com.gartevo.icalledtwice.lockdown

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.os.Looper
import android.telephony.SmsManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.models.EmergencyContact
import com.gartevo.icalledtwice.workers.AutoUnlockWorker
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSmsManager
import org.robolectric.shadows.ShadowSubscriptionManager
import routerdata.RouterLocation
import routerstandin.StandInRouter

/** Begin and end of lockdown as the listener and the workers run them. */
@RunWith(RobolectricTestRunner::class)
class LockdownControllerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferencesManager.getInstance(app)
    private val router = StandInRouter("admin-pass", guestSsid = "Home-Guest")
    private val mom = EmergencyContact(1, 1, "k1", "Mom", setOf("+15551234567"), setOf("5551234567"))

    @Before
    fun setUp() {
        prefs.emergencyContacts = listOf(mom)
        prefs.saveRouterLocation(RouterLocation("contact1", router.adminUrl, prefs.encrypt("admin-pass"), "Home-Guest", brand = "TPLINK"))
        // The phone has a SIM for SMS and may send it.
        ShadowSubscriptionManager.setDefaultSmsSubscriptionId(1)
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS)
    }

    @After
    fun stopRouter() = router.close()

    private fun idle(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Five seconds in nanoseconds. check throws IllegalStateException naming what was awaited
        // once that passes.
        val end = System.nanoTime() + 5_000_000_000L
        while (!condition()) {
            check(System.nanoTime() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** A "lock" message from Mom begins lockdown; the radio then reports the code SMS with [result]. */
    private fun beginLockdown(result: Int): ShadowSmsManager.TextSmsParams {
        // The first idle lets the code SMS go out on subscription 1. Sending its sentIntent with
        // the given result code reports the radio's outcome, and the second idle lets the app act
        // on it.
        LockdownController.beginLockdown(app, "+15551234567", "Mom")
        idle(Duration.ofSeconds(1))
        val sms = shadowOf(app.getSystemService(SmsManager::class.java)!!.createForSubscriptionId(1)).lastSentTextMessageParams
        sms.sentIntent.send(app, result, null)
        idle(Duration.ofSeconds(1))
        return sms
    }

    @Test
    fun beginLockdownSendsTheCodeToContact1SwitchesGuestOffAndShowsTheScreen() {
        val sms = beginLockdown(Activity.RESULT_OK)
        assertTrue(prefs.isLockdownActiveAndValid())
        assertEquals("+15551234567", prefs.triggeringContact)
        val code = prefs.getUnlockCode()!!
        // The code is four digits and is sent to the triggering number inside the text Unlock
        // code.
        assertTrue(code, code.matches(Regex("\\d{4}")))
        assertEquals("+15551234567", sms.destinationAddress)
        assertTrue(sms.text, sms.text.contains("Unlock code: $code"))
        assertEquals(LockdownActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        waitFor("guest network off") { !router.guestEnabled }
        // The follow-up Wi-Fi check is unique work named with the lockdown id, still enqueued
        // right after lockdown begins.
        val check = WorkManager.getInstance(app).getWorkInfosForUniqueWork("router_verification_lockdown_${prefs.getLockdownId()}").get()
        assertEquals(WorkInfo.State.ENQUEUED, check.single().state)
    }

    @Test
    fun twelveHoursLaterTheAutoUnlockEndsLockdown() {
        beginLockdown(Activity.RESULT_OK)
        // Right after the start more than 11 of the 12 hours remain.
        assertTrue(AutoUnlockWorker.getRemainingTimeMs(app) > Duration.ofHours(11).toMillis())
        waitFor("guest network off") { !router.guestEnabled }
        // After 11 hours lockdown is still on. One more hour, 12 in all, ends it, clears the code,
        // starts the cool-down and turns the guest network back on.
        idle(Duration.ofHours(11))
        assertTrue(prefs.isLockdownActive())
        idle(Duration.ofHours(1))
        assertFalse(prefs.isLockdownActive())
        assertTrue(prefs.getUnlockCode().isNullOrEmpty())
        assertTrue(prefs.isCoolDownActive)
        waitFor("guest network on") { router.guestEnabled }
    }

    @Test
    fun aCodeThatCannotBeSentAbortsLockdown() {
        // A send failure such as no service aborts lockdown: no code is kept and no lockdown
        // screen is started.
        beginLockdown(SmsManager.RESULT_ERROR_NO_SERVICE)
        assertFalse(prefs.isLockdownActive())
        assertTrue(prefs.getUnlockCode().isNullOrEmpty())
        assertNull(shadowOf(app).nextStartedActivity)
        // The guest network is still on when the test checks, and notification 1006 carries the
        // title Lockdown Aborted.
        assertTrue(router.guestEnabled)
        val aborted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1006)
        assertEquals("Lockdown Aborted", aborted.extras.getString("android.title"))
    }
}
