package com.gartevo.icalledtwice.lockdown

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.ScrollState

/**
 * Programmatically scroll to the bottom
 */
suspend fun ScrollState.scrollToEnd() {
    // Scrolls by the remaining distance; zero when already at the bottom.
    animateScrollBy((maxValue - value).toFloat())
}
