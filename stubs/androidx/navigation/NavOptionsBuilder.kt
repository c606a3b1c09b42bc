// Stand-in for androidx.navigation (navigation-common): the options of a navigate call (popUpTo a route or the graph,
// inclusive, launchSingleTop).
package androidx.navigation

class NavOptions internal constructor(
    val shouldLaunchSingleTop: Boolean,
    /** The route (or pattern) to pop up to, or null. */
    val popUpToRoute: String?,
    /** The destination id to pop up to; 0 is the graph (pops the whole back stack); -1 none. */
    val popUpToId: Int,
    val isPopUpToInclusive: Boolean,
) {
    fun shouldLaunchSingleTop(): Boolean = shouldLaunchSingleTop
}

class PopUpToBuilder {
    var inclusive: Boolean = false
    var saveState: Boolean = false
}

class NavOptionsBuilder {
    var launchSingleTop: Boolean = false
    private var popUpToRoute: String? = null
    private var popUpToId: Int = -1
    private var inclusive = false

    /** Pops up to the destination with [id] (0: the graph itself, so everything) before navigating. */
    fun popUpTo(id: Int, popUpToBuilder: PopUpToBuilder.() -> Unit = {}) {
        popUpToId = id
        popUpToRoute = null
        // A saveState set in the block is dropped here; the real builder keeps it on the
        // NavOptions.
        inclusive = PopUpToBuilder().apply(popUpToBuilder).inclusive
    }

    /** Pops up to the nearest entry of [route] (a route or a pattern) before navigating. */
    fun popUpTo(route: String, popUpToBuilder: PopUpToBuilder.() -> Unit = {}) {
        popUpToRoute = route
        popUpToId = -1
        inclusive = PopUpToBuilder().apply(popUpToBuilder).inclusive
    }

    fun build(): NavOptions = NavOptions(launchSingleTop, popUpToRoute, popUpToId, inclusive)
}

fun navOptions(optionsBuilder: NavOptionsBuilder.() -> Unit): NavOptions = NavOptionsBuilder().apply(optionsBuilder).build()
