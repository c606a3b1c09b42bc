/*
 * Button actions and card bodies for the router scan, each chosen by kind. ContinueAction keeps
 * its callback untyped and casts it back in invoke by kind, so its primary constructor is private
 * and the two public ones fix the callback's type. Both classes read fields from the scan state,
 * so the state passed in must match the branch taken.
 */
package app.actions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevo.icalledtwice.router.RouterBrand
import com.gartevo.icalledtwice.ui.screens.screenText
import com.gartevo.icalledtwice.utils.PermissionsHelper
import routerscan.DetailsAvailable
import routerscan.RouterScanState
import routerscan.ScanError
import routerscan.SetupAvailable

/**
 * The router scan's buttons: kind 0 "Continue Setup" and kind 1 "View Details" hand the found
 * router's brand and admin URL to their callback; kind 2, the "Skip Setup" after a scan error,
 * reports the error's message and then skips.
 */
class ContinueAction private constructor(
    private val callback: Any,
    private val state: RouterScanState,
    private val onSkip: (() -> Any?)?,
    private val kind: Int
) : () -> Unit {
    constructor(callback: (RouterBrand?, String?) -> Any?, state: RouterScanState, kind: Int) : this(callback, state, null, kind)

    /**
     * Always kind 2, with onSkip run after the error message is reported.
     */
    constructor(onScanError: (String) -> Any?, state: RouterScanState, onSkip: () -> Any?) : this(onScanError, state, onSkip, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // Kinds 0 and 1 behave the same here; a state that is neither SetupAvailable nor
            // DetailsAvailable gives the callback a null brand and a null URL.
            0, 1 -> {
                val onRouter = callback as (RouterBrand?, String?) -> Any?
                when (state) {
                    is SetupAvailable -> onRouter(state.brand, state.url)
                    is DetailsAvailable -> onRouter(state.brand, state.url)
                    else -> onRouter(null, null)
                }
            }
            else -> {
                (callback as (String) -> Any?)((state as ScanError).message)
                // Reporting comes first; with a null onSkip nothing else happens.
                onSkip?.invoke()
            }
        }
    }
}

/** Card bodies of the router scan: kind 0 the permission request, kind 1 the scan error. */
class PermissionCardLambda(private val state: RouterScanState, private val kind: Int) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        Column(Modifier.padding(16.dp), null, null, { _, c, _ ->
            if (kind == 0) {
                screenText("Wi-Fi permission needed", c, size = 16.sp, weight = FontWeight.Bold)
                // The text mentions Nearby Wi-Fi devices only when
                // PermissionsHelper.needsNearbyWifiDevices() returns true.
                screenText(
                    if (PermissionsHelper.needsNearbyWifiDevices()) {
                        "To find your router, allow Nearby Wi-Fi devices and precise location. The app only reads the network you are on."
                    } else {
                        "To find your router, allow precise location. The app only reads the network you are on."
                    },
                    c,
                )
            } else {
                // Any kind other than 0 draws the error, and the cast then requires the state to
                // be a ScanError.
                screenText("Scan failed", c, size = 16.sp, weight = FontWeight.Bold)
                screenText((state as ScanError).message, c)
            }
        }, composer, 0, 0)
    }
}
