// Stand-in for androidx.compose.material3 (material3).
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.emitNode

class IconButtonColors

/**
 * IconButton in the caller's shape: (onClick, modifier, enabled, colors, content, composer, changed).
 * It takes no default mask, so `enabled` is taken as given.
 */
fun IconButton(
    onClick: Function0<*>,
    modifier: Modifier?,
    enabled: Boolean,
    colors: IconButtonColors?,
    content: Function2<Composer, Int, *>,
    composer: Composer,
    changed: Int,
) {
    composer.emitNode("IconButton", modifier, {
        this.onClick = onClick
        this.enabled = enabled
    }) { content(composer, 0) }
}
