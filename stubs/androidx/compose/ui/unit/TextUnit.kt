// Stand-in for androidx.compose.ui.unit (ui-unit): TextUnit over a long (0 = Unspecified, else the sp value's bits
// with a type flag); Java sees a long.
package androidx.compose.ui.unit

@JvmInline
value class TextUnit(val packedValue: Long) {
    val value: Float get() = Float.fromBits(packedValue.toInt())

    val isSp: Boolean get() = packedValue != 0L

    override fun toString(): String = if (isSp) "$value.sp" else "TextUnit.Unspecified"

    companion object {
        @get:JvmName("getUnspecified") val Unspecified = TextUnit(0L)
    }
}

private fun sp(value: Float): TextUnit = TextUnit((1L shl 32) or (value.toRawBits().toLong() and 0xFFFFFFFFL))

val Int.sp: TextUnit get() = sp(toFloat())
val Float.sp: TextUnit get() = sp(this)
val Double.sp: TextUnit get() = sp(toFloat())
