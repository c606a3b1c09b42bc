// Stand-in for androidx.compose.foundation.layout (foundation-layout): Column as a layout node of kind "Column".
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.element
import androidx.compose.ui.layout.KindMeasurePolicy
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.layoutNode

interface ColumnScope {
    /**
     * There is no check that weight is positive, unlike Compose, which throws.
     */
    fun Modifier.weight(weight: Float, fill: Boolean = true): Modifier = element("weight", weight, fill)

    fun Modifier.align(alignment: Alignment.Horizontal): Modifier = element("align", alignment)
}

object ColumnScopeInstance : ColumnScope

fun columnMeasurePolicy(
    verticalArrangement: Arrangement.Vertical,
    horizontalAlignment: Alignment.Horizontal,
    composer: Composer,
    changed: Int,
): MeasurePolicy = KindMeasurePolicy("Column", listOf(verticalArrangement, horizontalAlignment))

/** The Column layout (real: an inline composable) with the composer passed explicitly; null arguments take defaults. */
fun Column(
    modifier: Modifier?,
    verticalArrangement: Arrangement.Vertical?,
    horizontalAlignment: Alignment.Horizontal?,
    content: Function3<ColumnScope, Composer, Int, *>,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    // The default mask is ignored, and only null arguments select Top and Start.
    val policy = columnMeasurePolicy(verticalArrangement ?: Arrangement.Top, horizontalAlignment ?: Alignment.Start, composer, 0)
    composer.layoutNode(policy, modifier) { content(ColumnScopeInstance, composer, 6) }
}
