/*
 * Renders a fixed startup-failure screen in a padded column: a red, bold title, the error's own
 * text and a recovery hint. It keeps no state and takes no input, so only a different error
 * changes what it shows.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

/** Shown instead of the app when MainActivity could not start: what failed, and what to do. */
@Composable
fun InitErrorContent(error: Throwable) {
    Column(Modifier.padding(24.dp), null, null, { _, c, _ ->
        Text("The app could not start", null, Color(AppColors.error), 22.sp, FontWeight.Bold, TextUnit.Unspecified,
            null, null, TextUnit.Unspecified, 0, true, Int.MAX_VALUE, 1, null, c, 0, 0, 0)
        // When the throwable has no message, its class's simple name is shown instead; an
        // IllegalStateException without a message, for example, reads "IllegalStateException".
        Text(error.message ?: error.javaClass.simpleName, null, Color.Unspecified, TextUnit.Unspecified, null,
            TextUnit.Unspecified, null, null, TextUnit.Unspecified, 0, true, Int.MAX_VALUE, 1, null, c, 0, 0, 0)
        Text("Close the app and open it again. If this keeps happening, restart the phone.", null,
            Color.Unspecified, TextUnit.Unspecified, null, TextUnit.Unspecified, null, null, TextUnit.Unspecified, 0,
            true, Int.MAX_VALUE, 1, null, c, 0, 0, 0)
    }, currentComposer, 0, 0)
}
