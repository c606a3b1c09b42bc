/*
 * Builds one security-question dropdown. Two instances, each passed the other's selected index as
 * other, keep the same question from being chosen in both. The text field only displays the
 * choice; each menu item's click is a LockdownTask built from onSelect, the item's text and index,
 * and onDismiss.
 */
package app.actions

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import com.gartevo.icalledtwice.managers.PreferencesManager
import components.UiComponents
import options.OptionImpl

/**
 * A security-question menu of the parent setup form (kind 0 the first question, 3 the second): a
 * read-only field showing the chosen question and, while [expanded], the questions not chosen in
 * the other menu ([other]). Choosing one (LockdownTask kind 3) stores its index in [selected],
 * clears [error] and closes the menu.
 */
class SecurityQuestionMenuContent(
    val questions: List<String>,
    val selected: MutableIntState,
    val expanded: MutableState<Boolean>,
    val preferences: PreferencesManager,
    val other: MutableIntState,
    val error: MutableState<String>,
    val kind: Int,
) : Function3<ExposedDropdownMenuBoxScope, Composer, Int, Unit> {
    override fun invoke(scope: ExposedDropdownMenuBoxScope, composer: Composer, changed: Int) {
        val index = selected.intValue
        // Only kind 0 gets the first label; any other kind is labelled as the second question.
        val label = if (kind == 0) "Security Question 1" else "Security Question 2"
        // An index outside the list, such as -1, finds no question, so the prompt is shown.
        val shown = questions.getOrNull(index) ?: "Choose a question"
        val anchor = with(scope) { Modifier.menuAnchor().fillMaxWidth() }
        // The change handler ignores typing, so the field changes only through a menu choice.
        UiComponents.AppTextField(shown, { _: String -> }, anchor, label, null, null, null, false, null, true, true, null,
            composer, 0, 0)
        val onDismiss = { expanded.value = false }
        // The chosen value must be the item's Int index; setting it also clears any earlier error
        // text.
        val onSelect = { value: Any? ->
            selected.intValue = value as Int
            error.value = ""
        }
        scope.ExposedDropdownMenu(expanded.value, onDismiss, null, { _: ColumnScope, c: Composer, _: Int ->
            val excluded = other.intValue
            questions.forEachIndexed { i, question ->
                c.startReplaceGroup(i)
                if (i != excluded) {
                    DropdownMenuItem({ tc: Composer, _: Int ->
                        Text(question, null, Color.Unspecified, TextUnit.Unspecified, null, TextUnit.Unspecified, null, null,
                            TextUnit.Unspecified, 0, true, Int.MAX_VALUE, 1, null, tc, 0, 0, 0)
                    }, LockdownTask(onSelect, OptionImpl(question, i), onDismiss, 3), null, true, c, 0)
                }
                c.endReplaceGroup()
            }
        }, composer, 0)
    }
}
