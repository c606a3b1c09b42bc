// Stand-in for androidx.compose.ui.unit (ui-unit): Dp over a float; Java sees a float.
package androidx.compose.ui.unit

@JvmInline
value class Dp(val value: Float) {
    override fun toString(): String = if (value.isNaN()) "Dp.Unspecified" else "$value.dp"

    companion object {
        @get:JvmName("getHairline") val Hairline = Dp(0f)
        @get:JvmName("getUnspecified") val Unspecified = Dp(Float.NaN)
    }
}

val Int.dp: Dp get() = Dp(toFloat())
val Float.dp: Dp get() = Dp(this)
val Double.dp: Dp get() = Dp(toFloat())
