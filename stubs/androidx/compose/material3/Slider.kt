// Stand-in for androidx.compose.material3 (material3): Slider as a node of kind "Slider" keeping its value and change
// action. A change (UiNode.change with a number) is one whole gesture: the value is kept in the range and snapped to
// the steps, given to onValueChange, then onValueChangeFinished runs.
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.emitNode
import kotlin.math.roundToInt

/** The real member's leading parameters (colors and interactionSource dropped), composer passed explicitly. */
fun Slider(
    value: Float,
    onValueChange: Function1<Float, *>,
    modifier: Modifier?,
    enabled: Boolean,
    valueRange: ClosedFloatingPointRange<Float>,
    steps: Int,
    onValueChangeFinished: Function0<*>?,
    composer: Composer,
    changed: Int,
) {
    composer.emitNode("Slider", modifier, {
        this.value = if (value == value.roundToInt().toFloat()) value.roundToInt().toString() else value.toString()
        this.enabled = enabled
        this.onValueChange = { newValue: Any? ->
            val raw = (newValue as? Number)?.toFloat() ?: newValue.toString().toFloat()
            onValueChange(snap(raw, valueRange, steps))
            onValueChangeFinished?.invoke()
        }
    })
}

private fun snap(value: Float, range: ClosedFloatingPointRange<Float>, steps: Int): Float {
    val v = value.coerceIn(range.start, range.endInclusive)
    if (steps <= 0) return v
    val stepSize = (range.endInclusive - range.start) / (steps + 1)
    return range.start + ((v - range.start) / stepSize).roundToInt() * stepSize
}
