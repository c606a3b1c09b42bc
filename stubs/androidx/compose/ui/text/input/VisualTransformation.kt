// Stand-in for androidx.compose.ui.text.input (ui-text): a transformation maps the shown text.
package androidx.compose.ui.text.input

fun interface VisualTransformation {
    /**
     * String to String; Compose returns TransformedText with offset mapping.
     */
    fun filter(text: String): String

    companion object {
        val None: VisualTransformation = VisualTransformation { it }
    }
}

class PasswordVisualTransformation(val mask: Char = '\u2022') : VisualTransformation {
    override fun filter(text: String): String = mask.toString().repeat(text.length)

    override fun equals(other: Any?): Boolean = other is PasswordVisualTransformation && mask == other.mask

    override fun hashCode(): Int = mask.hashCode()
}
