package app.actions

import android.os.Bundle
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/**
 * Kind 0 builds a ClearFieldsAction from four state holders and returns it without running it; any
 * other kind performs navigation.
 */
class EffectCallback(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> ClearFieldsAction(
                first as q0.w0_2,
                second as q0.w0_2,
                third as q0.w0_2,
                fourth as q0.w0_2
            )
            else -> {
                val refContinue = first as Ref.BooleanRef
                val navigator = second as t4.f_2
                val destination = third as q4.u_2
                val arguments = fourth as Bundle?
                val entry = p1 as q4.i_2
                // The flag is set before navigating so the caller sees it even if navigation
                // throws.
                refContinue.element = true
                navigator.a(destination, arguments, entry, emptyList())
                Unit
            }
        }
    }
}
