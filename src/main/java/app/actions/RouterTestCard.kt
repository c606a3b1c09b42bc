package app.actions

import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

/**
 * A field's trailing slot, selected by [kind]; kind 2 is the parent password's show / hide button,
 * which flips [visible].
 */
class RouterTestCard(val visible: MutableState<Boolean>, val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (!composer.shouldExecute(changed and 3 != 2, changed and 1)) {
            composer.skipToGroupEnd()
            return
        }
        val shown = visible.value
        IconButton({ visible.value = !shown }, null, true, null, { c: Composer, _: Int ->
            Text(if (shown) "Hide" else "Show", null, Color.Unspecified, TextUnit.Unspecified, null, TextUnit.Unspecified,
                null, null, TextUnit.Unspecified, 0, true, 1, 1, null, c, 0, 0, 0)
        }, composer, 0)
    }
}
