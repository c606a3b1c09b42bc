/*
 * Builds a composable call picked by kind: invoke casts the composer and the two stored values to
 * the types the chosen function takes, calls it and returns Unit. The four-argument constructor
 * drops its first argument and delegates to the primary one.
 */
package app.actions

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.gartevo.icalledtwice.ui.components.BannerVariant
import com.gartevo.icalledtwice.ui.screens.MonitorScreenKt
import components.UiComponents
import kotlin.jvm.functions.Function2

class CallbackAdapter(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function2<Any?, Any?, Any?> {

    constructor(ignored: Int, kind: Int, first: Any?, second: Any?) : this(kind, first, second)

    // Each kind passes fixed changed flags, 49 or 1, to the function it calls.
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // The incoming changed argument is never read. A stored value of the wrong type fails with
        // ClassCastException at its cast, and any kind outside 0 to 7, such as 9, reaches
        // PermissionCard, which needs two Function0 values.
        when (kind) {
            0 -> MonitorScreenKt.MissedCallList(first as List<*>, second as Function1<*, *>, composer as Composer, 49)
            1 -> MonitorScreenKt.InfoCard(first as List<*>, second as String, composer as Composer, 1)
            // Kinds 2-5 do nothing.
            2, 3, 4, 5 -> {}
            6 -> UiComponents.PermissionRationaleCard(first as Modifier, second as String, composer as Composer, 49)
            7 -> UiComponents.InfoBanner(first as Modifier, second as BannerVariant, composer as Composer, 1)
            else -> UiComponents.PermissionCard(first as Function0<*>, second as Function0<*>, composer as Composer, 1)
        }
        return Unit
    }
}
