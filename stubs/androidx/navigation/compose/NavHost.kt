// Stand-in for androidx.navigation.compose (navigation-compose): NavHost builds the graph, gives it to the controller
// (which shows the start destination) and composes the current back stack entry's content under a "NavHost" node,
// keyed by the entry, so each entry has its own remembered state. While more than one entry is on the back stack, the
// activity's back press pops it (as the real NavHost's BackHandler). rememberNavController remembers a
// NavHostController. Both are plain functions with the composer passed explicitly.
package androidx.navigation.compose

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RememberObserver
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.emitNode
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

private object NavHostContentScope : AnimatedContentScope

fun rememberNavController(composer: Composer, changed: Int): NavHostController {
    composer.startReplaceGroup(-312215566)
    val context = composer.consume(LocalContext)
    var controller = composer.rememberedValue()
    if (controller === Composer.Empty) {
        controller = NavHostController(context)
        composer.updateRememberedValue(controller)
    }
    composer.endReplaceGroup()
    return controller as NavHostController
}

/** [builder] adds the destinations (`composable`); [route] is the graph's own route (may be null). */
fun NavHost(
    navController: NavHostController,
    startDestination: String,
    modifier: Modifier?,
    route: String?,
    builder: Function1<NavGraphBuilder, Unit>,
    composer: Composer,
    changed: Int,
) {
    val c = composer.startRestartGroup(410432995)
    val graphChanged = c.changed(startDestination) or c.changed(route) or c.changed(builder)
    var graph = c.rememberedValue()
    if (graphChanged || graph === Composer.Empty) {
        graph = NavGraphBuilder(startDestination, route).apply { builder(this) }.build()
        c.updateRememberedValue(graph)
    }
    navController.graph = graph as NavGraph

    val context = c.consume(LocalContext)
    var back = c.rememberedValue()
    if (back === Composer.Empty || (back as NavBackCallback).navController !== navController) {
        back = NavBackCallback(navController, context)
        c.updateRememberedValue(back)
    }
    val entries = navController.backStackEntries
    val entry = entries.lastOrNull()
    (back as NavBackCallback).isEnabled = entries.size > 1

    c.emitNode("NavHost", modifier, {}) {
        if (entry != null) {
            // Only the top entry is composed and there is no saveable state holder, so a covered
            // entry's remembered state is lost, unlike the real NavHost, which restores it on
            // return.
            c.startMovableGroup(-1340478613, entry.id)
            (entry.destination as ComposeNavigator.Destination).content.invoke(NavHostContentScope, entry, c, 0)
            c.endMovableGroup()
        }
    }
    c.endRestartGroup()?.updateScope { next, _ ->
        NavHost(navController, startDestination, modifier, route, builder, next, changed or 1)
    }
}

/** Pops the back stack on the activity's back press while enabled; added while remembered. */
private class NavBackCallback(val navController: NavController, val context: Context) : OnBackPressedCallback(false), RememberObserver {
    override fun handleOnBackPressed() {
        navController.popBackStack()
    }

    override fun onRemembered() {
        var c: Context? = context
        while (c != null && c !is OnBackPressedDispatcherOwner) c = (c as? ContextWrapper)?.baseContext
        (c as? OnBackPressedDispatcherOwner)?.let { it.onBackPressedDispatcher.addCallback(it, this) }
    }

    override fun onForgotten() = remove()

    override fun onAbandoned() = remove()
}
