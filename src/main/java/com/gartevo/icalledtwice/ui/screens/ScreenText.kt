package com.gartevo.icalledtwice.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

/** One line of text on the setup screens (Text with the composer passed explicitly, defaults elsewhere). */
internal fun screenText(
    text: String,
    composer: Composer,
    color: Color = Color.Unspecified,
    size: TextUnit = TextUnit.Unspecified,
    weight: FontWeight? = null,
    modifier: Modifier? = null,
    style: TextStyle? = null,
) = Text(text, modifier, color, size, weight, TextUnit.Unspecified, null, null, TextUnit.Unspecified, 0, true,
    Int.MAX_VALUE, 1, style, composer, 0, 0, 0)

/** Composes [content] only when [shown], in a group of its own so the slots stay aligned either way. */
internal inline fun Composer.optional(shown: Boolean, content: () -> Unit) {
    // Different group keys for shown and hidden make Compose replace the whole group when shown
    // flips, instead of matching the old slots to new content.
    startReplaceGroup(if (shown) 1 else 0)
    if (shown) content()
    endReplaceGroup()
}
