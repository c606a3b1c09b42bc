// Stand-in for androidx.compose.ui.text.font (ui-text).
package androidx.compose.ui.text.font

/**
 * Accepts any weight, unlike Compose, which throws outside 1..1000.
 */
class FontWeight(val weight: Int) {
    override fun equals(other: Any?): Boolean = other is FontWeight && weight == other.weight

    override fun hashCode(): Int = weight

    override fun toString(): String = "FontWeight($weight)"

    companion object {
        val Thin = FontWeight(100)
        val Light = FontWeight(300)
        val Normal = FontWeight(400)
        val Medium = FontWeight(500)
        val SemiBold = FontWeight(600)
        val Bold = FontWeight(700)
        val ExtraBold = FontWeight(800)
        val Black = FontWeight(900)
    }
}
