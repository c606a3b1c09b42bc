// Stand-in for androidx.compose.ui.graphics (ui-graphics): a colour is its ARGB in the low 32 bits; Java sees a long.
package androidx.compose.ui.graphics

@JvmInline
value class Color(val value: ULong) {
    val alpha: Float get() = ((value.toLong() ushr 24) and 0xFF).toFloat() / 255f

    /** This colour with [alpha] (0..1); Java: `Color.copy(long, float)`. */
    fun copy(alpha: Float): Color =
        Color(((alpha.coerceIn(0f, 1f) * 255f + 0.5f).toLong() shl 24) or (value.toLong() and 0xFFFFFF))

    /**
     * Prints hex ARGB; the real Color prints its float components and colour space.
     */
    override fun toString(): String =
        if (this == Unspecified) "Color.Unspecified" else "Color(#%08X)".format(value.toLong() and 0xFFFFFFFFL)

    companion object {
        /** Java's form of [Color.copy]: `Color.copy(color, alpha)`. */
        @JvmStatic
        @JvmName("copy")
        fun copy(color: Color, alpha: Float): Color = color.copy(alpha)

        @get:JvmName("getBlack") val Black = Color(0xFF000000)
        @get:JvmName("getDarkGray") val DarkGray = Color(0xFF444444)
        @get:JvmName("getGray") val Gray = Color(0xFF888888)
        @get:JvmName("getLightGray") val LightGray = Color(0xFFCCCCCC)
        @get:JvmName("getWhite") val White = Color(0xFFFFFFFF)
        @get:JvmName("getRed") val Red = Color(0xFFFF0000)
        @get:JvmName("getGreen") val Green = Color(0xFF00FF00)
        @get:JvmName("getBlue") val Blue = Color(0xFF0000FF)
        @get:JvmName("getYellow") val Yellow = Color(0xFFFFFF00)
        @get:JvmName("getTransparent") val Transparent = Color(0x00000000L)
        /** No colour given: the component's default applies. Outside the ARGB range. */
        @get:JvmName("getUnspecified") val Unspecified = Color(0x1_0000_0000uL)
    }
}

/** Colour from an ARGB long such as 0xFF336699. */
fun Color(color: Long): Color = Color((color and 0xFFFFFFFFL).toULong())

/** Colour from an ARGB int. */
fun Color(color: Int): Color = Color(color.toLong() and 0xFFFFFFFFL)

@JvmName("toArgb")
fun Color.toArgb(): Int = value.toLong().toInt()
