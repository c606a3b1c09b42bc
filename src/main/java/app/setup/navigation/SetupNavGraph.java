/*
 * Plays two roles, picked by which constructor built it. The (preferences, navigator) constructor
 * sets graphId 0, which makes invoke the router scan's error callback. The (navigator,
 * preferences) constructor sets graphId 1, which makes invoke the builder block that registers
 * every route of the setup NavHost. As an error callback it finalizes setup, marks the router step
 * done and opens the lockdown monitor with error=scan. As a builder it binds each route pattern to
 * its argument list and to a SetupRouteContent or ScreenLambda holding the shared navigator, so
 * the query keys here must match the routes that RouterNavAction, LockdownNavAction and other
 * callers build.
 */
package app.setup.navigation;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.gartevo.icalledtwice.MainActivity;
import com.gartevo.icalledtwice.managers.PreferencesManager;
import com.gartevo.icalledtwice.setup.SetupFinalizer;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import app.dispatch.NavRouteConfig;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NamedNavArgumentKt;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.compose.NavGraphBuilderKt;
import androidx.navigation.NavHostController;

/** Builds the setup navigation graph, or handles a failed router scan. */
public final class SetupNavGraph implements Function1 {
    /**
     * Fixed by the constructor: 0 for the scan-error callback and 1 for the graph builder; nothing
     * else sets it.
     */
    public final int graphId;

    public final PreferencesManager preferences;

    public final NavHostController navigator;

