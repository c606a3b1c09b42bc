// Stand-in for androidx.compose.material3 (material3): Card as a node of kind "Card" with its content as children.
package androidx.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.emitNode
import androidx.compose.ui.unit.Dp

class CardColors(val containerColor: Color, val contentColor: Color)

class CardElevation(val defaultElevation: Dp)

object CardDefaults {
    /** The callers' shape: two colours, composer, changed, default. */
    @JvmName("cardColors")
    fun cardColors(containerColor: Color, contentColor: Color, composer: Composer, changed: Int, default: Int): CardColors =
        CardColors(containerColor, contentColor)

    /** The callers' shape: the default elevation only. */
    @JvmName("cardElevation")
    fun cardElevation(defaultElevation: Dp): CardElevation = CardElevation(defaultElevation)
}

fun Card(
    modifier: Modifier?,
    shape: Shape?,
    colors: CardColors?,
    elevation: CardElevation?,
    border: BorderStroke?,
    content: Function3<ColumnScope, Composer, Int, *>,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    // Shape, colours, elevation and border are not kept on the node.
    composer.emitNode("Card", modifier, {}) { content(ColumnScopeInstance, composer, 6) }
}
