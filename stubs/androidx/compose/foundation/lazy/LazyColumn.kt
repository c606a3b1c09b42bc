// Stand-in for androidx.compose.foundation.lazy (foundation): LazyColumn composes every item (nothing is lazy here)
// inside a layout node of kind "LazyColumn".
package androidx.compose.foundation.lazy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.KindMeasurePolicy
import androidx.compose.ui.node.layoutNode

/** The items of a LazyColumn; [item] adds one, composed with the [LazyItemScope]. */
class LazyListScope internal constructor() {
    internal val items = ArrayList<Pair<Any?, Function3<LazyItemScope, Composer, Int, *>>>()

    fun item(key: Any? = null, contentType: Any? = null, content: Function3<LazyItemScope, Composer, Int, *>) {
        // Here contentType is dropped and a duplicate key is accepted, while the real list throws
        // on a reused key.
        items += key to content
    }
}

private object LazyItemScopeInstance : LazyItemScope

/**
 * LazyColumn with the composer passed explicitly; [content] lists the items. Each item is composed in a movable
 * group of its key (or its position), as the real list keys its items.
 */
fun LazyColumn(
    modifier: Modifier?,
    verticalArrangement: Arrangement.Vertical?,
    horizontalAlignment: Alignment.Horizontal?,
    content: LazyListScope.() -> Unit,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    val scope = LazyListScope().apply(content)
    composer.layoutNode(KindMeasurePolicy("LazyColumn", listOfNotNull(verticalArrangement, horizontalAlignment)), modifier) {
        scope.items.forEachIndexed { index, (key, item) ->
            composer.startMovableGroup(-1438000123, key ?: index)
            item(LazyItemScopeInstance, composer, 6)
            composer.endMovableGroup()
        }
    }
}
