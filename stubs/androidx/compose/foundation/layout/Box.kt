// Stand-in for androidx.compose.foundation.layout (foundation-layout): Box as a layout node of kind "Box".
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.element
import androidx.compose.ui.layout.KindMeasurePolicy
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.layoutNode

interface BoxScope {
    fun Modifier.align(alignment: Alignment): Modifier = element("align", alignment)

    fun Modifier.matchParentSize(): Modifier = element("matchParentSize")
}

object BoxScopeInstance : BoxScope

fun maybeCachedBoxMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
    KindMeasurePolicy("Box", listOf(alignment, propagateMinConstraints))

/** The Box layout (real: an inline composable) with the composer passed explicitly; null arguments take defaults. */
fun Box(
    modifier: Modifier?,
    contentAlignment: Alignment?,
    propagateMinConstraints: Boolean,
    content: Function3<BoxScope, Composer, Int, *>,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    val policy = maybeCachedBoxMeasurePolicy(contentAlignment ?: Alignment.TopStart, propagateMinConstraints)
    composer.layoutNode(policy, modifier) { content(BoxScopeInstance, composer, 6) }
}
