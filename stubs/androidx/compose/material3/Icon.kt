// Stand-in for androidx.compose.material3 (material3): an Icon node keeping its description and icon name.
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.emitNode

/** Java: `IconKt.Icon(imageVector, contentDescription, modifier, long tint, composer, changed, default)`. */
@JvmName("Icon")
fun Icon(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier?,
    tint: Color,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    // Tint is not kept on the node.
    composer.emitNode("Icon", modifier, {
        text = contentDescription
        icon = imageVector.name
    })
}
