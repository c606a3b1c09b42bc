// Stand-in for androidx.compose.material3 (material3): the exposed dropdown menu as nodes. The box ("ExposedDropdownMenuBox")
// toggles its menu when clicked (a click on its anchor field reaches it); the menu ("DropdownMenu") composes its items
// only while expanded; an item ("DropdownMenuItem") keeps its click action.
@file:JvmName("ExposedDropdownMenu_androidKt")

package androidx.compose.material3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.element
import androidx.compose.ui.node.emitNode

/** The scope of the box's content: the anchor modifier and the menu. */
class ExposedDropdownMenuBoxScope internal constructor() {
    fun Modifier.menuAnchor(): Modifier = element("menuAnchor")

    /** The menu: [content] (the items) is composed only while [expanded]. */
    fun ExposedDropdownMenu(
        expanded: Boolean,
        onDismissRequest: Function0<*>,
        modifier: Modifier?,
        content: Function3<ColumnScope, Composer, Int, *>,
        composer: Composer,
        changed: Int,
    ) {
        composer.startReplaceGroup(if (expanded) 1 else 0)
        // Here onDismissRequest is never called; the real menu calls it when dismissed by an
        // outside click or back.
        if (expanded) {
            composer.emitNode("DropdownMenu", modifier, {}) { content(ColumnScopeInstance, composer, 6) }
        }
        composer.endReplaceGroup()
    }
}

/** The callers' shape: (expanded, onExpandedChange, modifier, content, composer, changed). */
fun ExposedDropdownMenuBox(
    expanded: Boolean,
    onExpandedChange: Function1<Boolean, *>,
    modifier: Modifier?,
    content: Function3<ExposedDropdownMenuBoxScope, Composer, Int, *>,
    composer: Composer,
    changed: Int,
) {
    composer.emitNode("ExposedDropdownMenuBox", modifier, {
        this.checked = expanded
        this.onClick = { onExpandedChange(!expanded) }
    }) { content(ExposedDropdownMenuBoxScope(), composer, 0) }
}

/** A menu item: its [text] slot and click action. */
fun DropdownMenuItem(
    text: Function2<Composer, Int, *>,
    onClick: Function0<*>,
    modifier: Modifier?,
    enabled: Boolean,
    composer: Composer,
    changed: Int,
) {
    composer.emitNode("DropdownMenuItem", modifier, {
        this.onClick = onClick
        this.enabled = enabled
    }) { text(composer, 0) }
}
