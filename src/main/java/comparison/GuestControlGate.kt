package comparison

import android.content.Context
import com.gartevo.icalledtwice.managers.PreferencesManager

/** Gates for the router's guest network control. */
object GuestControlGate {

    data class GuestControl(val allowed: Boolean)

    /** Guest control is allowed while protection is on and a router has been saved. */
    fun isGuestAllowed(context: Context, prefs: PreferencesManager): GuestControl =
        GuestControl(prefs.isMonitoringActive && prefs.hasAnyRouterLocation())
}
