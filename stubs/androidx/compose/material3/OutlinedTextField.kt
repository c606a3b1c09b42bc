// Stand-in for androidx.compose.material3 (material3): a text field node keeping its value and change action; the
// label slot is composed under a "Label" node, the placeholder (only while the value is empty) under "Placeholder".
package androidx.compose.material3

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.emitNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation

class TextFieldColors

/**
 * colors ignores every argument and returns a bare TextFieldColors, while material3 builds the
 * colours from them.
 */
object OutlinedTextFieldDefaults {
    /** The callers' shape: 13 colours, composer, changed. */
    @JvmName("colors")
    fun colors(
        focusedTextColor: Color, unfocusedTextColor: Color, disabledTextColor: Color, errorTextColor: Color,
        focusedContainerColor: Color, unfocusedContainerColor: Color, disabledContainerColor: Color,
        errorContainerColor: Color, cursorColor: Color, errorCursorColor: Color, focusedBorderColor: Color,
        unfocusedBorderColor: Color, disabledBorderColor: Color, composer: Composer, changed: Int,
    ): TextFieldColors = TextFieldColors()
}

/**
 * OutlinedTextField in the callers' shape (prefix, suffix, supportingText and shape dropped); the
 * `default` mask keeps the real positions (bit 3 = enabled, bit 14 = visualTransformation).
 */
fun OutlinedTextField(
    value: String,
    onValueChange: Function1<String, *>,
    modifier: Modifier?,
    enabled: Boolean,
    readOnly: Boolean,
    textStyle: TextStyle?,
    label: Function2<Composer, Int, *>?,
    placeholder: Function2<Composer, Int, *>?,
    leadingIcon: Function2<Composer, Int, *>?,
    trailingIcon: Function2<Composer, Int, *>?,
    isError: Boolean,
    visualTransformation: VisualTransformation?,
    keyboardOptions: KeyboardOptions?,
    keyboardActions: KeyboardActions?,
    singleLine: Boolean,
    maxLines: Int,
    minLines: Int,
    interactionSource: MutableInteractionSource?,
    colors: TextFieldColors?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    changed2: Int,
    default: Int,
) {
    val isEnabled = enabled || default and 8 != 0
    composer.emitNode("OutlinedTextField", modifier, {
        this.value = value
        this.onValueChange = onValueChange
        // A read-only field counts as disabled here; in material3 it stays enabled and focusable
        // and only refuses edits.
        this.enabled = isEnabled && !readOnly
        this.visualTransformation = visualTransformation
    }) {
        slot(composer, "Leading", leadingIcon, 1)
        slot(composer, "Label", label, 2)
        slot(composer, "Placeholder", if (value.isEmpty()) placeholder else null, 3)
        slot(composer, "Trailing", trailingIcon, 4)
    }
}

private fun slot(composer: Composer, kind: String, content: Function2<Composer, Int, *>?, key: Int) {
    composer.startReplaceGroup(if (content == null) -key else key)
    if (content != null) composer.emitNode(kind, null, {}) { content(composer, 0) }
    composer.endReplaceGroup()
}
