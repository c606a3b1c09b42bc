// Stand-in for androidx.compose.material3 (material3): Text as a node of kind "Text" keeping its text.
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.emitNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit

/**
 * Text in the callers' shape (fontStyle, fontFamily and onTextLayout dropped; the
 * `default` mask keeps the real 17-parameter positions). Java: `TextKt.Text(text, modifier, long color, long fontSize,
 * fontWeight, long letterSpacing, textDecoration, textAlign, long lineHeight, overflow, softWrap, maxLines, minLines,
 * style, composer, changed, changed1, default)`.
 */
@JvmName("Text")
fun Text(
    text: String,
    modifier: Modifier?,
    color: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight?,
    letterSpacing: TextUnit,
    textDecoration: TextDecoration?,
    textAlign: TextAlign?,
    lineHeight: TextUnit,
    overflow: Int,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    style: TextStyle?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    default: Int,
) {
    // Only the text is kept; colour, size, style and the rest are ignored.
    composer.emitNode("Text", modifier, { this.text = text })
}
