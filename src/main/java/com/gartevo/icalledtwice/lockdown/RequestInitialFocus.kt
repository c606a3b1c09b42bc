package com.gartevo.icalledtwice.lockdown

import androidx.compose.ui.focus.FocusRequester

/**
 * Request focus for the view
 */
fun requestInitialFocus(focusRequester: FocusRequester) {
    // Throws if the requester is not attached to a composed focusable node yet.
    focusRequester.requestFocus()
}
