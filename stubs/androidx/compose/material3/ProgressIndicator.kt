// Stand-in for androidx.compose.material3 (material3).
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.emitNode
import androidx.compose.ui.unit.Dp

/** Java: `ProgressIndicatorKt.CircularProgressIndicator(modifier, long color, float strokeWidth, long trackColor,
 * int strokeCap, composer, changed, default)`. */
@JvmName("CircularProgressIndicator")
fun CircularProgressIndicator(
    modifier: Modifier?,
    color: Color,
    strokeWidth: Dp,
    trackColor: Color,
    strokeCap: Int,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    // Only the modifier is used; nothing spins or is drawn.
    composer.emitNode("CircularProgressIndicator", modifier, {})
}
