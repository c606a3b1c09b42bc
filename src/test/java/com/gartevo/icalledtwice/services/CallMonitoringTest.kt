/*
 * Robolectric tests of missed-call counting and SMS lock commands. setUp stores one emergency
 * contact, marks setup complete, lets the phone send SMS and creates the notification listener;
 * each test then posts notifications to it as a dialer or messaging app would. Missed calls from
 * the contact feed CallMonitorService's counters and overlay until the threshold activates
 * lockdown. The unlock code then goes out by SMS and is confirmed through its sent intent. Lock
 * and unlock texts change the same preferences, and a fake call-log provider covers counting from
 * the call log.
 */
package com.gartevo.icalledtwice.services

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CallLog
import android.content.Intent
import android.os.Looper
import android.os.Vibrator
import android.os.Process
import android.service.notification.StatusBarNotification
import android.telephony.SmsManager
import com.gartevo.icalledtwice.ICalledTwice
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.models.EmergencyContact
import com.gartevo.icalledtwice.overlay.OverlaySwitch
import com.gartevo.icalledtwice.receivers.BootReceiver
import com.gartevo.icalledtwice.utils.Constants
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowSmsManager
import org.robolectric.shadows.ShadowSubscriptionManager
import java.time.Duration

/**
 * Missed calls and SMS commands, posted to the notification listener as Android does. The services
 * package is instrumented so that its clock (System.currentTimeMillis: the listener's de-duplication,
 * the missed-call window) is Robolectric's, as the framework's is.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.gartevo.icalledtwice.services"])
class CallMonitoringTest {
    private val app = RuntimeEnvironment.getApplication() as ICalledTwice
    private val prefs = PreferencesManager.getInstance(app)
    private lateinit var listener: IctNotificationListener
    /**
     * Kept so tearDown can destroy a service a test started; null when none was.
     */
    private var serviceController: ServiceController<CallMonitorService>? = null

    @Before
    fun setUp() {
        prefs.emergencyContacts = listOf(
            EmergencyContact(
                contactId = 42, position = 1, lookupKey = "k42", displayName = "Mom",
                numbersE164 = setOf("+15551234567"), numbersLast10 = setOf("5551234567")
            )
        )
        prefs.setSetupComplete(true)
        // The phone may send SMS (the unlock code goes to contact 1 when lockdown begins).
        ShadowSubscriptionManager.setDefaultSmsSubscriptionId(1)
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS)
        listener = Robolectric.buildService(IctNotificationListener::class.java).create().get()
    }

    @After
    fun tearDown() {
        serviceController?.destroy()
    }

    @Test
    fun missedCallsFromEmergencyContactWarnThenLock() {
        // With threshold 3, the first and second calls warn with "first missed call" and "2 of 3".
        // The third activates lockdown and resets the total count to 0.
        prefs.setMissedCallThreshold(3)
        ShadowSettings.setCanDrawOverlays(true)
        val service = startService()

        // "(555) 123-4567" is counted under the contact's ten-digit form 5551234567, the key
        // getMissedCallCount is asked with below.
        postMissedCall("Mom", "(555) 123-4567")
        val first = overlay(service)
        assertTrue(first, first.contains("Missed call from Mom"))
        assertTrue(first, first.contains("This is your first missed call."))
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        assertArrayEquals(Constants.Vibration.LONG_PULSE_PATTERN, vibrator.pattern)
        // Dismissing the overlay is expected to remove it and cancel the long-pulse vibration it
        // started.
        service.getOverlayView()!!.root.find("Dismiss").click()
        assertNull(service.getOverlayView())
        assertTrue(vibrator.isCancelled)

        postMissedCall("Mom", "(555) 123-4567")
        assertTrue(overlay(service).contains("Missed calls: 2 of 3"))
        assertEquals(2, CallMonitorService.getMissedCallCount("5551234567"))
        assertEquals("Mom", CallMonitorService.getLastMissedCallInfo()!!.first)
        assertFalse(prefs.isLockdownActive())

        postMissedCall("Mom", "(555) 123-4567")
        assertTrue(overlay(service), overlay(service).contains("Lockdown has been activated."))
        // The lockdown is checked as valid only after the unlock-code SMS reports a successful
        // send.
        deliverUnlockCodeSms()
        assertTrue(prefs.isLockdownActiveAndValid())
        assertEquals("+15551234567", prefs.triggeringContact)
        assertEquals(0, CallMonitorService.getTotalMissedCallCount())
    }

    @Test
    fun missedCallFromOtherNumberIsNotCounted() {
        // The number matches neither of the contact's stored forms, so nothing is shown or
        // counted.
        ShadowSettings.setCanDrawOverlays(true)
        val service = startService()
        postMissedCall("Pizza Place", "(555) 999-0000")
        assertNull(service.getOverlayView())
        assertEquals(0, CallMonitorService.getTotalMissedCallCount())
    }

    @Test
    fun warningIsANotificationWhileSuspendedForAnEmergencyCall() {
        ShadowSettings.setCanDrawOverlays(true)
        val service = startService()
        // While suspended, the warning is expected as a notification with the overlay's title.
        // Resuming in finally keeps a failed assertion from leaving the overlay suspended for
        // later tests.
        OverlaySwitch.suspendOverlay()
        try {
            postMissedCall("Mom", "(555) 123-4567")
            assertNull(service.getOverlayView())
            val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            assertTrue(posted.any { it.extras.getString(Notification.EXTRA_TITLE) == "Missed call from Mom" })
        } finally {
            OverlaySwitch.resumeOverlay()
        }
    }

    @Test
    fun missedCallsOutsideTheWindowStartAgain() {
        prefs.setMissedCallThreshold(2)
        ShadowSettings.setCanDrawOverlays(true)
        val service = startService()
        postMissedCall("Mom", "(555) 123-4567")
        // With threshold 2, the clock moves one minute past the window between the two calls. The
        // second call then counts as the first again, so lockdown stays off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(prefs.getMissedWindowMinutes() + 1L))
        postMissedCall("Mom", "(555) 123-4567")
        assertTrue(overlay(service).contains("This is your first missed call."))
        assertFalse(prefs.isLockdownActive())
    }

    @Test
    fun lockMessageAfterBootLocksAndUnlockCodeUnlocks() {
        // The boot broadcast opens the boot window; a "lock" text from the contact then activates
        // lockdown and closes it.
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertTrue(prefs.isBootWindowActive)

        postMessage("lock")
        val sms = deliverUnlockCodeSms()
        assertTrue(prefs.isLockdownActiveAndValid())
        assertFalse(prefs.isBootWindowActive)
        val code = prefs.getUnlockCode()!!
        assertTrue(sms.text, sms.text.contains(code))

        // The wrong code only has to differ from the stored one, so it switches to 2222 when the
        // stored code is 2011.
        val wrong = if (code == "2011") "2222" else "2011"
        // Each post carries the whole conversation, newest last. After this one, a single failed
        // attempt is counted and the text is kept among the contact's lockdown messages.
        postMessage("lock", "unlock $wrong")
        assertTrue(prefs.isLockdownActive())
        assertEquals(1, prefs.getInt("unlock_code_attempts", 0))
        assertTrue(prefs.getLockdownMessages("+15551234567").any { it.message == "unlock $wrong" })

        postMessage("lock", "unlock $wrong", "unlock $code")
        assertFalse(prefs.isLockdownActive())
    }

    @Test
    fun lockMessageFromOtherNumberDoesNothing() {
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // From a number that is not an emergency contact, the lock is ignored and the boot window
        // stays open.
        postMessage("lock", from = "+15559990000", name = "Pizza Place")
        assertFalse(prefs.isLockdownActive())
        assertTrue(prefs.isBootWindowActive)
    }

    @Test
    fun callLogFallbackCountsMissedCallsWithoutScreeningRole() {
        // With READ_CALL_LOG and the fake provider registered under the call-log authority before
        // the service starts, the service is expected to report fallback monitoring.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG)
        CallLogProvider.calls.clear()
        ShadowSettings.setCanDrawOverlays(true)
        Robolectric.buildContentProvider(CallLogProvider::class.java).create(CallLog.AUTHORITY)
        val service = startService()
        assertTrue(CallMonitorService.isFallbackMonitoringActive())

        // Rows are dated a second ahead of the clock to meet the provider's newer-than-date
        // filter. Of the two rows, only the contact's number is counted, making the total 1.
        CallLogProvider.calls += Triple("+15551234567", System.currentTimeMillis() + 1000, CallLog.Calls.MISSED_TYPE)
        CallLogProvider.calls += Triple("+15559990000", System.currentTimeMillis() + 1000, CallLog.Calls.MISSED_TYPE)
        // The change notice is what the service's call-log observer reacts to; idling lets it
        // query and handle the rows.
        app.contentResolver.notifyChange(CallLog.Calls.CONTENT_URI, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(overlay(service).contains("Missed call from Mom"))
        assertEquals(1, CallMonitorService.getTotalMissedCallCount())
    }

    /** The dialer's missed-call notification, a few seconds after the previous one. */
    private fun postMissedCall(name: String, number: String) {
        // The clock moves 10 s before each post, so identical notifications posted back to back
        // carry distinct times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val notification = Notification.Builder(app, "calls")
            .setSmallIcon(android.R.drawable.sym_call_missed)
            .setCategory(Notification.CATEGORY_MISSED_CALL)
            .setContentTitle("Missed call from $name")
            .setContentText(number)
            .build()
        post("com.google.android.dialer", notification)
    }

    /** The messaging app's conversation notification with [texts] from [from], newest last. */
    private fun postMessage(vararg texts: String, from: String = "+15551234567", name: String = "Mom") {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        // The number travels only as the sender's tel: URI, which
        // lockMessageFromOtherNumberDoesNothing varies.
        val sender = android.app.Person.Builder().setName(name).setUri("tel:$from").build()
        val style = Notification.MessagingStyle(android.app.Person.Builder().setName("Me").build())
        texts.forEach { style.addMessage(it, System.currentTimeMillis(), sender) }
        val notification = Notification.Builder(app, "messages")
            .setSmallIcon(android.R.drawable.sym_action_chat)
            .setStyle(style)
            .build()
        post("com.google.android.apps.messaging", notification)
    }

    private fun post(pkg: String, notification: Notification) {
        // Post time is the current shared clock; idling afterwards runs whatever the listener put
        // on the main thread.
        listener.onNotificationPosted(
            StatusBarNotification(pkg, pkg, 1, null, 10123, 0, notification, Process.myUserHandle(), null, System.currentTimeMillis())
        )
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The radio reports the unlock code SMS (to contact 1) sent. */
    private fun deliverUnlockCodeSms(): ShadowSmsManager.TextSmsParams {
        // Lets the send queued at lockdown start run and checks it went to the contact's number.
        // It then fires the sent PendingIntent with RESULT_OK and idles so the result is handled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val sms = shadowOf(app.getSystemService(SmsManager::class.java)!!.createForSubscriptionId(1)).lastSentTextMessageParams
        assertEquals("+15551234567", sms.destinationAddress)
        sms.sentIntent.send(app, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return sms
    }

    private fun startService(): CallMonitorService =
        Robolectric.buildService(CallMonitorService::class.java).create().also { serviceController = it }.get()

    private fun overlay(service: CallMonitorService): String = service.getOverlayView()!!.root.print()

    /** The call log: (number, date, type) rows, queried as CallMonitorService does (type and newer than a date). */
    class CallLogProvider : ContentProvider() {
        // args[0] is the call type as a string and args[1] a date lower bound in milliseconds; a
        // row equal to the bound is excluded. The cached name column is always null.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
            val cursor = MatrixCursor(arrayOf(CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.CACHED_NAME))
            calls.filter { it.third.toString() == args!![0] && it.second > args[1].toLong() }
                .forEach { cursor.addRow(arrayOf(it.first, it.second, null)) }
            return cursor
        }

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            /**
             * Shared across provider instances through the companion object, so the test clears it
             * before adding rows.
             */
            val calls = mutableListOf<Triple<String, Long, Int>>()
        }
    }
}
