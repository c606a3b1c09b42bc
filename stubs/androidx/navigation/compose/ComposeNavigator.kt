// Stand-in for androidx.navigation.compose (navigation-compose): the destination `composable` adds, holding its content.
package androidx.navigation.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination

class ComposeNavigator {
    /** [content] is called with the composer passed explicitly: (scope, entry, composer, changed). */
    class Destination(val content: Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Any?>) : NavDestination()
}
