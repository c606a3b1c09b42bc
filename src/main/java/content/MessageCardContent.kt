/*
 * Draws a message card's body as one Text: the message state's current value in the app's error
 * colour, with the theme's bodyMedium style, padded by Dimens.cardPadding.
 */
package content

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.Dimens

/** A message card's body (kind 1: the disable-protection screen's error message, in the error colour). */
class MessageCardContent(val message: MutableState<*>, val kind: Int) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // When the changed bits masked with 0x11 equal 16 and the composer allows it, the body is
        // skipped up to the end of its group.
        if (!composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
            composer.skipToGroupEnd()
            return
        }
        // A null message shows as empty text; soft wrap is on and there is no line limit.
        Text(message.value?.toString() ?: "", Modifier.padding(Dimens.cardPadding.dp), Color(AppColors.error), TextUnit.Unspecified,
            null, TextUnit.Unspecified, null, null, TextUnit.Unspecified, 0, true, Int.MAX_VALUE, 1,
            composer.consume(LocalTypography).bodyMedium, composer, 0, 0, 0)
    }
}
