// Stand-in for androidx.compose.foundation.layout (foundation-layout): sizes kept as modifier elements.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.element
import androidx.compose.ui.unit.Dp

fun Modifier.fillMaxWidth(fraction: Float = 1f): Modifier = element("fillMaxWidth", fraction)

fun Modifier.fillMaxHeight(fraction: Float = 1f): Modifier = element("fillMaxHeight", fraction)

fun Modifier.fillMaxSize(fraction: Float = 1f): Modifier = element("fillMaxSize", fraction)

@JvmName("width")
fun Modifier.width(width: Dp): Modifier = element("width", width)

@JvmName("height")
fun Modifier.height(height: Dp): Modifier = element("height", height)

@JvmName("size")
fun Modifier.size(size: Dp): Modifier = element("size", size)

@JvmName("heightIn")
fun Modifier.heightIn(min: Dp = Dp.Unspecified, max: Dp = Dp.Unspecified): Modifier = element("heightIn", min, max)
