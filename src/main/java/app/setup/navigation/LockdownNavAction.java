/*
 * Runs as a no-argument callback that ends setup at the router step. It finalizes setup with the
 * navigator's context, records the router screen as complete in preferences, then opens the
 * lockdown monitor with fromSetup=true. The actionId chosen by the creator picks which
 * NavRouteConfig is passed to navigate, and for 3 it also adds error=wifi to the route.
 * SetupRouteContent creates it with 0 for continue and 1 for skip on the simple router setup, 2 on
 * the unsupported-router screen, and 3 for a Wi-Fi error and 4 for done during the scan.
 */
package app.setup.navigation;

import com.gartevo.icalledtwice.managers.PreferencesManager;
import com.gartevo.icalledtwice.setup.SetupFinalizer;

import androidx.navigation.NavHostController;

import app.dispatch.NavRouteConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Marks the router step complete and navigates to the lockdown monitor. */
public final class LockdownNavAction implements Function0 {
    /**
     * Selects the branch in invoke; any value other than 0 to 3, such as the 4 used for the scan's
     * done callback, takes the default branch.
     */
    public final int actionId;

    /**
     * Receives the router-complete flag on every branch.
     */
    public final PreferencesManager preferences;

    public final NavHostController navigator;

    public LockdownNavAction(PreferencesManager preferencesManager, NavHostController navHostController, int actionId) {
        this.actionId = actionId;
        this.preferences = preferencesManager;
        this.navigator = navHostController;
    }

    @Override
    public final Object invoke() {
        // The router step is the last one of setup, so setup is finalized as it ends.
        SetupFinalizer.INSTANCE.completeSetup(this.navigator.getContext());
        // Every branch sets the flag before navigate is called; the branches differ only in the
        // NavRouteConfig handed to navigate as its options and, for 3, the error=wifi query.
        switch (this.actionId) {
            case 0:
                this.preferences.setRouterScreenComplete(true);
                this.navigator.navigate("lockdown_monitor?fromSetup=true", new NavRouteConfig(12));
                return Unit.INSTANCE;
            case 1:
                this.preferences.setRouterScreenComplete(true);
                this.navigator.navigate("lockdown_monitor?fromSetup=true", new NavRouteConfig(16));
                return Unit.INSTANCE;
            case 2:
                this.preferences.setRouterScreenComplete(true);
                this.navigator.navigate("lockdown_monitor?fromSetup=true", new NavRouteConfig(19));
                return Unit.INSTANCE;
            case 3:
                this.preferences.setRouterScreenComplete(true);
                // The error value is an extra query parameter; the monitor route that
                // SetupNavGraph registers declares only fromSetup as an argument.
                this.navigator.navigate("lockdown_monitor?fromSetup=true&error=wifi", new NavRouteConfig(15));
                return Unit.INSTANCE;
            default:
                this.preferences.setRouterScreenComplete(true);
                this.navigator.navigate("lockdown_monitor?fromSetup=true", new NavRouteConfig(14));
                return Unit.INSTANCE;
        }
    }
}
