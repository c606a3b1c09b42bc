// Stand-in for androidx.compose.foundation.text (foundation): keyboard type as its int (3 = Number, 4 = Phone,
// 7 = Password...); Java: `new KeyboardOptions(3)`.
package androidx.compose.foundation.text

class KeyboardOptions(val keyboardType: Int = 0) {
    override fun equals(other: Any?): Boolean = other is KeyboardOptions && keyboardType == other.keyboardType

    override fun hashCode(): Int = keyboardType

    companion object {
        val Default = KeyboardOptions()
    }
}

class KeyboardActions
