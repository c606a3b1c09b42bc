// Stand-in for androidx.compose.ui.focus (compose-ui): nothing has input focus here; a request is only recorded.
package androidx.compose.ui.focus

import androidx.compose.ui.Modifier
import androidx.compose.ui.element

class FocusRequester {
    /** Whether [requestFocus] was called. */
    var focusRequested: Boolean = false
        private set

    fun requestFocus() {
        focusRequested = true
    }
}

/** Attaches [focusRequester] to the modified node. */
fun Modifier.focusRequester(focusRequester: FocusRequester): Modifier = element("focusRequester", focusRequester)
