// Stand-in for androidx.compose.ui.layout (compose-ui): the callback stays in the modifier chain; nothing is laid
// out, so it is never called.
package androidx.compose.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.element

/** A laid-out element's position and size (none here: nothing is laid out). */
interface LayoutCoordinates

fun Modifier.onGloballyPositioned(onGloballyPositioned: (LayoutCoordinates) -> Unit): Modifier =
    element("onGloballyPositioned", onGloballyPositioned)
