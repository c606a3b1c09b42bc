// Stand-in for androidx.compose.ui.graphics (ui-graphics): a brush is kept as a value, never painted.
package androidx.compose.ui.graphics

abstract class Brush

class SolidColor(val value: Color) : Brush() {
    override fun equals(other: Any?): Boolean = other is SolidColor && value == other.value

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "SolidColor($value)"
}
