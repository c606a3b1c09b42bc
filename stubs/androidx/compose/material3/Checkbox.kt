// Stand-in for androidx.compose.material3 (material3): Checkbox and Switch as nodes keeping their state and change
// action.
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.emitNode

class CheckboxColors

class SwitchColors

/** The caller's shape: (checked, onCheckedChange, modifier, enabled, colors, composer, changed). */
fun Checkbox(
    checked: Boolean,
    onCheckedChange: Function1<Boolean, *>?,
    modifier: Modifier?,
    enabled: Boolean,
    colors: CheckboxColors?,
    composer: Composer,
    changed: Int,
) = toggle("Checkbox", checked, onCheckedChange, modifier, enabled, composer)

/** Same shape as [Checkbox]. */
fun Switch(
    checked: Boolean,
    onCheckedChange: Function1<Boolean, *>?,
    modifier: Modifier?,
    enabled: Boolean,
    colors: SwitchColors?,
    composer: Composer,
    changed: Int,
) = toggle("Switch", checked, onCheckedChange, modifier, enabled, composer)

private fun toggle(
    kind: String,
    checked: Boolean,
    onCheckedChange: Function1<Boolean, *>?,
    modifier: Modifier?,
    enabled: Boolean,
    composer: Composer,
) {
    composer.emitNode(kind, modifier, {
        this.checked = checked
        this.enabled = enabled
        this.onValueChange = onCheckedChange
        this.onClick = onCheckedChange?.let { { it(!checked) } }
    })
}
