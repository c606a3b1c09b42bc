/*
 * Hosts the app's screens: a NavController kept across recompositions drives a NavHost whose
 * routes are added by SetupNavGraph.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.setup.navigation.SetupNavGraph
import com.gartevo.icalledtwice.managers.PreferencesManager

/** The app's screens: a NavHost over the setup graph, opened at [startDestination]. */
@Suppress("UNCHECKED_CAST")
@Composable
fun NavHostContent(startDestination: String, prefs: PreferencesManager) {
    val navController = rememberNavController(currentComposer, 0)
    // The graph builder is created again only when the controller or prefs change; the cast
    // presents SetupNavGraph as the builder function NavHost takes.
    val graph = remember(navController, prefs) { SetupNavGraph(navController, prefs) as (NavGraphBuilder) -> Unit }
    NavHost(navController, startDestination, null, null, graph, currentComposer, 0)
}
