// Stand-in for androidx.compose.foundation.layout (foundation-layout): padding kept as a modifier element.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.element
import androidx.compose.ui.unit.Dp

/**
 * Negative padding is kept here, whereas Compose throws on it.
 */
@JvmName("padding")
fun Modifier.padding(all: Dp): Modifier = element("padding", all)

@JvmName("padding")
fun Modifier.padding(horizontal: Dp = Dp(0f), vertical: Dp = Dp(0f)): Modifier = element("padding", horizontal, vertical)

@JvmName("padding")
fun Modifier.padding(start: Dp = Dp(0f), top: Dp = Dp(0f), end: Dp = Dp(0f), bottom: Dp = Dp(0f)): Modifier =
    element("padding", start, top, end, bottom)
