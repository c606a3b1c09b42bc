// Stand-in for androidx.compose.ui.graphics (ui-graphics).
package androidx.compose.ui.graphics

val RectangleShape: Shape = object : Shape {
    override fun toString(): String = "RectangleShape"
}
