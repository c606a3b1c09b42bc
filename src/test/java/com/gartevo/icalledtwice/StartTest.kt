package com.gartevo.icalledtwice

import android.Manifest
import android.os.Looper
import androidx.compose.ui.node.UiTree
import com.gartevo.icalledtwice.licensing.ActivationActivity
import com.gartevo.icalledtwice.licensing.LicenseManager
import com.gartevo.icalledtwice.licensing.LicenseRecord
import com.gartevo.icalledtwice.licensing.LicenseStatus
import com.gartevo.icalledtwice.licensing.SuspendedActivity
import com.gartevo.icalledtwice.managers.PreferencesManager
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

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferencesManager.getInstance(app)

    @Before
    fun idler() = UiTree.setIdler { shadowOf(Looper.getMainLooper()).idle() }

    private fun license(status: LicenseStatus) = LicenseManager.getInstance(app).saveLicenseRecord(
        LicenseRecord("ABCD-1234", "", status, 0, 0, 0, 0, "device", null, null)
    )

    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { UiTree.idle() }

    private fun screen(activity: MainActivity) = UiTree.print(activity)

    @Test
    fun withoutLicenceTheStartShowsActivationAndTheServerRefuses() {
        val main = start()
        assertTrue(main.isFinishing)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ActivationActivity::class.java.name, next.component!!.className)
        val activation = Robolectric.buildActivity(ActivationActivity::class.java, next).setup().get()
        UiTree.type(activation, "License key", "ABCD-1234")
        UiTree.click(activation, "Activate")
        assertTrue(UiTree.print(activation).contains("not accepted by the licence server"))
    }

    @Test
    fun startScreenFollowsSetupProgress() {
        license(LicenseStatus.ACTIVE)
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
        assertTrue(UiTree.print(suspended).contains(SuspendedActivity.FALLBACK_PAYMENT_URL))
    }

    @Test
    fun staleLockdownEndsAtStartWithoutTheLicenceGate() {
        prefs.setLockdownActive(true)
        prefs.setLong("lockdown_started_at", System.currentTimeMillis() - 13 * 60 * 60 * 1000L)
        val main = start()
        assertFalse(prefs.isLockdownActive())
        assertFalse(main.isFinishing)
    }
}
