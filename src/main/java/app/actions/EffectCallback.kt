package app.actions

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function1

/**
 * Kind 0 builds a ClearFieldsAction from four state holders and returns it without running it (the
 * DisposableEffect of the password screen).
 */
class EffectCallback(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?): Any? {
        return when (kind) {
            0 -> ClearFieldsAction(
                first as MutableState<Any?>,
                second as MutableState<Any?>,
                third as MutableState<Any?>,
                fourth as MutableState<Any?>
            )
            else -> Unit
        }
    }
}
