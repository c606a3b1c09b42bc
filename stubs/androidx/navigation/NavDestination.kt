// Stand-in for androidx.navigation (navigation-common): a destination with a route pattern `name?a={a}&b={b}` and
// typed arguments. A route matches the pattern when its name is the pattern's name: each query value is parsed with
// its argument's type and a missing one takes the argument's default (or stays absent); a value its type refuses is no
// match. So `name`, `name?a=x` and the full form all match `name?a={a}&b={b}` (the bare names of the start routes and
// of popUpTo included).
package androidx.navigation

import android.net.Uri
import android.os.Bundle

open class NavDestination {
    private val mutableArguments = LinkedHashMap<String, NavArgument>()
    val arguments: Map<String, NavArgument> get() = mutableArguments

    /** The route pattern, e.g. `password_auth?mode={mode}&who={who}`. */
    var route: String? = null

    fun addArgument(argumentName: String, argument: NavArgument) {
        mutableArguments[argumentName] = argument
    }

    /** True when [route] is this destination's pattern or a route that matches it. */
    fun hasRoute(route: String): Boolean = this.route == route || matchRoute(route) != null

    /**
     * The arguments [route] gives this destination (defaults filled in), or null when it does not match. The pattern
     * itself matches with the defaults.
     */
    fun matchRoute(route: String): Bundle? {
        val pattern = this.route ?: return null
        val (patternName, patternQuery) = splitRoute(pattern)
        // Only query arguments are matched here; navigation-common also matches path placeholders
        // such as name/{id}.
        val (name, query) = splitRoute(route)
        if (name != patternName) return null
        val values = if (route == pattern) emptyMap() else parseQuery(query)
        val placeholders = parseQuery(patternQuery).mapNotNull { (param, holder) ->
            holder?.takeIf { it.startsWith("{") && it.endsWith("}") }?.let { param to it.substring(1, it.length - 1) }
        }.toMap()
        val bundle = Bundle()
        for ((argName, argument) in arguments) argument.putDefaultValue(argName, bundle)
        for ((param, argName) in placeholders) {
            val argument = arguments[argName]
            val text = values[param]
            if (text == null) continue
            val type = argument?.type ?: NavType.StringType
            val value = try {
                type.parseValue(text)
            } catch (e: IllegalArgumentException) {
                return null
            }
            if (value == null && argument?.isNullable == false) return null
            @Suppress("UNCHECKED_CAST")
            (type as NavType<Any?>).put(bundle, argName, value)
        }
        return bundle
    }

    override fun toString(): String = "${javaClass.simpleName}(route=$route)"

    companion object {
        private fun splitRoute(route: String): Pair<String, String> {
            val q = route.indexOf('?')
            return if (q < 0) route to "" else route.substring(0, q) to route.substring(q + 1)
        }

        /** Query parameter → value (decoded); a parameter without `=` has a null value. */
        private fun parseQuery(query: String): Map<String, String?> {
            if (query.isEmpty()) return emptyMap()
            val result = LinkedHashMap<String, String?>()
            for (pair in query.split('&')) {
                if (pair.isEmpty()) continue
                val eq = pair.indexOf('=')
                if (eq < 0) result[Uri.decode(pair)] = null else result[Uri.decode(pair.substring(0, eq))] = Uri.decode(pair.substring(eq + 1))
            }
            return result
        }
    }
}

/** The graph: its destinations and the route of its start destination. */
class NavGraph(val nodes: List<NavDestination>, val startDestinationRoute: String) : NavDestination() {
    /** The destination whose pattern is [route]. */
    fun findNode(route: String): NavDestination? = nodes.firstOrNull { it.route == route }

    /** The destination [route] matches (its pattern first) with the arguments it gives, or null. */
    fun matchDestination(route: String): Pair<NavDestination, Bundle>? {
        findNode(route)?.let { return it to it.matchRoute(route)!! }
        for (node in nodes) node.matchRoute(route)?.let { return node to it }
        return null
    }
}

/** Builds a [NavGraph]; `composable(...)` (androidx.navigation.compose) adds its destinations. */
open class NavGraphBuilder(val startDestination: String, val route: String?) {
    private val destinations = ArrayList<NavDestination>()

    fun addDestination(destination: NavDestination) {
        destinations.add(destination)
    }

    open fun build(): NavGraph = NavGraph(destinations.toList(), startDestination).also { it.route = route }
}
