/*
 * Robolectric tests of switching a router's guest network through RouterController, of
 * RouterVerificationWorker's post-lockdown Wi-Fi scan, and of the per-action success statistics.
 * Each test talks to a router object the test builds, with admin password admin-pass and guest
 * SSID Home-Guest, and saveRouter stores its admin URL with an encrypted password. Results are
 * checked on the router's own flags, on TelemetryStore records and on notification 9003, which
 * appears when an action fails or is reported degraded.
 */
package com.gartevo.icalledtwice

import android.Manifest
import android.app.NotificationManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.net.wifi.WifiSsid
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.router.RouterActionStats
import com.gartevo.icalledtwice.managers.PreferencesManager
import com.gartevo.icalledtwice.router.RouterBrand
import com.gartevo.icalledtwice.router.RouterController
import com.gartevo.icalledtwice.workers.RouterVerificationWorker
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import routerdata.RouterLocation
import routerstandin.StandInRouter
import telemetry.TelemetryRecord
import telemetry.TelemetryStore

@RunWith(RobolectricTestRunner::class)
class RouterTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferencesManager.getInstance(app)
    private val router = StandInRouter("admin-pass", guestSsid = "Home-Guest")
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun clearTelemetry() = synchronized(TelemetryStore.records) { TelemetryStore.records.clear() }

    @After
    fun stopRouter() = router.close()

    private fun saveRouter(password: String) = prefs.saveRouterLocation(
        RouterLocation("contact1", router.adminUrl, prefs.encrypt(password), "Home-Guest", brand = RouterBrand.TPLINK.name)
    )

    @Test
    fun guestNetworkSwitchesOffAndOnThroughTheRouter() = runBlocking {
        saveRouter("admin-pass")
        // toggleGuestNetwork returns success and a detail text, and the detail becomes the
        // assertion message when the switch fails.
        val (off, detail) = RouterController.toggleGuestNetwork(app, enable = false)
        assertTrue(detail, off)
        // Switching off must clear both the guest flag and the 2.4 GHz band flag, and switching on
        // must set both again.
        assertFalse(router.guestEnabled || router.band24Enabled)
        assertTrue(RouterController.toggleGuestNetwork(app, enable = true).first)
        assertTrue(router.guestEnabled && router.band24Enabled)
        assertTrue(RouterController.checkRouterStatus(app).message.contains("enabled = true"))
        // Two toggles and one status check make three router actions, each recorded as a success
        // in that order, so no 9003 notification is posted.
        assertEquals(listOf(true, true, true), TelemetryStore.records.map { it.success })
        assertNull(notifications.getNotification(9003))
    }

    @Test
    fun wrongPasswordFailsAndIsRecorded() = runBlocking {
        saveRouter("wrong")
        val (ok, detail) = RouterController.toggleGuestNetwork(app, enable = false)
        assertFalse(ok)
        // A wrong admin password leaves the guest network on. The router's 401 answer is recorded
        // as error type HTTP_401 and raises notification 9003.
        assertTrue(detail.contains("did not switch the guest network off"))
        assertTrue(router.guestEnabled)
        val record = TelemetryStore.records.single()
        assertFalse(record.success)
        assertEquals("HTTP_401", record.errorType)
        assertNotNull(notifications.getNotification(9003))
    }

    /**
     * Grants the Wi-Fi scan permission, offers one scan result with the given SSID, starts
     * lockdown and schedules the check for that lockdown id. It then advances the main looper 20
     * seconds at a time, up to 300 rounds, until the tagged work is finished. The 10 ms real sleep
     * lets the worker's own threads make progress between rounds.
     */
    private fun verifyAfterLockdown(scanned: String): WorkInfo.State {
        saveRouter("admin-pass")
        shadowOf(app).grantPermissions(Manifest.permission.NEARBY_WIFI_DEVICES)
        val scan = ScanResult().apply { wifiSsid = WifiSsid.fromBytes(scanned.toByteArray()); SSID = scanned; frequency = 2437 }
        shadowOf(app.getSystemService(WifiManager::class.java)).setScanResults(listOf(scan))
        prefs.setLockdownActive(true)
        RouterVerificationWorker.scheduleAfterLockdown(app, prefs.getLockdownId())
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
            val state = WorkManager.getInstance(app).getWorkInfosByTag("router_verification").get().single().state
            if (state.isFinished) return state
            Thread.sleep(10)
        }
        fail("verification did not finish")
        // fail always throws, but its declared return type lets Kotlin reach the end of the
        // function, so a throw closes it.
        throw AssertionError()
    }

    @Test
    fun afterLockdownAVisibleGuestNetworkIsSwitchedOffThroughTheRouter() {
        // A visible guest SSID makes the worker switch the guest network off through the router,
        // with one successful record.
        assertEquals(WorkInfo.State.SUCCEEDED, verifyAfterLockdown("Home-Guest"))
        assertFalse(router.guestEnabled)
        assertTrue(TelemetryStore.records.single().success)
    }

    @Test
    fun afterLockdownAnInvisibleGuestNetworkIsSuccess() {
        // When only Home is visible the worker succeeds without calling the router, so no record
        // is written and the guest network stays on.
        assertEquals(WorkInfo.State.SUCCEEDED, verifyAfterLockdown("Home"))
        assertTrue(router.guestEnabled)
        assertTrue(TelemetryStore.records.isEmpty())
    }

    @Test
    fun successRatesFollowTheWarmUpAndLastTwentyRules() {
        // Adds the given number of records for one action, failing exactly those whose index falls
        // in the range.
        fun add(action: String, samples: Int, failures: IntRange) = repeat(samples) {
            TelemetryStore.records.add(TelemetryRecord(action, it !in failures, 100, if (it in failures) "HTTP_401" else null))
        }
        // 7 of 10 succeed, 70 percent. old_failures fails only its first 10 of 200, so its last 20
        // all succeed, and the first report posts nothing.
        add("seven_of_ten", 10, 0..2)
        add("old_failures", 200, 0..9)
        RouterActionStats.reportDegradedActions(app)
        assertNull(notifications.getNotification(9003))

        // 13 of 19 is 68.4 percent, judged degraded. recent_failures is 190 of 200 overall but
        // fails 10 of its last 20, so it is also degraded.
        add("thirteen_of_nineteen", 19, 0..5)
        add("recent_failures", 200, 190..199)
        val rates = RouterActionStats.collectActionSuccessRates()
        assertEquals(
            mapOf("seven_of_ten" to true, "old_failures" to true, "thirteen_of_nineteen" to false, "recent_failures" to false),
            rates.mapValues { it.value.first }
        )
        // The second value is the rate over all samples, 190 / 200 = 0.95, while the healthy flag
        // follows the last 20.
        assertEquals(0.95f, rates.getValue("recent_failures").second)
        RouterActionStats.reportDegradedActions(app)
        // 13 / 19 = 0.684 appears in the notification text rounded down to 68%.
        assertTrue(shadowOf(notifications.getNotification(9003)).contentText.contains("68% for thirteen_of_nineteen"))
    }
}
