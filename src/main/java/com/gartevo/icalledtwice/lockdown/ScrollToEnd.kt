package com.gartevo.icalledtwice.lockdown

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope

/**
 * Programmatically scroll to the bottom
 */
suspend fun ScrollState.scrollToEnd() {
    // Scrolls by the remaining distance; zero when already at the bottom.
    animateScrollBy((maxValue - value).toFloat())
}

/**
 * The message dialog's scroll effect (a LaunchedEffect block): scrolls [scrollState] to the bottom.
 */
fun scrollToEndEffect(scrollState: ScrollState): suspend CoroutineScope.() -> Unit = { scrollState.scrollToEnd() }
