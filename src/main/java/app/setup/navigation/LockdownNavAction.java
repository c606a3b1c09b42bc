package app.setup.navigation;

import com.gartevo.icalledtwice.managers.PreferencesManager;

import ha.g_2;

import lambdas.NavBuilderLambda;

import navigation.z_2;

/** Marks the router step complete and navigates to the lockdown monitor. */
public final class LockdownNavAction implements ua.a_2 {
    public final int actionId;

    public final PreferencesManager preferences;

    public final z_2 navigator;

    public LockdownNavAction(PreferencesManager preferencesManager, z_2 navHostController, int i) {
        this.actionId = i;
        this.preferences = preferencesManager;
        this.navigator = navHostController;
    }

    @Override
    public final Object a() {
        // Every branch sets the router step complete before navigating, so the monitor always sees
        // it done; only the route query and the options lambda differ.
        switch (this.actionId) {
            case 0:
                this.preferences.setRouterScreenComplete(true);
                this.navigator.a("lockdown_monitor?fromSetup=true", new NavBuilderLambda(12));
                return g_2.a;
            case 1:
                this.preferences.setRouterScreenComplete(true);
                this.navigator.a("lockdown_monitor?fromSetup=true", new NavBuilderLambda(16));
                return g_2.a;
            case 2:
                this.preferences.setRouterScreenComplete(true);
                this.navigator.a("lockdown_monitor?fromSetup=true", new NavBuilderLambda(19));
                return g_2.a;
            case 3:
                this.preferences.setRouterScreenComplete(true);
                // error=wifi is added to the route; the fromSetup argument stays true.
                this.navigator.a("lockdown_monitor?fromSetup=true&error=wifi", new NavBuilderLambda(15));
                return g_2.a;
            default:
                this.preferences.setRouterScreenComplete(true);
                this.navigator.a("lockdown_monitor?fromSetup=true", new NavBuilderLambda(14));
                return g_2.a;
        }
    }
}
