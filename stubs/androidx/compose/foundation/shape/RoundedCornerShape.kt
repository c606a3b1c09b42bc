// Stand-in for androidx.compose.foundation.shape (foundation): shapes kept as values.
package androidx.compose.foundation.shape

import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

class RoundedCornerShape internal constructor(private val description: String) : Shape {
    override fun equals(other: Any?): Boolean = other is RoundedCornerShape && description == other.description

    override fun hashCode(): Int = description.hashCode()

    override fun toString(): String = "RoundedCornerShape($description)"
}

@JvmName("RoundedCornerShape")
fun RoundedCornerShape(size: Dp): RoundedCornerShape = RoundedCornerShape(size.toString())

/**
 * Any percent is accepted, while Compose throws outside 0 to 100.
 */
fun RoundedCornerShape(percent: Int): RoundedCornerShape = RoundedCornerShape("$percent%")

val CircleShape: RoundedCornerShape = RoundedCornerShape(50)
