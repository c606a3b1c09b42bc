/*
 * Robolectric tests of ActivationActivity and SuspendedActivity: a licence key read from a deep
 * link, an activation the server refuses, and the payment link. activation builds the activity
 * from a VIEW intent carrying the given link, or no data for null. keyField finds the License key
 * label and walks up its parents to the first node with onValueChange, whose value is the field's
 * text.
 */
package com.gartevo.icalledtwice.licensing

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.node.UiTree
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LicensingTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun idler() = UiTree.setIdler { shadowOf(Looper.getMainLooper()).idle() }

    private fun activation(link: String?) = Robolectric.buildActivity(
        ActivationActivity::class.java,
        Intent(Intent.ACTION_VIEW, link?.let { Uri.parse(it) })
    ).setup().get().also { UiTree.idle() }

    private fun keyField(activity: ActivationActivity) = UiTree.root(activity).find("License key").let { label ->
        generateSequence(label) { it.parent }.first { it.onValueChange != null }.value
    }

    @Test
    fun deepLinkKeyFillsTheField() {
        // The key is read from the last path segment or from the key query parameter. No link
        // leaves the field empty.
        assertEquals("ABCD-1234", keyField(activation("https://activate.example/install/ABCD-1234")))
        assertEquals("WXYZ-9876", keyField(activation("https://activate.example/activate?key=WXYZ-9876")))
        assertEquals("", keyField(activation(null)))
    }

    @Test
    fun refusedActivationShowsTheReasonAndStoresNothing() {
        val activity = activation(null)
        // The test expects an exact-match click on Activate to throw IllegalStateException while
        // the field is empty.
        assertThrows(IllegalStateException::class.java) { UiTree.root(activity).find("Activate", exact = true).click() }
        UiTree.type(activity, "License key", "abcd-12 34!")
        // Typed input is kept in upper case with the space and the ! dropped, so abcd-12 34!
        // becomes ABCD-1234.
        assertEquals("ABCD-1234", keyField(activity))
        UiTree.click(activity, "Activate")
        assertTrue(UiTree.print(activity).contains("not accepted by the licence server"))
        // A refused key stores no licence and keeps the activity open. Only Cancel finishes it.
        assertNull(LicenseManager.getInstance(app).getCachedLicense())
        assertFalse(activity.isFinishing)

        UiTree.click(activity, "Cancel")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun suspendedScreenShowsThePaymentLink() {
        val withLink = Robolectric.buildActivity(
            SuspendedActivity::class.java, Intent().putExtra("payment_url", "https://pay.example/fix")
        ).setup().get()
        // A payment_url extra is shown as given. Without it the fallback URL is shown, and the
        // button opens that URL as the started activity's data.
        assertTrue(UiTree.print(withLink).contains("https://pay.example/fix"))
        val fallback = Robolectric.buildActivity(SuspendedActivity::class.java).setup().get()
        assertTrue(UiTree.print(fallback).contains(SuspendedActivity.FALLBACK_PAYMENT_URL))
        UiTree.click(fallback, "Update Payment Method")
        assertEquals(Uri.parse(SuspendedActivity.FALLBACK_PAYMENT_URL), shadowOf(app).nextStartedActivity.data)
    }
}
