// Stand-in for androidx.navigation (navigation-runtime): a back stack of entries (destination, arguments Bundle) kept
// in snapshot state, so a NavHost reading it recomposes on navigate / popBackStack.
package androidx.navigation

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.UUID

/** One screen on the back stack: its destination (route pattern) and the arguments its route gave. */
class NavBackStackEntry internal constructor(val destination: NavDestination, val arguments: Bundle?) {
    val id: String = UUID.randomUUID().toString()

    override fun toString(): String = "NavBackStackEntry(${destination.route}, $arguments)"
}

open class NavController(val context: Context) {
    private val backStack = mutableStateOf<List<NavBackStackEntry>>(emptyList(), referentialEqualityPolicy())
    /**
     * No graph entry at the bottom here, unlike navigation-runtime's back stack.
     */
    private val backStackFlow = MutableStateFlow<List<NavBackStackEntry>>(emptyList())
    private var currentGraph: NavGraph? = null

    /** The graph; setting a new one with an empty back stack shows its start destination. */
    var graph: NavGraph
        get() = checkNotNull(currentGraph) { "You must call setGraph() before calling getGraph()" }
        set(value) {
            if (currentGraph === value) return
            currentGraph = value
            if (backStack.value.isEmpty()) {
                val (destination, args) = value.matchDestination(value.startDestinationRoute)
                    ?: throw IllegalArgumentException("Start destination ${value.startDestinationRoute} is not in the graph")
                setBackStack(listOf(NavBackStackEntry(destination, args)))
            }
        }

    /** The back stack, bottom first, read as snapshot state (a composition reading it recomposes on a change). */
    internal val backStackEntries: List<NavBackStackEntry> get() = backStack.value

    /** The back stack, bottom first. */
    val currentBackStack: StateFlow<List<NavBackStackEntry>> get() = backStackFlow

    val currentBackStackEntry: NavBackStackEntry? get() = backStack.value.lastOrNull()

    val currentDestination: NavDestination? get() = currentBackStackEntry?.destination

    fun navigate(route: String, builder: NavOptionsBuilder.() -> Unit) = navigate(route, navOptions(builder))

    @JvmOverloads
    fun navigate(route: String, navOptions: NavOptions? = null) {
        val (destination, args) = graph.matchDestination(route)
            ?: throw IllegalArgumentException("Navigation destination that matches route $route cannot be found in the navigation graph $graph")
        val stack = ArrayList(backStack.value)
        if (navOptions != null) {
            if (navOptions.popUpToId == 0) {
                if (navOptions.isPopUpToInclusive) stack.clear()
            } else if (navOptions.popUpToRoute != null) {
                popUpTo(stack, navOptions.popUpToRoute, navOptions.isPopUpToInclusive)
            }
        }
        val entry = NavBackStackEntry(destination, args)
        // Single top puts in a new entry with a new id; navigation-runtime keeps the old entry's
        // id.
        if (navOptions?.shouldLaunchSingleTop == true && stack.lastOrNull()?.destination === destination) {
            stack[stack.size - 1] = entry
        } else {
            stack.add(entry)
        }
        setBackStack(stack)
    }

    /** Pops the current entry; false when the back stack is empty. */
    fun popBackStack(): Boolean {
        val stack = backStack.value
        if (stack.isEmpty()) return false
        setBackStack(stack.subList(0, stack.size - 1).toList())
        return true
    }

    /** Pops the entries above the nearest entry of [route] (and it, when [inclusive]); false when none is found. */
    @JvmOverloads
    fun popBackStack(route: String, inclusive: Boolean, saveState: Boolean = false): Boolean {
        // saveState is ignored here; navigation-runtime keeps the popped entries' state for a
        // later restore.
        val stack = ArrayList(backStack.value)
        if (!popUpTo(stack, route, inclusive)) return false
        setBackStack(stack)
        return true
    }

    private fun popUpTo(stack: MutableList<NavBackStackEntry>, route: String, inclusive: Boolean): Boolean {
        val index = stack.indexOfLast { it.destination.hasRoute(route) }
        if (index < 0) return false
        val keep = if (inclusive) index else index + 1
        while (stack.size > keep) stack.removeAt(stack.size - 1)
        return true
    }

    private fun setBackStack(stack: List<NavBackStackEntry>) {
        backStack.value = stack
        backStackFlow.value = stack
    }
}

/** The NavController a NavHost drives. */
open class NavHostController(context: Context) : NavController(context)
