// Stand-in for androidx.compose.foundation.gestures (foundation): scrolling by a distance, at once (no animation).
package androidx.compose.foundation.gestures

import androidx.compose.foundation.ScrollState

/** Scrolls by [value] pixels (the real one animates, and is on ScrollableState); returns the distance moved. */
suspend fun ScrollState.animateScrollBy(value: Float): Float = scrollTo(this.value + value.toInt())
