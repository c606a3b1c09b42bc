/*
 * Packs many small navigation helpers into one function object, and the integer kind picks which
 * one runs. The helpers walk destination parents and start nodes, set NavOptionsBuilder flags,
 * build holders from a SavedStateHandle, make fade transitions, and read ids and regex groups. Any
 * kind not listed returns its argument unchanged.
 */
package navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.ComposeNavigator

class NavigationLambda(val kind: Int) : (Any?) -> Any? {

    /**
     * Each branch casts arg to the one type it expects, so an argument of any other type throws
     * ClassCastException.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> (arg as NavDestination).parent
        1 -> {
            val destination = arg as NavDestination
            // For a graph whose startDestinationId is 5, this returns its child with id 5; a plain
            // destination yields null.
            if (destination is NavGraph) destination.findNode(destination.startDestinationId) else null
        }
        2 -> {
            (arg as NavOptionsBuilder).launchSingleTop = true
            Unit
        }
        3 -> r4.a_2((arg as CreationExtras).createSavedStateHandle())
        4 -> {
            arg as AnimatedContentTransitionScope<*>
            // Lasts 700 ms, the same as the fade-out in kind 6.
            fadeIn(tween(700))
        }
        5 -> {
            @Suppress("UNCHECKED_CAST")
            val scope = arg as AnimatedContentTransitionScope<NavBackStackEntry>
            val destination = scope.targetState.destination as ComposeNavigator.Destination
            // Walks the destination hierarchy without picking anything; the result is always null.
            for (hierarchyDestination in destination.hierarchy) {
            }
            null
        }
        6 -> {
            arg as AnimatedContentTransitionScope<*>
            fadeOut(tween(700))
        }
        7 -> (arg as NavBackStackEntry).id
        8 -> t4.b_2((arg as CreationExtras).createSavedStateHandle())
        9 -> {
            (arg as NavOptionsBuilder).restoreState = true
            Unit
        }
        10 -> {
            val destination = arg as NavDestination
            val parent = destination.parent
            // Gives the parent only when this destination is its start. A child with id 3 under a
            // parent whose start id is 3 yields the parent; otherwise null.
            if (parent != null && parent.startDestinationId == destination.id) parent else null
        }
        11 -> {
            val destination = arg as NavDestination
            val parent = destination.parent
            if (parent != null && parent.startDestinationId == destination.id) parent else null
        }
        12 -> (arg as NavDestination).id
        // A null Long becomes 0L.
        13 -> (arg as Long?) ?: 0L
        // Takes the first capture group, so a match without a group throws
        // IndexOutOfBoundsException.
        14 -> (arg as MatchResult).groupValues[1]
        15 -> (arg as MatchResult).groupValues[1]
        16 -> (arg as MatchResult).groupValues[1]
        17 -> z0.c_2(arg as Map<*, *>)
        else -> arg
    }
}
