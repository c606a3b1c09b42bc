// Stand-in for androidx.compose.foundation (foundation): a scroll position as state; scrolling moves no pixels.
package androidx.compose.foundation

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.element

class ScrollState(initial: Int) {
    private val position = mutableIntStateOf(initial)
    val value: Int get() = position.intValue
    var maxValue: Int = Int.MAX_VALUE
        internal set

    suspend fun scrollTo(value: Int): Float {
        val old = position.intValue
        position.intValue = value.coerceIn(0, maxValue)
        return (position.intValue - old).toFloat()
    }
}

/**
 * Uses plain remember, unlike Compose's saveable state, so the position is not restored after
 * recreation.
 */
fun rememberScrollState(initial: Int, composer: Composer, changed: Int, default: Int): ScrollState {
    composer.startReplaceGroup(-1464256199)
    var state = composer.rememberedValue()
    if (state === Composer.Empty) {
        state = ScrollState(if (default and 1 != 0) 0 else initial)
        composer.updateRememberedValue(state)
    }
    composer.endReplaceGroup()
    return state as ScrollState
}

/**
 * Ignores flingBehavior and reverseScrolling, which Compose honours.
 */
fun Modifier.verticalScroll(
    state: ScrollState,
    enabled: Boolean = true,
    flingBehavior: FlingBehavior? = null,
    reverseScrolling: Boolean = false,
): Modifier = element("verticalScroll", state, enabled)
