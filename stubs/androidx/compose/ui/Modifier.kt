// Stand-in for androidx.compose.ui (compose-ui): Modifier as a plain chain of elements; nothing is laid out.
package androidx.compose.ui

import androidx.compose.runtime.Composer

/**
 * Unlike compose-ui's Modifier, this one has no foldOut or all, so a chain can be walked only from
 * the outside in.
 */
interface Modifier {
    fun <R> foldIn(initial: R, operation: (R, Element) -> R): R

    fun any(predicate: (Element) -> Boolean): Boolean

    infix fun then(other: Modifier): Modifier = if (other === Modifier) this else CombinedModifier(this, other)

    interface Element : Modifier {
        override fun <R> foldIn(initial: R, operation: (R, Element) -> R): R = operation(initial, this)

        override fun any(predicate: (Element) -> Boolean): Boolean = predicate(this)
    }

    companion object : Modifier {
        override fun <R> foldIn(initial: R, operation: (R, Element) -> R): R = initial

        override fun any(predicate: (Element) -> Boolean): Boolean = false

        override infix fun then(other: Modifier): Modifier = other

        override fun toString(): String = "Modifier"
    }
}

class CombinedModifier(val outer: Modifier, val inner: Modifier) : Modifier {
    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R =
        inner.foldIn(outer.foldIn(initial, operation), operation)

    override fun any(predicate: (Modifier.Element) -> Boolean): Boolean = outer.any(predicate) || inner.any(predicate)

    override fun equals(other: Any?): Boolean = other is CombinedModifier && outer == other.outer && inner == other.inner

    override fun hashCode(): Int = outer.hashCode() + 31 * inner.hashCode()

    /**
     * compose-ui wraps this list in square brackets; this stub does not.
     */
    override fun toString(): String = foldIn("") { acc, e -> if (acc.isEmpty()) "$e" else "$acc, $e" }
}

/** Stand-in element: a modifier kept by name with its arguments (padding, size, clickable, ...). */
class ModifierElement(val name: String, val values: List<Any?>) : Modifier.Element {
    override fun equals(other: Any?): Boolean = other is ModifierElement && name == other.name && values == other.values

    override fun hashCode(): Int = name.hashCode() * 31 + values.hashCode()

    override fun toString(): String = "$name$values"
}

/** Appends a [ModifierElement] named [name]. */
fun Modifier.element(name: String, vararg values: Any?): Modifier = this then ModifierElement(name, values.toList())

/** The first element named [name] in this chain, or null. */
fun Modifier.findElement(name: String): ModifierElement? =
    foldIn(null as ModifierElement?) { found, e -> found ?: (e as? ModifierElement)?.takeIf { it.name == name } }
