/*
 * Robolectric tests of the application's start-up: the notification channels, preferences and
 * singleton it sets up, the crash-loop guard, and the safe-mode path. Each test calls onCreate and
 * onTerminate directly on the one application object. Anything earlier starts stored, such as the
 * last crash time in the crash_detection preferences, carries into later starts.
 */
package com.gartevo.icalledtwice

import android.Manifest
import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.app.NotificationManager
import android.content.Context
import android.telephony.SmsManager
import com.gartevo.icalledtwice.models.EmergencyContact
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemProperties

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app: ICalledTwice = RuntimeEnvironment.getApplication() as ICalledTwice

    @Test
    fun startCreatesChannelsPreferencesAndInstance() {
        val nm = app.getSystemService(NotificationManager::class.java)!!
        // getNotificationChannel returns null for a channel that was never created, so each of the
        // three ids must exist after start.
        listOf("ict_emergency", "ict_general", "ict_lockdown").forEach { assertNotNull(nm.getNotificationChannel(it)) }
        assertNotNull(app.prefs)
        assertSame(app, ICalledTwice.get())
    }

    @Test
    fun crashLoopGuardStopsTheFifthStartAfterCrashesWithinAMinuteOnly() {
        // Ordinary restarts are no crashes: Robolectric's start and four more go on.
        repeat(3) { app.onCreate() }
        // Robolectric's own start, three more and this one make five starts with no crash on
        // record, and the instance is still set.
        app.onTerminate()
        app.onCreate()
        assertSame(app, ICalledTwice.get())

        // From now on each start follows a crash: three more stay under the limit.
        shadowOf(app.getSystemService(ActivityManager::class.java)).addApplicationExitInfo(
            app.packageName, 0, ApplicationExitInfo.REASON_CRASH, 1)
        // With a crash exit recorded, each start counts as one after a crash. The test expects the
        // start that follows these three and a terminate to be stopped.
        repeat(3) { app.onCreate() }
        app.onTerminate()
        app.onCreate()
        assertNull(ICalledTwice.instance)

        val crashPrefs = app.getSharedPreferences("crash_detection", Context.MODE_PRIVATE)
        // Moving the last crash back 61 seconds puts it outside the one-minute window, so the next
        // start sets the instance again.
        crashPrefs.edit().putLong("last_crash_time", System.currentTimeMillis() - 61_000L).apply()
        app.onCreate()
        assertSame(app, ICalledTwice.get())
    }

    @Test
    fun safeModeStartNotifiesAndDuringLockdownTextsContact1() {
        app.prefs.emergencyContacts = listOf(EmergencyContact(7, 1, "k7", "Mom", setOf("+15551234567"), setOf("5551234567")))
        app.prefs.setLockdownActive(true)
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS)
        // Lockdown active, SEND_SMS granted and ro.sys.safemode set to 1 together make this start
        // post notification 1004 and text contact 1.
        ShadowSystemProperties.override("ro.sys.safemode", "1")
        app.onCreate()

        val nm = app.getSystemService(NotificationManager::class.java)!!
        assertNotNull(shadowOf(nm).getNotification(1004))
        val sms = shadowOf(app.getSystemService(SmsManager::class.java)!!).lastSentMultipartTextMessageParams
        assertEquals("+15551234567", sms.destinationAddress)
        // The message is read as multipart, so its parts are joined before searching for Safe
        // Mode.
        assertTrue(sms.parts.joinToString("").contains("Safe Mode"))
    }
}
