/*
 * Supplies the composable body for each route of the setup graph: routeId, fixed at construction,
 * picks which screen invoke renders with the shared navigator and preferences. Branches read their
 * arguments from the back-stack entry's bundle, fill in defaults for missing or invalid values,
 * and pass them on with the Composer. The router branches also build their navigation callbacks as
 * RouterNavAction, LockdownNavAction, NavigatorAction and SetupNavGraph instances. Each is stored
 * in the Composer's remembered slots, so the same instance is reused until the navigator,
 * preferences or who it captured changes. SetupNavGraph assigns 0 to 7, one per route it registers
 * with this class.
 */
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


import androidx.compose.runtime.Composer;
import lambdas.NavigatorAction;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import androidx.compose.animation.AnimatedContentScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import screens.RouterScreenActions;


/** Composable content of the setup graph's routes; {@code routeId} selects the route. */
public final class SetupRouteContent implements Function4 {
    /**
     * 0 parent setup, 1 password, 2 contacts, 3 permissions, 4 router scan, 5 simple router setup,
     * 6 unsupported router; 7 and any other value render the monitor.
     */
    public final int routeId;

    public final PreferencesManager preferences;

    public final NavHostController navigator;

    public SetupRouteContent(PreferencesManager preferencesManager, NavHostController navHostController, int routeId) {
        this.routeId = routeId;
        this.preferences = preferencesManager;
        this.navigator = navHostController;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        int route = this.routeId;
        AnimatedContentScope composableScope = (AnimatedContentScope) scopeArg;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) entryArg;
        switch (route) {
            case 0:
                ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter(composableScope, "$this$composable");
                Intrinsics.checkNotNullParameter(navBackStackEntry, "it");
                AppScreensKt.parentSetupScreen(this.navigator, this.preferences, (Composer) composerArg, 0);
                break;
            case 1:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                Intrinsics.checkNotNullParameter(composableScope, "$this$composable");
                Intrinsics.checkNotNullParameter(navBackStackEntry, "backStackEntry");
                BaseBundle modeArgs = navBackStackEntry.getArguments();
                // Each argument is read from a fresh getArguments() call, and a null bundle gives a null
                // value rather than failing.
                String modeName = modeArgs != null ? modeArgs.getString("mode") : null;
                if (modeName == null) {
                    modeName = "AUTH";
                }
                BaseBundle destinationArgs = navBackStackEntry.getArguments();
                String destination = destinationArgs != null ? destinationArgs.getString("destination") : null;
                BaseBundle whoArgs = navBackStackEntry.getArguments();
                String who = whoArgs != null ? whoArgs.getString("who") : null;
                // Unknown mode names fall back to AUTH
                PasswordMode mode;
                // Matching is exact and case-sensitive: the hash picks a candidate and equals
                // confirms it, so "SETUP" yields SETUP but "setup" gets the fallback.
                switch (modeName.hashCode()) {
                    case 2079512355:
                        if (modeName.equals("FORGOT")) {
                            mode = PasswordMode.FORGOT;
                            break;
                        } else {
                            mode = PasswordMode.AUTH;
                            break;
                        }
                    case 78791261:
                        if (modeName.equals("SETUP")) {
                            mode = PasswordMode.SETUP;
                            break;
                        } else {
                            mode = PasswordMode.AUTH;
                            break;
                        }
                    case 697128286:
                        if (modeName.equals("CONTACT_SETUP")) {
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
                // destination and who go through unchanged and are null when the route omits them.
                AppScreensKt.passwordScreen(this.navigator, this.preferences, mode, destination, who, composer, 0);
                break;
            case 2:
                ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter(composableScope, "$this$composable");
                Intrinsics.checkNotNullParameter(navBackStackEntry, "backStackEntry");
                BaseBundle contactsArgs = navBackStackEntry.getArguments();
                // who may be null here and is passed to the picker as is.
                AppScreensKt.contactsPickerScreen(this.navigator, this.preferences, contactsArgs != null ? contactsArgs.getString("who") : null, (Composer) composerArg, 0, 0);
                break;
            case 3:
                ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter(composableScope, "$this$composable");
                Intrinsics.checkNotNullParameter(navBackStackEntry, "it");
                AppScreensKt.permissionsScreen(this.navigator, this.preferences, (Composer) composerArg, 0);
                break;
            case 4:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                Intrinsics.checkNotNullParameter(composableScope, "$this$composable");
                Intrinsics.checkNotNullParameter(navBackStackEntry, "backStackEntry");
                BaseBundle scanArgs = navBackStackEntry.getArguments();
                String scanWho = scanArgs != null ? scanArgs.getString("who") : null;
                // Looks up the store owner of the current composition so the view model is scoped
                // to it; without one the scan screen cannot start, and this throws.
                ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer2, 6);
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                // Owners with a default factory supply their own creation extras; other owners get
                // empty extras.
                CreationExtras defaultViewModelCreationExtras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                // viewModel returns the instance already held in that owner's store, if there is
                // one, so the scan state lives across recompositions.
                RouterScanViewModel routerScanViewModel = (RouterScanViewModel) ViewModelKt.viewModel(Reflection.getOrCreateKotlinClass(RouterScanViewModel.class), owner, null, null, defaultViewModelCreationExtras, composer2, 0, 0);
                NavHostController scanNavigator = this.navigator;
                // The supported and unsupported callbacks capture navigator and who, so a change
                // in either rebuilds them; the three callbacks below capture preferences and
                // navigator instead.
                boolean supportedChanged = composer2.changedInstance(scanNavigator) | composer2.changed(scanWho);
                // rememberedValue() reads the next remembered slot and updateRememberedValue() writes it, so these blocks must keep
                // their order: moving one shifts which slot each callback gets.
                Object supportedAction = composer2.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                if (supportedChanged || supportedAction == empty) {
                    supportedAction = new RouterNavAction(scanNavigator, scanWho, 0);
                    composer2.updateRememberedValue(supportedAction);
                }
                Function2 onSupported = (Function2) supportedAction;
                boolean unsupportedChanged = composer2.changedInstance(scanNavigator) | composer2.changed(scanWho);
                Object unsupportedAction = composer2.rememberedValue();
                if (unsupportedChanged || unsupportedAction == empty) {
                    unsupportedAction = new RouterNavAction(scanNavigator, scanWho, 1);
                    composer2.updateRememberedValue(unsupportedAction);
                }
                Function2 onUnsupported = (Function2) unsupportedAction;
                PreferencesManager preferencesManager = this.preferences;
                boolean wifiErrorChanged = composer2.changedInstance(preferencesManager) | composer2.changedInstance(scanNavigator);
                Object wifiErrorAction = composer2.rememberedValue();
                if (wifiErrorChanged || wifiErrorAction == empty) {
                    // LockdownNavAction 3 adds error=wifi to the monitor route.
                    wifiErrorAction = new LockdownNavAction(preferencesManager, scanNavigator, 3);
                    composer2.updateRememberedValue(wifiErrorAction);
                }
                Function0 onWifiError = (Function0) wifiErrorAction;
                boolean scanErrorChanged = composer2.changedInstance(preferencesManager) | composer2.changedInstance(scanNavigator);
                Object scanErrorAction = composer2.rememberedValue();
                if (scanErrorChanged || scanErrorAction == empty) {
                    // The (preferences, navigator) constructor makes SetupNavGraph act as the
                    // scan-error callback rather than as a graph builder.
                    scanErrorAction = new SetupNavGraph(preferencesManager, scanNavigator);
                    composer2.updateRememberedValue(scanErrorAction);
                }
                Function1 onScanError = (Function1) scanErrorAction;
                boolean doneChanged = composer2.changedInstance(preferencesManager) | composer2.changedInstance(scanNavigator);
                Object doneAction = composer2.rememberedValue();
                if (doneChanged || doneAction == empty) {
                    // actionId 4 has no case in LockdownNavAction and takes its default branch.
                    doneAction = new LockdownNavAction(preferencesManager, scanNavigator, 4);
                    composer2.updateRememberedValue(doneAction);
                }
                Function0 onDone = (Function0) doneAction;
                // The argument order must match the screen's parameters: supported, unsupported,
                // Wi-Fi error, scan error, done.
                AppScreensKt.routerScanScreen(routerScanViewModel, onSupported, onUnsupported, onWifiError, onScanError, onDone, composer2, 0);
                break;
            case 5:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                Intrinsics.checkNotNullParameter(composableScope, "$this$composable");
                Intrinsics.checkNotNullParameter(navBackStackEntry, "backStackEntry");
                BaseBundle brandArgs = navBackStackEntry.getArguments();
                String brandName = brandArgs != null ? brandArgs.getString("brand") : null;
                // A missing brand defaults to TPLINK, the same value kept when valueOf rejects the
                // name, so "FOO" and an absent brand both give TPLINK.
                if (brandName == null) {
                    brandName = "TPLINK";
                }
                BaseBundle urlArgs = navBackStackEntry.getArguments();
                String url = urlArgs != null ? urlArgs.getString("url") : null;
                // A missing url is passed on as an empty string.
                if (url == null) {
                    url = "";
                }
                RouterBrand routerBrand = RouterBrand.TPLINK;
                // valueOf needs the exact enum constant name; an unknown name throws, and the
                // TPLINK default set above stays.
                try {
                    routerBrand = RouterBrand.valueOf(brandName);
                } catch (IllegalArgumentException unused) {
                }
                PreferencesManager preferencesManager2 = this.preferences;
                // These three blocks also take consecutive remembered slots, so their order must
                // stay fixed, as in case 4.
                boolean continueChanged = composer3.changedInstance(preferencesManager2) | composer3.changedInstance(this.navigator);
                Object continueAction = composer3.rememberedValue();
                Object emptyMarker = Composer.Companion.getEmpty();
                if (continueChanged || continueAction == emptyMarker) {
                    // Continue and skip both end setup through LockdownNavAction and differ only
                    // in actionId, 0 versus 1.
                    continueAction = new LockdownNavAction(preferencesManager2, this.navigator, 0);
                    composer3.updateRememberedValue(continueAction);
                }
                Function0 onContinue = (Function0) continueAction;
                NavHostController routerNavigator = this.navigator;
                boolean navigatorChanged = composer3.changedInstance(routerNavigator);
                Object navigatorAction = composer3.rememberedValue();
                if (navigatorChanged || navigatorAction == emptyMarker) {
                    // NavigatorAction 3 captures only the navigator, so only a new navigator
                    // rebuilds it.
                    navigatorAction = new NavigatorAction(3, routerNavigator);
                    composer3.updateRememberedValue(navigatorAction);
                }
                Function0 onNavigate = (Function0) navigatorAction;
                PreferencesManager preferencesManager3 = this.preferences;
                boolean skipChanged = composer3.changedInstance(preferencesManager3) | composer3.changedInstance(this.navigator);
                Object skipAction = composer3.rememberedValue();
                if (skipChanged || skipAction == emptyMarker) {
                    skipAction = new LockdownNavAction(preferencesManager3, this.navigator, 1);
                    composer3.updateRememberedValue(skipAction);
                }
                Function0 onSkip = (Function0) skipAction;
                // null is passed in the third position, between url and the callbacks.
                WifiScreensKt.RouterSetupSimpleScreen(routerBrand, url, null, onContinue, onNavigate, onSkip, composer3, 0);
                break;
            case 6:
                Composer composer4 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                Intrinsics.checkNotNullParameter(composableScope, "$this$composable");
                Intrinsics.checkNotNullParameter(navBackStackEntry, "backStackEntry");
                BaseBundle unsupportedBrandArgs = navBackStackEntry.getArguments();
                // Unlike case 5, this branch sets no defaults: brand and url stay null when
                // missing.
                String unsupportedBrandName = unsupportedBrandArgs != null ? unsupportedBrandArgs.getString("brand") : null;
                BaseBundle unsupportedUrlArgs = navBackStackEntry.getArguments();
                String unsupportedUrl = unsupportedUrlArgs != null ? unsupportedUrlArgs.getString("url") : null;
                // A missing or unknown brand stays null
                RouterBrand routerBrand3 = null;
                try {
                    if (unsupportedBrandName != null) {
                        routerBrand3 = RouterBrand.valueOf(unsupportedBrandName);
                    }
                } catch (IllegalArgumentException unused2) {
                }
                PreferencesManager preferencesManager4 = this.preferences;
                boolean unsupportedContinueChanged = composer4.changedInstance(preferencesManager4) | composer4.changedInstance(this.navigator);
                Object unsupportedContinueAction = composer4.rememberedValue();
                // Holds one remembered callback, rebuilt only when preferences or navigator
                // change.
                if (unsupportedContinueChanged || unsupportedContinueAction == Composer.Companion.getEmpty()) {
                    unsupportedContinueAction = new LockdownNavAction(preferencesManager4, this.navigator, 2);
                    composer4.updateRememberedValue(unsupportedContinueAction);
                }
                // unsupportedUrl may be null when passed here.
                RouterScreenActions.RouterUnsupportedScreen(routerBrand3, unsupportedUrl, (Function0) unsupportedContinueAction, composer4, 0);
                break;
            default:
                Composer composer5 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                Intrinsics.checkNotNullParameter(composableScope, "$this$composable");
                Intrinsics.checkNotNullParameter(navBackStackEntry, "backStackEntry");
                BaseBundle monitorArgs = navBackStackEntry.getArguments();
                // A missing bundle gives false, and the monitor route's argument also defaults to
                // false, so fromSetup is true only when the route sets it.
                MonitorScreenKt.MonitorScreen(this.navigator, this.preferences, monitorArgs != null ? monitorArgs.getBoolean("fromSetup") : false, composer5, 0);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Same fields as the other constructor with the first two parameters swapped; both store routeId
     * as given.
     */
    public SetupRouteContent(NavHostController navHostController, PreferencesManager preferencesManager, int routeId) {
        this.routeId = routeId;
        this.navigator = navHostController;
        this.preferences = preferencesManager;
    }
}
