// Stand-in for androidx.compose.ui.node (compose-ui): the stand-in renderer's node. It keeps what a person would see
// or use (text, value, enabled, click and change actions, icon description) and its children; no layout is done.
package androidx.compose.ui.node

import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.findElement
import androidx.compose.ui.layout.KindMeasurePolicy
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.text.input.VisualTransformation

class UiNode : ComposeUiNode {
    override var measurePolicy: MeasurePolicy = KindMeasurePolicy("Layout", emptyList())
    override var modifier: Modifier = Modifier
    override var compositionLocalMap: CompositionLocalMap = CompositionLocalMap.Empty
    override var compositeKeyHash: Int = 0

    /** Set by the stand-in that emitted the node (Text, Button, ...); null for layouts, which take the policy's. */
    var emittedKind: String? = null
    val kind: String get() = emittedKind ?: measurePolicy.kind

    /** A Text's text, or an Icon's content description. */
    var text: String? = null
    /** An Icon's icon name (e.g. Filled.Warning). */
    var icon: String? = null
    /** A field's value, or a slider's / progress indicator's value. */
    var value: String? = null
    var visualTransformation: VisualTransformation? = null
    /** A switch's or checkbox's state. */
    var checked: Boolean? = null
    var enabled: Boolean = true
    var onClick: Function0<*>? = null
    /** A field's, switch's or slider's change action; called with the new value. */
    var onValueChange: Function1<*, *>? = null

    var parent: UiNode? = null
        private set
    private val mutableChildren = ArrayList<UiNode>()
    val children: List<UiNode> get() = mutableChildren

    internal fun insert(index: Int, child: UiNode) {
        child.parent = this
        mutableChildren.add(index, child)
    }

    internal fun removeChildren(index: Int, count: Int) {
        for (i in index until index + count) mutableChildren[i].parent = null
        mutableChildren.subList(index, index + count).clear()
    }

    internal fun moveChildren(from: Int, to: Int, count: Int) {
        val moved = ArrayList(mutableChildren.subList(from, from + count))
        mutableChildren.subList(from, from + count).clear()
        mutableChildren.addAll(if (to > from) to - count else to, moved)
    }

    internal fun clearChildren() {
        mutableChildren.forEach { it.parent = null }
        mutableChildren.clear()
    }

    /** The value as shown (a password field shows bullets). */
    val shownValue: String? get() = value?.let { v -> visualTransformation?.filter(v) ?: v }

    /** The texts of this node and all below it, in order, joined by single spaces. */
    val allText: String
        get() = (listOfNotNull(text) + children.map { it.allText }).filter { it.isNotEmpty() }.joinToString(" ")

    /** A field's label: the text of its "Label" child; a button's label: all its text. */
    val label: String? get() = children.firstOrNull { it.kind == "Label" }?.allText ?: if (onClick != null) allText else null

    /** This node and all below it, depth first. */
    fun descendants(): List<UiNode> = listOf(this) + children.flatMap { it.descendants() }

    /** Nodes whose text, shown value or label contains [text] (or equals it when [exact]). */
    fun findAll(text: String, exact: Boolean): List<UiNode> = descendants().filter { n ->
        listOfNotNull(n.text, n.shownValue).any { if (exact) it == text else it.contains(text) }
    }

    /** The first node holding [text] (see [findAll]); throws with the printed tree when none does. */
    fun find(text: String, exact: Boolean = false): UiNode =
        findAll(text, exact).firstOrNull() ?: throw NoSuchElementException("No node with text \"$text\" in:\n${print()}")

    /** Clicks this node: its own or its nearest ancestor's click action or clickable modifier. */
    fun click() {
        var n: UiNode? = this
        while (n != null) {
            val clickable = n.modifier.findElement("clickable")
            if (n.onClick != null || clickable != null) {
                val enabled = n.enabled && (clickable?.values?.get(0) as? Boolean ?: true)
                check(enabled) { "${n.kind} \"${n.allText}\" is disabled" }
                (n.onClick ?: clickable!!.values[1] as Function0<*>).invoke()
                return
            }
            n = n.parent
        }
        throw IllegalStateException("Nothing clickable at $kind \"$allText\"")
    }

