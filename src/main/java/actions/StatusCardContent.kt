/*
 * Draws a status card's inside: after the usual skip check, it reads the theme typography once and
 * lays out a padded column with the title over the description.
 */
package actions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.Dimens

/** Body of MonitorScreenKt.StatusCard (kind 0): the status title, in the success colour when highlighted, and its description. */
class StatusCardContent(val kind: Int, val description: String, val title: String, val highlighted: Boolean) :
    Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // With changed = 16 the composer may keep the last output; any value with bit 0 set, or
        // with bit 4 clear, runs the body.
        if (!composer.shouldExecute(changed and 0x11 != 16, changed and 1)) {
            composer.skipToGroupEnd()
            return
        }
        // Read here, outside the inner column, so both texts take their styles from the same
        // typography.
        val typography = composer.consume(LocalTypography)
        Column(Modifier.padding(Dimens.cardPadding.dp), null, null, { _, c, _ ->
            Text(title, null, if (highlighted) Color(AppColors.success) else Color(AppColors.textPrimary), TextUnit.Unspecified,
                FontWeight.Bold, TextUnit.Unspecified, null, null, TextUnit.Unspecified, 0, true, Int.MAX_VALUE, 1,
                typography.titleMedium, c, 0, 0, 0)
            // The description stays in the secondary text colour whether or not the card is
            // highlighted, and neither text limits its line count.
            Text(description, null, Color(AppColors.textSecondary), TextUnit.Unspecified, null, TextUnit.Unspecified, null,
                null, TextUnit.Unspecified, 0, true, Int.MAX_VALUE, 1, typography.bodyMedium, c, 0, 0, 0)
        }, composer, 0, 0)
    }
}
