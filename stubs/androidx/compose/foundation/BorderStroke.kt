// Stand-in for androidx.compose.foundation (foundation).
package androidx.compose.foundation

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.Dp

/**
 * Unlike the foundation class, no toString is overridden here.
 */
class BorderStroke(val width: Dp, val brush: Brush) {
    override fun equals(other: Any?): Boolean = other is BorderStroke && width == other.width && brush == other.brush

    override fun hashCode(): Int = width.hashCode() * 31 + brush.hashCode()
}

@JvmName("BorderStroke")
fun BorderStroke(width: Dp, color: Color): BorderStroke = BorderStroke(width, SolidColor(color))