    /** Types [newValue] into this field (or the field this node belongs to): calls its change action. */
    fun type(newValue: String) = change(newValue)

    /** Calls the change action of this node or its nearest ancestor that has one with [newValue]. */
    @Suppress("UNCHECKED_CAST")
    fun change(newValue: Any?) {
        var n: UiNode? = this
        while (n != null && n.onValueChange == null) n = n.parent
        checkNotNull(n) { "Nothing to change at $kind \"$allText\"" }
        check(n.enabled) { "${n.kind} is disabled" }
        (n.onValueChange as Function1<Any?, Any?>).invoke(newValue)
    }

    /** One line: kind, then text / value / state. */
    fun describe(): String = buildString {
        append(kind)
        text?.let { append(" \"").append(it).append('"') }
        icon?.let { append(" icon=").append(it) }
        shownValue?.let { append(" value=\"").append(it).append('"') }
        checked?.let { append(" checked=").append(it) }
        if (!enabled) append(" disabled")
    }

    /** The tree from this node, one node per line, indented by depth; spacers are left out. */
    fun print(): String = StringBuilder().also { printTo(it, 0) }.toString()

    private fun printTo(out: StringBuilder, depth: Int) {
        if (kind == "Spacer") return
        repeat(depth) { out.append("  ") }
        out.append(describe()).append('\n')
        children.forEach { it.printTo(out, depth + 1) }
    }

    override fun toString(): String = describe()
}

/** The applier of the stand-in renderer: builds the UiNode tree. */
class UiApplier(root: UiNode) : AbstractApplier<UiNode>(root) {
    override fun insertTopDown(index: Int, instance: UiNode) {}

    override fun insertBottomUp(index: Int, instance: UiNode) = current.insert(index, instance)

    override fun remove(index: Int, count: Int) = current.removeChildren(index, count)

    override fun move(from: Int, to: Int, count: Int) = current.moveChildren(from, to, count)

    override fun onClear() = root.clearChildren()
}

/**
 * Emits one stand-in node of [kind] (Text, Button, ...) and composes [content] as its children. [update] sets the
 * node's visible state on every composition.
 */
fun Composer.emitNode(kind: String, modifier: Modifier?, update: UiNode.() -> Unit, content: () -> Unit = {}) {
    startNode()
    if (inserting) createNode(ComposeUiNode.Constructor) else useNode()
    Updater<ComposeUiNode>(this).set(kind) { (this as UiNode).emittedKind = it }
    Updater<ComposeUiNode>(this).set(modifier ?: Modifier, ComposeUiNode.SetModifier)
    apply<UiNode.() -> Unit, ComposeUiNode>(update) { (this as UiNode).it() }
    content()
    endNode()
}

/** Emits a layout node with [policy], as the Java layout code does (Row, Column, Box wrappers use it). */
fun Composer.layoutNode(policy: MeasurePolicy, modifier: Modifier?, content: () -> Unit) {
    val hash = compositeKeyHashCode.hashCode()
    val locals = currentCompositionLocalMap
    val materialized = materializeModifier(modifier ?: Modifier)
    startReusableNode()
    if (inserting) createNode(ComposeUiNode.Constructor) else useNode()
    Updater<ComposeUiNode>(this).set(policy, ComposeUiNode.SetMeasurePolicy)
    Updater<ComposeUiNode>(this).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
    Updater<ComposeUiNode>(this).set(hash, ComposeUiNode.SetCompositeKeyHash)
    Updater<ComposeUiNode>(this).set(materialized, ComposeUiNode.SetModifier)
    content()
    endNode()
}
