// Stand-in for androidx.compose.ui.graphics.vector (ui-graphics): an icon is its name; it has no paths.
package androidx.compose.ui.graphics.vector

class ImageVector internal constructor(val name: String) {
    override fun toString(): String = name
}

private val icons = HashMap<String, ImageVector>()

/** The one ImageVector named [name] (the icon getters share them as the real cached icons do). */
fun namedImageVector(name: String): ImageVector = synchronized(icons) { icons.getOrPut(name) { ImageVector(name) } }
