package app.actions

import androidx.compose.ui.Modifier
import com.gartevo.icalledtwice.ui.components.BannerVariant
import com.gartevo.icalledtwice.ui.screens.MonitorScreenKt
import components.UiComponents
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

/**
 * Single callback type whose behaviour is chosen by kind; first and second are captured values,
 * and invoke casts them to the types that kind expects, so a mismatched pair fails with
 * ClassCastException at call time.
 */
class CallbackAdapter(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * The leading Int is discarded; only kind, first and second are kept.
     */
    constructor(ignored: Int, kind: Int, first: Any?, second: Any?) : this(kind, first, second)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> MonitorScreenKt.MissedCallList(first as List<*>, second as Function1<*, *>, p1 as q0.p_2, q0.w_2.v(49))
            1 -> MonitorScreenKt.InfoCard(first as List<*>, second as String, p1 as q0.p_2, q0.w_2.v(1))
            // Stores p2 at the current index and then advances the shared counter, so repeated
            // calls fill the array in order; overrunning its length throws.
            2 -> (first as Array<la.g_2?>)[(second as Ref.IntRef).element++] = p2 as la.e_2
            3 -> {
                val dispatcher = first as y0.g_2
                val writer = second as q0.u1_2
                val slotIndex = p1 as Int
                // Only the first matching type is handled; a value of none of these types is
                // ignored.
                if (p2 is q0.j) {
                    dispatcher.f.b(p2)
                } else if (p2 is q0.o1_2) {
                    // Entries whose a is a q0.m_2 are skipped entirely, neither written nor
                    // dispatched.
                    if (p2.a !is q0.m_2) {
                        q0.q_2.f(writer, slotIndex, p2)
                        dispatcher.d(p2)
                    }
                } else if (p2 is q0.m1_2) {
                    q0.q_2.f(writer, slotIndex, p2)
                    p2.d()
                }
            }
            4 -> androidx.navigation.compose.a_2.d(first as List<*>, second as Collection<*>, p1 as q0.p_2, q0.w_2.v(1))
            5 -> xa.a_2.b(first as z0.b_2, second as androidx.compose.runtime.internal.a_2, p1 as q0.p_2, q0.w_2.v(1))
            6 -> UiComponents.PermissionRationaleCard(first as Modifier, second as String, p1 as q0.p_2, q0.w_2.v(49))
            7 -> UiComponents.InfoBanner(first as Modifier, second as BannerVariant, p1 as q0.p_2, q0.w_2.v(1))
            else -> UiComponents.PermissionCard(first as Function0<*>, second as Function0<*>, p1 as q0.p_2, q0.w_2.v(1))
        }
        // Every kind returns Unit, whatever the called function produced.
        return Unit
    }
}
