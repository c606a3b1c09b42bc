// Stand-in for androidx.compose.foundation.layout (foundation-layout): Row as a layout node of kind "Row".
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.element
import androidx.compose.ui.layout.KindMeasurePolicy
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.layoutNode

interface RowScope {
    /**
     * There is no check on weight here; the real one requires it to be greater than zero and
     * throws otherwise.
     */
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = element("weight", weight, fill)

    fun Modifier.align(alignment: Alignment.Vertical): Modifier = element("align", alignment)
}

object RowScopeInstance : RowScope

fun rowMeasurePolicy(
    horizontalArrangement: Arrangement.Horizontal,
    verticalAlignment: Alignment.Vertical,
    composer: Composer,
    changed: Int,
): MeasurePolicy = KindMeasurePolicy("Row", listOf(horizontalArrangement, verticalAlignment))

/** The Row layout (real: an inline composable) with the composer passed explicitly; null arguments take defaults. */
fun Row(
    modifier: Modifier?,
    horizontalArrangement: Arrangement.Horizontal?,
    verticalAlignment: Alignment.Vertical?,
    content: Function3<RowScope, Composer, Int, *>,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    val policy = rowMeasurePolicy(horizontalArrangement ?: Arrangement.Start, verticalAlignment ?: Alignment.Top, composer, 0)
    composer.layoutNode(policy, modifier) { content(RowScopeInstance, composer, 6) }
}
