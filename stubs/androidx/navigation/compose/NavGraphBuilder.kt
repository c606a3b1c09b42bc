// Stand-in for androidx.navigation.compose (navigation-compose): `composable` adds a destination with a route pattern,
// its arguments and its content. Deep links and transitions are accepted and not used (nothing is animated).
package androidx.navigation.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder

/** The real member's Java shape; [content] is called as (scope, entry, composer, changed). */
fun NavGraphBuilder.composable(
    route: String,
    arguments: List<NamedNavArgument>,
    deepLinks: List<*>?,
    enterTransition: Function1<*, *>?,
    exitTransition: Function1<*, *>?,
    popEnterTransition: Function1<*, *>?,
    popExitTransition: Function1<*, *>?,
    sizeTransform: Function1<*, *>?,
    content: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Any?>,
) {
    addDestination(
        ComposeNavigator.Destination(content).also { destination ->
            destination.route = route
            arguments.forEach { destination.addArgument(it.name, it.argument) }
        },
    )
}
