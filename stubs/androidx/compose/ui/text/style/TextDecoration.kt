// Stand-in for androidx.compose.ui.text.style (ui-text).
package androidx.compose.ui.text.style

/**
 * No plus or combine here, unlike Compose.
 */
class TextDecoration private constructor(val name: String) {
    override fun toString(): String = name

    companion object {
        val None = TextDecoration("None")
        val Underline = TextDecoration("Underline")
        val LineThrough = TextDecoration("LineThrough")
    }
}
