// Stand-in for androidx.compose.material3 (material3): Button, OutlinedButton and TextButton as clickable nodes whose
// content (the label) is composed as children.
package androidx.compose.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.emitNode

class ButtonColors

/**
 * Button in the callers' shape: (onClick, modifier, enabled, shape, colors, border,
 * content, composer, changed, default); `default` keeps the real positions (bit 2 = enabled defaults to true).
 */
fun Button(
    onClick: Function0<*>,
    modifier: Modifier?,
    enabled: Boolean,
    shape: Shape?,
    colors: ButtonColors?,
    border: BorderStroke?,
    content: Function3<RowScope, Composer, Int, *>,
    composer: Composer,
    changed: Int,
    default: Int,
) = button("Button", onClick, modifier, enabled || default and 4 != 0, content, composer)

/** OutlinedButton, same shape as [Button]. */
fun OutlinedButton(
    onClick: Function0<*>,
    modifier: Modifier?,
    enabled: Boolean,
    shape: Shape?,
    colors: ButtonColors?,
    border: BorderStroke?,
    content: Function3<RowScope, Composer, Int, *>,
    composer: Composer,
    changed: Int,
    default: Int,
) = button("OutlinedButton", onClick, modifier, enabled || default and 4 != 0, content, composer)

/** TextButton, same shape as [Button]. */
fun TextButton(
    onClick: Function0<*>,
    modifier: Modifier?,
    enabled: Boolean,
    shape: Shape?,
    colors: ButtonColors?,
    border: BorderStroke?,
    content: Function3<RowScope, Composer, Int, *>,
    composer: Composer,
    changed: Int,
    default: Int,
) = button("TextButton", onClick, modifier, enabled || default and 4 != 0, content, composer)

/**
 * Shape, colours and border are dropped; only the kind, click action, enabled flag and content
 * reach the node.
 */
private fun button(
    kind: String,
    onClick: Function0<*>,
    modifier: Modifier?,
    enabled: Boolean,
    content: Function3<RowScope, Composer, Int, *>,
    composer: Composer,
) {
    composer.emitNode(kind, modifier, {
        this.onClick = onClick
        this.enabled = enabled
    }) { content(RowScopeInstance, composer, 6) }
}
