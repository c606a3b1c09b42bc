// Stand-in for androidx.compose.ui.text.style (ui-text): a plain class here (the real one is a value class); Java
// reads `TextAlign.Companion.getCenter()`.
package androidx.compose.ui.text.style

class TextAlign(val value: Int) {
    override fun equals(other: Any?): Boolean = other is TextAlign && value == other.value

    override fun hashCode(): Int = value

    override fun toString(): String = "TextAlign($value)"

    companion object {
        val Left = TextAlign(1)
        val Right = TextAlign(2)
        val Center = TextAlign(3)
        val Justify = TextAlign(4)
        val Start = TextAlign(5)
        val End = TextAlign(6)
    }
}
