// Stand-in for androidx.compose.ui.text.input (ui-text). Java: `new TextFieldValue(text, TextRangeKt.TextRange(s, e))`.
package androidx.compose.ui.text.input

import androidx.compose.ui.text.TextRange

/**
 * Selection is not clamped to the text, unlike Compose.
 */
class TextFieldValue(val text: String, private val packedSelection: Long) {

    val selection: TextRange get() = TextRange(packedSelection)

    override fun equals(other: Any?): Boolean =
        other is TextFieldValue && text == other.text && packedSelection == other.packedSelection

    override fun hashCode(): Int = text.hashCode() * 31 + packedSelection.hashCode()

    override fun toString(): String = "TextFieldValue($text)"
}
