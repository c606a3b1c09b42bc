/*
 * Returns at once for empty text; otherwise waits, then blanks whatever the state holds by then,
 * even newer text.
 */
package com.gartevo.icalledtwice.lockdown

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Clear the text after 5 seconds
 */
suspend fun clearFirstTextAfterDelay(textState: MutableState<String>) {
    if (textState.value.isNotEmpty()) {
        delay(5000L)
        textState.value = ""
    }
}