    /**
     * Used by SetupRouteContent for the router scan's error callback.
     */
    public SetupNavGraph(PreferencesManager preferencesManager, NavHostController navHostController) {
        this.graphId = 0;
        this.preferences = preferencesManager;
        this.navigator = navHostController;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.graphId) {
            case 0:
                // The route is the same whatever the reason text; only a null reason changes the
                // outcome, by throwing.
                Intrinsics.checkNotNullParameter((String) arg, "reason");
                // The router step is the last one of setup, so setup is finalized as it ends.
                SetupFinalizer.INSTANCE.completeSetup(this.navigator.getContext());
                this.preferences.setRouterScreenComplete(true);
                // Follows the same steps as the Wi-Fi path in LockdownNavAction, but with
                // error=scan and its own NavRouteConfig.
                this.navigator.navigate("lockdown_monitor?fromSetup=true&error=scan", new NavRouteConfig(13));
                return Unit.INSTANCE;
            default:
                NavGraphBuilder graphBuilder = (NavGraphBuilder) arg;
                Intrinsics.checkNotNullParameter(graphBuilder, "$this$NavHost");
                // The navigator is checked up front, so a null one fails before any route is
                // registered.
                Intrinsics.checkNotNullParameter(this.navigator, "nav");
                MainActivity.Companion companion = MainActivity.Companion;
                NavHostController parentNav = this.navigator;
                PreferencesManager preferencesManager = this.preferences;
                // Routes without arguments pass an empty argument list.
                NavGraphBuilderKt.composable(graphBuilder, "parent_setup", CollectionsKt.emptyList(), null, null, null, null, null, null, new ComposableLambdaImpl(-81415413, true, new SetupRouteContent(preferencesManager, parentNav, 0)));
                // Screens that need only the navigator use ScreenLambda; those that also take
                // preferences use SetupRouteContent, whose routeId must match the branch that
                // reads that route's arguments.
                NavHostController disclaimerNav = this.navigator;
                NavGraphBuilderKt.composable(graphBuilder, "setup_disclaimer", CollectionsKt.emptyList(), null, null, null, null, null, null, new ComposableLambdaImpl(-344695422, true, new ScreenLambda(1, disclaimerNav)));
                // Each placeholder in a route pattern needs a navArgument of the same name, built
                // by the NavRouteConfig instance passed with it.
                List contactsArgs = CollectionsKt.listOf(new NamedNavArgument[]{NamedNavArgumentKt.navArgument("who", new NavRouteConfig(5)), NamedNavArgumentKt.navArgument("revalidate", new NavRouteConfig(6))});
                NavHostController contactsNav = this.navigator;
                NavGraphBuilderKt.composable(graphBuilder, "emergency_contacts?who={who}&revalidate={revalidate}", contactsArgs, null, null, null, null, null, null, new ComposableLambdaImpl(-309871485, true, new SetupRouteContent(preferencesManager, contactsNav, 2)));
                NavHostController permissionsNav = this.navigator;
                NavGraphBuilderKt.composable(graphBuilder, "setup_permissions", CollectionsKt.emptyList(), null, null, null, null, null, null, new ComposableLambdaImpl(-275047548, true, new SetupRouteContent(preferencesManager, permissionsNav, 3)));
                List scanArgs = CollectionsKt.listOf(NamedNavArgumentKt.navArgument("who", new NavRouteConfig(8)));
                NavHostController scanNav = this.navigator;
                // routeId 4 makes SetupRouteContent host the scan screen and create the callbacks
                // that navigate to the two routes below.
                NavGraphBuilderKt.composable(graphBuilder, "router_scan?who={who}", scanArgs, null, null, null, null, null, null, new ComposableLambdaImpl(-240223611, true, new SetupRouteContent(preferencesManager, scanNav, 4)));
                List setupArgs = CollectionsKt.listOf(new NamedNavArgument[]{NamedNavArgumentKt.navArgument("who", new NavRouteConfig(9)), NamedNavArgumentKt.navArgument("brand", new NavRouteConfig(10)), NamedNavArgumentKt.navArgument("url", new NavRouteConfig(7))});
                PreferencesManager preferencesManager2 = this.preferences;
                NavHostController setupNav = this.navigator;
                // The keys who, brand and url match what RouterNavAction's branch 0 appends, and
                // routeId 5 reads brand and url back.
                NavGraphBuilderKt.composable(graphBuilder, "router_setup_simple?who={who}&brand={brand}&url={url}", setupArgs, null, null, null, null, null, null, new ComposableLambdaImpl(-205399674, true, new SetupRouteContent(preferencesManager2, setupNav, 5)));
                List unsupportedArgs = CollectionsKt.listOf(new NamedNavArgument[]{NamedNavArgumentKt.navArgument("who", new NavRouteConfig(17)), NamedNavArgumentKt.navArgument("brand", new NavRouteConfig(28)), NamedNavArgumentKt.navArgument("url", new NavRouteConfig(29))});
                PreferencesManager preferencesManager3 = this.preferences;
                NavHostController unsupportedNav = this.navigator;
                // The unsupported screen uses the same keys, filled by RouterNavAction's other
                // branch and read by routeId 6.
                NavGraphBuilderKt.composable(graphBuilder, "router_unsupported?who={who}&brand={brand}&url={url}", unsupportedArgs, null, null, null, null, null, null, new ComposableLambdaImpl(-170575737, true, new SetupRouteContent(preferencesManager3, unsupportedNav, 6)));
                // fromSetup is a boolean that defaults to false through NavigationLambda 0, so a
                // route that omits it still resolves.
                List monitorArgs = CollectionsKt.listOf(NamedNavArgumentKt.navArgument("fromSetup", new NavigationLambda(0)));
                NavHostController monitorNav = this.navigator;
                // routeId 7 has no case of its own in SetupRouteContent and falls to its default,
                // the monitor screen.
                NavGraphBuilderKt.composable(graphBuilder, "lockdown_monitor?fromSetup={fromSetup}", monitorArgs, null, null, null, null, null, null, new ComposableLambdaImpl(-135751800, true, new SetupRouteContent(preferencesManager, monitorNav, 7)));
                NavHostController healthNav = this.navigator;
                NavGraphBuilderKt.composable(graphBuilder, "health_check", CollectionsKt.emptyList(), null, null, null, null, null, null, new ComposableLambdaImpl(-100927863, true, new ScreenLambda(3, healthNav)));
                NavHostController disableNav = this.navigator;
                NavGraphBuilderKt.composable(graphBuilder, "disable_protection", CollectionsKt.emptyList(), null, null, null, null, null, null, new ComposableLambdaImpl(-66103926, true, new ScreenLambda(0, disableNav)));
                List passwordArgs = CollectionsKt.listOf(new NamedNavArgument[]{NamedNavArgumentKt.navArgument("mode", new NavRouteConfig(2)), NamedNavArgumentKt.navArgument("destination", new NavRouteConfig(3)), NamedNavArgumentKt.navArgument("who", new NavRouteConfig(4))});
                NavHostController passwordNav = this.navigator;
                // routeId 1 parses mode, destination and who; a missing mode is read as AUTH.
                NavGraphBuilderKt.composable(graphBuilder, "password_auth?mode={mode}&destination={destination}&who={who}", passwordArgs, null, null, null, null, null, null, new ComposableLambdaImpl(1342343542, true, new SetupRouteContent(preferencesManager, passwordNav, 1)));
                NavHostController settingsNav = this.navigator;
                NavGraphBuilderKt.composable(graphBuilder, "permissions_settings", CollectionsKt.emptyList(), null, null, null, null, null, null, new ComposableLambdaImpl(1377167479, true, new ScreenLambda(2, settingsNav)));
                return Unit.INSTANCE;
        }
    }

    /**
     * Graph-builder constructor; its swapped parameter order is what sets graphId 1 instead of 0.
     */
    public SetupNavGraph(NavHostController navHostController, PreferencesManager preferencesManager) {
        this.graphId = 1;
        this.navigator = navHostController;
        this.preferences = preferencesManager;
    }
}
