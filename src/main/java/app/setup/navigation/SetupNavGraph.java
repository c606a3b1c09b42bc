package app.setup.navigation;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.gartevo.icalledtwice.MainActivity;
import com.gartevo.icalledtwice.managers.PreferencesManager;

import ha.g_2;

import java.util.List;

import lambdas.NavBuilderLambda;

import navigation.x_2;
import navigation.z_2;

/** Builds the setup navigation graph, or handles a failed router scan. */
public final class SetupNavGraph implements ua.c_2 {
    public final int graphId;

    public final PreferencesManager preferences;

    public final z_2 navigator;

    /**
     * This constructor yields the scan-error handler with graphId 0; the other yields the graph
     * builder with graphId 1.
     */
    public SetupNavGraph(PreferencesManager preferencesManager, z_2 navHostController) {
        this.graphId = 0;
        this.preferences = preferencesManager;
        this.navigator = navHostController;
    }

    @Override
    public final Object h(Object obj) {
        switch (this.graphId) {
            case 0:
                va.g_2.e("reason", (String) obj);
                this.preferences.setRouterScreenComplete(true);
                // The reason text is checked for null but not passed on; the route only records
                // error=scan.
                this.navigator.a("lockdown_monitor?fromSetup=true&error=scan", new NavBuilderLambda(13));
                return g_2.a;
            default:
                x_2 graphBuilder = (x_2) obj;
                va.g_2.e("$this$NavHost", graphBuilder);
                va.g_2.e("nav", this.navigator);
                MainActivity.Companion companion = MainActivity.Companion;
                z_2 parentNav = this.navigator;
                PreferencesManager preferencesManager = this.preferences;
                // The trailing 254 or 252 is passed alongside a null or non-null argument list;
                // routes with arguments use 252.
                a.a_2.l(graphBuilder, "parent_setup", null, new ComposableLambdaImpl(-81415413, true, new SetupRouteContent(preferencesManager, parentNav, 0)), 254);
                z_2 disclaimerNav = this.navigator;
                a.a_2.l(graphBuilder, "setup_disclaimer", null, new ComposableLambdaImpl(-344695422, true, new ScreenLambda(1, disclaimerNav)), 254);
                // Argument names here must match the {…} placeholders in the route and the keys
                // read in SetupRouteContent.
                List contactsArgs = ia.k.L(new q4.f_2[]{xa.a_2.F("who", new NavBuilderLambda(5)), xa.a_2.F("revalidate", new NavBuilderLambda(6))});
                z_2 contactsNav = this.navigator;
                a.a_2.l(graphBuilder, "emergency_contacts?who={who}&revalidate={revalidate}", contactsArgs, new ComposableLambdaImpl(-309871485, true, new SetupRouteContent(preferencesManager, contactsNav, 2)), 252);
                z_2 permissionsNav = this.navigator;
                a.a_2.l(graphBuilder, "setup_permissions", null, new ComposableLambdaImpl(-275047548, true, new SetupRouteContent(preferencesManager, permissionsNav, 3)), 254);
                List scanArgs = s1.c_2.D(xa.a_2.F("who", new NavBuilderLambda(8)));
                z_2 scanNav = this.navigator;
                a.a_2.l(graphBuilder, "router_scan?who={who}", scanArgs, new ComposableLambdaImpl(-240223611, true, new SetupRouteContent(preferencesManager, scanNav, 4)), 252);
                List setupArgs = ia.k.L(new q4.f_2[]{xa.a_2.F("who", new NavBuilderLambda(9)), xa.a_2.F("brand", new NavBuilderLambda(10)), xa.a_2.F("url", new NavBuilderLambda(7))});
                PreferencesManager preferencesManager2 = this.preferences;
                z_2 setupNav = this.navigator;
                a.a_2.l(graphBuilder, "router_setup_simple?who={who}&brand={brand}&url={url}", setupArgs, new ComposableLambdaImpl(-205399674, true, new SetupRouteContent(preferencesManager2, setupNav, 5)), 252);
                List unsupportedArgs = ia.k.L(new q4.f_2[]{xa.a_2.F("who", new NavBuilderLambda(17)), xa.a_2.F("brand", new NavBuilderLambda(28)), xa.a_2.F("url", new NavBuilderLambda(29))});
                PreferencesManager preferencesManager3 = this.preferences;
                z_2 unsupportedNav = this.navigator;
                a.a_2.l(graphBuilder, "router_unsupported?who={who}&brand={brand}&url={url}", unsupportedArgs, new ComposableLambdaImpl(-170575737, true, new SetupRouteContent(preferencesManager3, unsupportedNav, 6)), 252);
                // fromSetup is declared a boolean with default false by NavigationLambda 0.
                List monitorArgs = s1.c_2.D(xa.a_2.F("fromSetup", new NavigationLambda(0)));
                z_2 monitorNav = this.navigator;
                a.a_2.l(graphBuilder, "lockdown_monitor?fromSetup={fromSetup}", monitorArgs, new ComposableLambdaImpl(-135751800, true, new SetupRouteContent(preferencesManager, monitorNav, 7)), 252);
                z_2 healthNav = this.navigator;
                a.a_2.l(graphBuilder, "health_check", null, new ComposableLambdaImpl(-100927863, true, new ScreenLambda(3, healthNav)), 254);
                z_2 disableNav = this.navigator;
                a.a_2.l(graphBuilder, "disable_protection", null, new ComposableLambdaImpl(-66103926, true, new ScreenLambda(0, disableNav)), 254);
                List passwordArgs = ia.k.L(new q4.f_2[]{xa.a_2.F("mode", new NavBuilderLambda(2)), xa.a_2.F("destination", new NavBuilderLambda(3)), xa.a_2.F("who", new NavBuilderLambda(4))});
                z_2 passwordNav = this.navigator;
                // Route id 1 is the password screen, registered last among the argument routes.
                a.a_2.l(graphBuilder, "password_auth?mode={mode}&destination={destination}&who={who}", passwordArgs, new ComposableLambdaImpl(1342343542, true, new SetupRouteContent(preferencesManager, passwordNav, 1)), 252);
                z_2 settingsNav = this.navigator;
                a.a_2.l(graphBuilder, "permissions_settings", null, new ComposableLambdaImpl(1377167479, true, new ScreenLambda(2, settingsNav)), 254);
                return g_2.a;
        }
    }

    public SetupNavGraph(z_2 navHostController, PreferencesManager preferencesManager) {
        this.graphId = 1;
        this.navigator = navHostController;
        this.preferences = preferencesManager;
    }
}
