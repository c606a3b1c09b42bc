// Stand-in for androidx.compose.foundation (foundation): the click action stays in the modifier chain, where
// UiNode.click finds it.
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.element

fun Modifier.clickable(enabled: Boolean = true, onClickLabel: String? = null, onClick: () -> Unit): Modifier =
    element("clickable", enabled, onClick, onClickLabel)
