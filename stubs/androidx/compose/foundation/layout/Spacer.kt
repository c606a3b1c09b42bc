// Stand-in for androidx.compose.foundation.layout (foundation-layout): a Spacer node (left out of printed trees).
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.emitNode

@JvmOverloads
fun Spacer(modifier: Modifier, composer: Composer, changed: Int = 0) {
    composer.emitNode("Spacer", modifier, {})
}
