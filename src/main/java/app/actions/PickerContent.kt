/*
 * Composable pieces of the emergency contacts picker. A clear button writes the empty string back
 * into the query state it reads, and a card prints the selected list from its state on every
 * composition. A shared search icon is created once as a composableLambdaInstance.
 */
package app.actions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevo.icalledtwice.ui.screens.optional
import com.gartevo.icalledtwice.ui.screens.screenText
import theme.AppColors

/** Kind 0: the search field's trailing icon, a button that clears the query while one is typed. */
class SearchFieldContent(private val query: MutableState<String>, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The query state decides both whether the button is shown and what it clears, so a press
        // empties the field and the button goes on the next composition.
        composer.optional(query.value.isNotEmpty()) {
            IconButton({ query.value = "" }, null, true, null, { c: Composer, _: Int ->
                Icon(Icons.Filled.Clear, "Clear search", null, Color.Unspecified, c, 0, 0)
            }, composer, 0)
        }
    }
}

/** Kind 0: the card listing the chosen emergency contacts in the order chosen (positions 1 to 4). */
class SelectedContactsContent(private val selected: MutableState<List<Contact>>, private val kind: Int) :
    (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        Column(Modifier.padding(12.dp), null, null, { _, c, _ ->
            screenText("Selected emergency contacts", c, Color(AppColors.primary), 14.sp, FontWeight.Bold)
            // A replace group wraps the loop, so a list that grows or shrinks does not shift the
            // slots of anything composed after it.
            c.startReplaceGroup(-1)
            // Numbering starts at 1 from the list index. A contact with no phone numbers shows
            // empty brackets: the second contact without numbers reads 2., its name and ().
            selected.value.forEachIndexed { index, contact ->
                screenText("${index + 1}. ${contact.displayName} (${contact.phoneNumbers.firstOrNull().orEmpty()})", c)
            }
            c.endReplaceGroup()
        }, composer, 0, 0)
    }
}

/** Composable lambdas of the contacts picker that capture nothing, created once. */
object ScreenSingletons {
    /** The search field's leading icon. */
    @JvmField
    val searchLeadingIcon: ComposableLambda = composableLambdaInstance(-1262014981, false, { c: Composer, _: Int ->
        Icon(Icons.Filled.Search, "Search", null, Color.Unspecified, c, 0, 0)
    })
}
