package app.setup.navigation;

import android.os.BaseBundle;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import com.gartevo.icalledtwice.managers.PreferencesManager;
import com.gartevo.icalledtwice.router.RouterBrand;
import com.gartevo.icalledtwice.ui.screens.AppScreensKt;
import com.gartevo.icalledtwice.ui.screens.MonitorScreenKt;
import com.gartevo.icalledtwice.ui.screens.PasswordMode;
import com.gartevo.icalledtwice.ui.screens.WifiScreensKt;
import com.gartevo.icalledtwice.ui.setup.RouterScanViewModel;

import lambdas.NavigatorAction;

import q0.k;
import q0.p_2;
import q0.s0_2;

import navigation.i_2;
import navigation.z_2;

import screens.RouterScreenActions;

import ua.g_2;

/** Composable content of the setup graph's routes; {@code routeId} selects the route. */
public final class SetupRouteContent implements g_2 {
    public final int routeId;

    public final PreferencesManager preferences;

    public final z_2 navigator;

    public SetupRouteContent(PreferencesManager preferencesManager, z_2 navHostController, int i) {
        this.routeId = i;
        this.preferences = preferencesManager;
        this.navigator = navHostController;
    }

    @Override
    public final Object k(Object obj, Object obj2, Object obj3, Object obj4) {
        // The first argument is the composable scope and the second the back-stack entry; the
        // third is the composer and the fourth the changed-flags int, unboxed only so a wrong type
        // fails early.
        int route = this.routeId;
        t.c_2 composableScope = (t.c_2) obj;
        i_2 navBackStackEntry = (i_2) obj2;
        // Route ids match those passed in the graph builder: 0 parent setup, 1 password, 2
        // contacts, 3 permissions, 4 router scan, 5 simple router setup, 6 unsupported router, any
        // other value the lockdown monitor.
        switch (route) {
            case 0:
                ((Integer) obj4).intValue();
                va.g_2.e("$this$composable", composableScope);
                va.g_2.e("it", navBackStackEntry);
                AppScreensKt.parentSetupScreen(this.navigator, this.preferences, (p_2) obj3, 0);
                break;
            case 1:
                p_2 composer = (p_2) obj3;
                ((Integer) obj4).getClass();
                va.g_2.e("$this$composable", composableScope);
                va.g_2.e("backStackEntry", navBackStackEntry);
                t4.c_2 navArgs = navBackStackEntry.r;
                BaseBundle modeArgs = navArgs.a();
                // Each argument is read from a fresh a() call, and a null bundle gives a null
                // value rather than failing.
                String string = modeArgs != null ? modeArgs.getString("mode") : null;
                // A missing mode argument opens the screen in AUTH mode.
                if (string == null) {
                    string = "AUTH";
                }
                BaseBundle destinationArgs = navArgs.a();
                String string2 = destinationArgs != null ? destinationArgs.getString("destination") : null;
                BaseBundle whoArgs = navArgs.a();
                String string3 = whoArgs != null ? whoArgs.getString("who") : null;
                // Unknown mode names fall back to AUTH
                PasswordMode mode;
                // Matching on hashCode first and then equals means a hash collision with another
                // name still falls through to AUTH.
                switch (string.hashCode()) {
                    case 2079512355:
                        if (string.equals("FORGOT")) {
                            mode = PasswordMode.FORGOT;
                            break;
                        } else {
                            mode = PasswordMode.AUTH;
                            break;
                        }
                    case 78791261:
                        if (string.equals("SETUP")) {
                            mode = PasswordMode.SETUP;
                            break;
                        } else {
                            mode = PasswordMode.AUTH;
                            break;
                        }
                    case 697128286:
                        if (string.equals("CONTACT_SETUP")) {
                            mode = PasswordMode.CONTACT_SETUP;
                            break;
                        } else {
                            mode = PasswordMode.AUTH;
                            break;
                        }
                    default:
                        mode = PasswordMode.AUTH;
                        break;
                }
                // destination and who may be null here; the password screen receives them
                // unchanged.
                AppScreensKt.passwordScreen(this.navigator, this.preferences, mode, string2, string3, composer, 0);
                break;
            case 2:
                ((Integer) obj4).intValue();
                va.g_2.e("$this$composable", composableScope);
                va.g_2.e("backStackEntry", navBackStackEntry);
                BaseBundle contactsArgs = navBackStackEntry.r.a();
                // A missing who argument reaches the contacts picker as null.
                AppScreensKt.contactsPickerScreen(this.navigator, this.preferences, contactsArgs != null ? contactsArgs.getString("who") : null, (p_2) obj3, 0, 0);
                break;
            case 3:
                ((Integer) obj4).intValue();
                va.g_2.e("$this$composable", composableScope);
                va.g_2.e("it", navBackStackEntry);
                AppScreensKt.permissionsScreen(this.navigator, this.preferences, (p_2) obj3, 0);
                break;
            case 4:
                p_2 composer2 = (p_2) obj3;
                ((Integer) obj4).getClass();
                va.g_2.e("$this$composable", composableScope);
                va.g_2.e("backStackEntry", navBackStackEntry);
                BaseBundle scanArgs = navBackStackEntry.r.a();
                String string4 = scanArgs != null ? scanArgs.getString("who") : null;
                // The view model needs a store owner from the composition; without one the route
                // cannot build its view model, so it throws instead of rendering.
                ViewModelStoreOwner owner = n4.a_2.a(composer2);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                // Owners that supply default creation extras have them used; others get the fixed
                // default extras.
                m4.c_2 defaultViewModelCreationExtras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : m4.a_2.b;
                RouterScanViewModel routerScanViewModel = (RouterScanViewModel) n6.c_2.F(va.i_2.a(RouterScanViewModel.class), owner, null, defaultViewModelCreationExtras, composer2);
                z_2 scanNavigator = this.navigator;
                // Each callback is rebuilt only when a captured value changed or the slot still
                // holds the empty marker; otherwise the remembered instance is reused, keeping
                // callbacks stable across recompositions.
                boolean supportedChanged = composer2.h(scanNavigator) | composer2.f(string4);
                // K() reads the next remembered slot and f0() writes it, so these blocks must keep
                // their order: moving one shifts which slot each callback gets.
                Object supportedAction = composer2.K();
                s0_2 empty = k.a;
                if (supportedChanged || supportedAction == empty) {
                    // Action 0 goes to the simple router setup screen, action 1 to the
                    // unsupported-router screen; both carry who.
                    supportedAction = new RouterNavAction(scanNavigator, string4, 0);
                    composer2.f0(supportedAction);
                }
                ua.e_2 onSupported = (ua.e_2) supportedAction;
                boolean unsupportedChanged = composer2.h(scanNavigator) | composer2.f(string4);
                Object unsupportedAction = composer2.K();
                if (unsupportedChanged || unsupportedAction == empty) {
                    unsupportedAction = new RouterNavAction(scanNavigator, string4, 1);
                    composer2.f0(unsupportedAction);
                }
                ua.e_2 onUnsupported = (ua.e_2) unsupportedAction;
                PreferencesManager preferencesManager = this.preferences;
                boolean wifiErrorChanged = composer2.h(preferencesManager) | composer2.h(scanNavigator);
                Object wifiErrorAction = composer2.K();
                if (wifiErrorChanged || wifiErrorAction == empty) {
                    // Action 3 marks the router step complete and opens the monitor with
                    // error=wifi.
                    wifiErrorAction = new LockdownNavAction(preferencesManager, scanNavigator, 3);
                    composer2.f0(wifiErrorAction);
                }
                ua.a_2 onWifiError = (ua.a_2) wifiErrorAction;
                boolean scanErrorChanged = composer2.h(preferencesManager) | composer2.h(scanNavigator);
                Object scanErrorAction = composer2.K();
                if (scanErrorChanged || scanErrorAction == empty) {
                    // This two-argument constructor makes graph id 0, the scan-failure handler
                    // that opens the monitor with error=scan.
                    scanErrorAction = new SetupNavGraph(preferencesManager, scanNavigator);
                    composer2.f0(scanErrorAction);
                }
                ua.c_2 onScanError = (ua.c_2) scanErrorAction;
                boolean doneChanged = composer2.h(preferencesManager) | composer2.h(scanNavigator);
                Object doneAction = composer2.K();
                if (doneChanged || doneAction == empty) {
                    // Action 4 marks the router step complete and opens the monitor while popping
                    // back to an existing monitor entry.
                    doneAction = new LockdownNavAction(preferencesManager, scanNavigator, 4);
                    composer2.f0(doneAction);
                }
                ua.a_2 onDone = (ua.a_2) doneAction;
                AppScreensKt.routerScanScreen(routerScanViewModel, onSupported, onUnsupported, onWifiError, onScanError, onDone, composer2, 0);
                break;
            case 5:
                p_2 composer3 = (p_2) obj3;
                ((Integer) obj4).getClass();
                va.g_2.e("$this$composable", composableScope);
                va.g_2.e("backStackEntry", navBackStackEntry);
                t4.c_2 navArgs2 = navBackStackEntry.r;
                BaseBundle brandArgs = navArgs2.a();
                String string5 = brandArgs != null ? brandArgs.getString("brand") : null;
                // With no brand argument, the brand name defaults to TPLINK.
                if (string5 == null) {
                    string5 = "TPLINK";
                }
                BaseBundle urlArgs = navArgs2.a();
                String string6 = urlArgs != null ? urlArgs.getString("url") : null;
                if (string6 == null) {
                    // A missing url becomes an empty string, never null.
                    string6 = "";
                }
                RouterBrand routerBrand = RouterBrand.TPLINK;
                try {
                    // Names not in RouterBrand keep TPLINK, for example brand=FOO still shows
                    // TPLINK.
                    routerBrand = RouterBrand.valueOf(string5);
                } catch (IllegalArgumentException unused) {
                }
                RouterBrand routerBrand2 = routerBrand;
                PreferencesManager preferencesManager2 = this.preferences;
                boolean continueChanged = composer3.h(preferencesManager2) | composer3.h(this.navigator);
                Object continueAction = composer3.K();
                s0_2 emptyMarker = k.a;
                if (continueChanged || continueAction == emptyMarker) {
                    // Continue and skip both mark the router step complete and open the monitor,
                    // differing only in the navigation options they pass.
                    continueAction = new LockdownNavAction(preferencesManager2, this.navigator, 0);
                    composer3.f0(continueAction);
                }
                ua.a_2 onContinue = (ua.a_2) continueAction;
                z_2 routerNavigator = this.navigator;
                boolean navigatorChanged = composer3.h(routerNavigator);
                Object navigatorAction = composer3.K();
                if (navigatorChanged || navigatorAction == emptyMarker) {
                    navigatorAction = new NavigatorAction(3, routerNavigator);
                    composer3.f0(navigatorAction);
                }
                ua.a_2 onNavigate = (ua.a_2) navigatorAction;
                PreferencesManager preferencesManager3 = this.preferences;
                boolean skipChanged = composer3.h(preferencesManager3) | composer3.h(this.navigator);
                Object skipAction = composer3.K();
                if (skipChanged || skipAction == emptyMarker) {
                    skipAction = new LockdownNavAction(preferencesManager3, this.navigator, 1);
                    composer3.f0(skipAction);
                }
                ua.a_2 onSkip = (ua.a_2) skipAction;
                WifiScreensKt.RouterSetupSimpleScreen(routerBrand2, string6, null, onContinue, onNavigate, onSkip, composer3, 0);
                break;
            case 6:
                p_2 composer4 = (p_2) obj3;
                ((Integer) obj4).getClass();
                va.g_2.e("$this$composable", composableScope);
                va.g_2.e("backStackEntry", navBackStackEntry);
                t4.c_2 navArgs3 = navBackStackEntry.r;
                BaseBundle unsupportedBrandArgs = navArgs3.a();
                String string7 = unsupportedBrandArgs != null ? unsupportedBrandArgs.getString("brand") : null;
                BaseBundle unsupportedUrlArgs = navArgs3.a();
                String string8 = unsupportedUrlArgs != null ? unsupportedUrlArgs.getString("url") : null;
                // A missing or unknown brand stays null
                RouterBrand routerBrand3 = null;
                try {
                    // Unlike the simple setup route, there is no default brand here; the screen
                    // must accept null.
                    if (string7 != null) {
                        routerBrand3 = RouterBrand.valueOf(string7);
                    }
                } catch (IllegalArgumentException unused2) {
                }
                PreferencesManager preferencesManager4 = this.preferences;
                boolean unsupportedContinueChanged = composer4.h(preferencesManager4) | composer4.h(this.navigator);
                Object unsupportedContinueAction = composer4.K();
                if (unsupportedContinueChanged || unsupportedContinueAction == k.a) {
                    // Action 2 marks the router step complete and opens the monitor.
                    unsupportedContinueAction = new LockdownNavAction(preferencesManager4, this.navigator, 2);
                    composer4.f0(unsupportedContinueAction);
                }
                RouterScreenActions.RouterUnsupportedScreen(routerBrand3, string8, (ua.a_2) unsupportedContinueAction, composer4, 0);
                break;
            default:
                p_2 composer5 = (p_2) obj3;
                ((Integer) obj4).getClass();
                va.g_2.e("$this$composable", composableScope);
                va.g_2.e("backStackEntry", navBackStackEntry);
                BaseBundle monitorArgs = navBackStackEntry.r.a();
                // fromSetup is false when the bundle is missing.
                MonitorScreenKt.MonitorScreen(this.navigator, this.preferences, monitorArgs != null ? monitorArgs.getBoolean("fromSetup") : false, composer5, 0);
                break;
        }
        return ha.g_2.a;
    }

    /**
     * Same fields as the other constructor with the first two parameters swapped; both set routeId
     * to i.
     */
    public SetupRouteContent(z_2 navHostController, PreferencesManager preferencesManager, int i) {
        this.routeId = i;
        this.navigator = navHostController;
        this.preferences = preferencesManager;
    }
}
