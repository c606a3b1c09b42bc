/*
 * Robolectric tests of how the application keeps CallMonitorService started: the unique work
 * startMonitoring enqueues, the faster checks during lockdown, and the gates on setup and
 * provisioning. Time is advanced on the main looper. Started services are read from the shadow
 * application's queue, which is cleared before each check so only new starts show.
 */
package com.gartevo.icalledtwice

import android.content.Intent
import android.os.Looper
import androidx.work.WorkManager
import com.gartevo.icalledtwice.services.CallMonitorService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** startMonitoring and the periodic health check that keeps CallMonitorService running. */
@RunWith(RobolectricTestRunner::class)
class ServiceHealthTest {
    private val app = RuntimeEnvironment.getApplication() as ICalledTwice
    private val shadowApp = shadowOf(app)

    @Test
    fun healthCheckRestartsTheServiceWhenItIsNotRunning() {
        app.prefs.setSetupComplete(true)
        app.startMonitoring()
        val wm = WorkManager.getInstance(app)
        // awaitMain is needed because the unique work ICT_SERVICE_MONITOR_NORMAL is enqueued only
        // after the background part of startMonitoring has run.
        awaitMain { wm.getWorkInfosForUniqueWork("ICT_SERVICE_MONITOR_NORMAL").get().isNotEmpty() }
        assertStarted(shadowApp.nextStartedService)

        // The service is not running (it was only asked to start): each check starts it again.
        shadowApp.clearStartedServices()
        // Fifteen minutes of looper time runs one check. The service was only asked to start and
        // is not running, so the check starts it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15))
        assertStarted(shadowApp.nextStartedService)

        // Once it runs, the checks leave it alone.
        val running = Robolectric.buildService(CallMonitorService::class.java).create()
        shadowApp.clearStartedServices()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15))
        assertNull(shadowApp.nextStartedService)
        running.destroy()
    }

    @Test
    fun duringLockdownTheChecksRunEveryFiveMinutes() {
        app.prefs.setSetupComplete(true)
        app.prefs.setLockdownActive(true)
        // During lockdown the resilience setup starts the service at once and again after each
        // five-minute step, checked over two rounds.
        app.initializeLockdownServiceResilience()
        awaitMain { shadowApp.peekNextStartedService() != null }
        repeat(2) {
            shadowApp.clearStartedServices()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
            assertStarted(shadowApp.nextStartedService)
        }
    }

    @Test
    fun nothingStartsBeforeSetupIsComplete() {
        app.startMonitoring()
        // Before setup is complete, ensureServiceRunning returns false and no start is queued.
        assertFalse(app.ensureServiceRunning())
        assertNull(shadowApp.nextStartedService)
    }

    @Test
    fun monitorsStartAtAppStartOnlyWhenProvisioned() {
        app.prefs.setSetupComplete(true)
        app.startMonitorsIfEligible()
        // The sleep and idle give the background part time to run, so an empty queue means the
        // missing provisioned flag stopped the start.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowApp.nextStartedService)

        app.prefs.setProvisioned(true)
        app.startMonitorsIfEligible()
        awaitMain { shadowApp.peekNextStartedService() != null }
        assertStarted(shadowApp.nextStartedService)
    }

    /** The app's monitor starts go through Dispatchers.Default before their main-thread part. */
    private fun awaitMain(done: () -> Boolean) {
        // Up to 200 rounds of one simulated second plus 10 ms of real time, so the background
        // dispatcher can post its main-thread part.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("the main-thread part did not run")
    }

    private fun assertStarted(intent: Intent?) {
        // A null intent gives a null class name, so a missing start fails here too.
        assertEquals(CallMonitorService::class.java.name, intent?.component?.className)
    }
}
