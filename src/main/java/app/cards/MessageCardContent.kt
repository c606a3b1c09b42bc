/*
 * Renders a padded card with one line of text whose colour depends on kind: kind 3 uses the error
 * colour and every other kind the primary text colour. The message is fixed at construction, so
 * new text needs a new instance.
 */
package app.cards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.gartevo.icalledtwice.ui.screens.screenText
import theme.AppColors

/** Message cards of the router setup: kind 2 the status of the last action, kind 3 an error. */
class MessageCardContent(private val kind: Int, private val message: String) : (ColumnScope, Composer, Int) -> Unit {
    /**
     * The scope and changed arguments are not used; the card always has 16 dp of padding.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        Column(Modifier.padding(16.dp), null, null, { _, c, _ ->
            screenText(message, c, if (kind == 3) Color(AppColors.error) else Color(AppColors.textPrimary))
        }, composer, 0, 0)
    }
}
