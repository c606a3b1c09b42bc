// Stand-in for androidx.compose.ui.platform (compose-ui): the tag stays in the modifier chain.
package androidx.compose.ui.platform

import androidx.compose.ui.Modifier
import androidx.compose.ui.element

fun Modifier.testTag(tag: String): Modifier = element("testTag", tag)
