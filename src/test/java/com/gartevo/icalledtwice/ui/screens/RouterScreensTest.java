/*
 * Robolectric tests run the router scan, simple router setup and unsupported-router screens in
 * RouterActivity. RouterActivity composes a NavHost with those routes plus an empty lockdown
 * monitor route, and starts on whatever route the static start field holds. The tests fake the
 * phone's Wi-Fi connection through the WifiManager shadow, and a StandInRouter made per test
 * serves the setup screens at its admin URL until stopRouter closes it. Router calls finish off
 * the main thread, so await alternates UI idling, main-looper time and short sleeps until the
 * expected text appears. Outcomes are read from the current route and its arguments,
 * PreferencesManager, the router's guest state and the recorded scan errors.
 */
package com.gartevo.icalledtwice.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.ui.node.UiTree;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavGraphBuilderKt;
import androidx.navigation.compose.NavHostKt;
import app.setup.navigation.LockdownNavAction;
import app.setup.navigation.RouterNavAction;
import com.gartevo.icalledtwice.managers.PreferencesManager;
import com.gartevo.icalledtwice.router.RouterBrand;
import com.gartevo.icalledtwice.ui.setup.RouterScanViewModel;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;
import routerdata.RouterLocation;
import routerstandin.StandInRouter;
import screens.RouterScreenActions;

/** The router scan, the simple router setup and the unsupported-router screen, on the stand-in router. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterScreensTest {

    /** The router routes of the setup graph, starting at {@link #start}. */
    public static class RouterActivity extends ComponentActivity {
        /**
         * Static because Robolectric builds the activity itself; open sets it before each build
         * and onCreate passes it to NavHost as the start destination.
         */
        static String start;
        /**
         * Collects each reason the scan screen hands to its error callback; setUp clears it so
         * each test counts only its own errors.
         */
        static final List<String> scanErrors = new ArrayList<>();
        /**
         * Set during composition by rememberNavController; the tests read it only after open has
         * built and composed the activity.
         */
        NavHostController nav;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            PreferencesManager prefs = PreferencesManager.getInstance(this);
            // Created in onCreate, outside the composition, so recomposing the content does not
            // replace it.
            RouterScanViewModel viewModel = new RouterScanViewModel();
            // Composable functions are called from Java with the composer and a changed flag of 0
            // appended to their own arguments.
            ComponentActivityKt.setContent(this, null, (composer, changed) -> {
                nav = NavHostKt.rememberNavController(composer, 0);
                NavHostKt.NavHost(nav, start, null, null, graph -> {
                    // Route patterns here are the strings tests open and compare with route(), so
                    // the scan route is opened by its pattern with {who} left unfilled.
                    NavGraphBuilderKt.composable(graph, "router_scan?who={who}", Collections.emptyList(), null, null, null,
                        null, null, null, (scope, entry, c, ch) -> {
                            AppScreensKt.routerScanScreen(viewModel, new RouterNavAction(nav, "contact1", 0),
                                new RouterNavAction(nav, "contact1", 1), new LockdownNavAction(prefs, nav, 3), reason -> {
                                    scanErrors.add(reason);
                                    return Unit.INSTANCE;
                                }, new LockdownNavAction(prefs, nav, 4), c, 0);
                            return Unit.INSTANCE;
                        });
                    NavGraphBuilderKt.composable(graph, "router_setup_simple?who={who}&brand={brand}&url={url}",
                        Collections.emptyList(), null, null, null, null, null, null, (scope, entry, c, ch) -> {
                            Bundle args = entry.getArguments();
                            // brand must name a RouterBrand constant; valueOf throws for any other
                            // name and for null, so this route always needs a brand.
                            WifiScreensKt.RouterSetupSimpleScreen(RouterBrand.valueOf(args.getString("brand")),
                                args.getString("url"), null, new LockdownNavAction(prefs, nav, 0), () -> {
                                    nav.popBackStack();
                                    return Unit.INSTANCE;
                                }, new LockdownNavAction(prefs, nav, 1), c, 0);
                            return Unit.INSTANCE;
                        });
                    NavGraphBuilderKt.composable(graph, "router_unsupported?who={who}&brand={brand}&url={url}",
                        Collections.emptyList(), null, null, null, null, null, null, (scope, entry, c, ch) -> {
                            Bundle args = entry.getArguments();
                            String brand = args.getString("brand");
                            // An absent or empty brand becomes null, so this route, unlike the
                            // simple setup route, can be shown without a known brand.
                            RouterScreenActions.RouterUnsupportedScreen(brand == null || brand.isEmpty() ? null
                                : RouterBrand.valueOf(brand), args.getString("url"), new LockdownNavAction(prefs, nav, 2), c, 0);
                            return Unit.INSTANCE;
                        });
                    // The lockdown route only has to exist as a navigation target; its content is
                    // empty and tests check it by its route string.
                    NavGraphBuilderKt.composable(graph, "lockdown_monitor?fromSetup={fromSetup}", Collections.emptyList(),
                        null, null, null, null, null, null, (scope, entry, c, ch) -> Unit.INSTANCE);
                    return Unit.INSTANCE;
                }, composer, 0);
                return Unit.INSTANCE;
            });
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferencesManager prefs = PreferencesManager.getInstance(app);
    /**
     * Made fresh for each test; admin-pass is the password the tests treat as correct, and its
     * guest network starts enabled, as the wrong-password test relies on.
     */
    private final StandInRouter router = new StandInRouter("admin-pass", "Home-Guest", true, true);

    @Before
    public void setUp() {
        UiTree.setIdler(ShadowLooper::idleMainLooper);
        RouterActivity.scanErrors.clear();
    }

    @After
    public void stopRouter() {
        // Closed after every test so the next test starts with a new router.
        router.close();
    }

    /**
     * Sets the start route before building because onCreate reads it; setup() takes the activity
     * through create, start and resume, which composes the screen.
     */
    private static RouterActivity open(String route) {
        RouterActivity.start = route;
        return Robolectric.buildActivity(RouterActivity.class).setup().get();
    }

    /** Idles (main looper time included, the router calls run off the main thread) until [done]. */
    private static void await(RouterActivity activity, BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of 500 ms looper time plus a 10 ms sleep: 150 s of looper time but only
        // about 3 s of real sleep, plus idling, before it fails with the printed tree.
        for (int i = 0; i < 300; i++) {
            UiTree.idle();
            if (done.getAsBoolean()) return;
            // Advances the main looper clock so posts delayed by the screen can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // The real sleep gives the background thread time to finish its router call.
            Thread.sleep(10);
        }
        throw new AssertionError("gave up waiting:\n" + UiTree.print(activity));
    }

    private static String route(RouterActivity activity) {
        // Returns the destination's pattern, not the filled-in route, which is why tests compare
        // against strings with {brand} and {url} in them.
        return activity.nav.getCurrentDestination().getRoute();
    }

    private WifiManager wifi() {
        return app.getSystemService(WifiManager.class);
    }

    /** The phone is on the Wi-Fi network [ssid] whose router (the default gateway) is 127.0.0.1. */
    private void onWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(1);
        shadowOf(wifi()).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F;
        shadowOf(wifi()).setDhcpInfo(dhcp);
    }

    private void grantWifiPermissions() {
        // Grants location and nearby Wi-Fi device access on the shadow application, so the scan
        // screen can run without asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.NEARBY_WIFI_DEVICES);
    }

    @Test
    public void scanAsksForTheWifiPermissionsAndScansOnceGranted() {
        // For this SSID the scan reports a supported TPLINK router; HomeNet in the next test leads
        // to the unsupported route instead.
        onWifi("TP-Link_Home");
        RouterActivity activity = open("router_scan?who={who}");
        String shown = UiTree.print(activity);
        // Without grants the screen asks for permission instead of scanning.
        assertTrue(shown, shown.contains("Wi-Fi permission needed") && shown.contains("Grant WiFi Permissions"));

        UiTree.click(activity, "Grant WiFi Permissions");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        List<String> asked = List.of(request.requestedPermissions);
        assertTrue(asked.toString(), asked.contains(Manifest.permission.ACCESS_FINE_LOCATION)
            && asked.contains(Manifest.permission.NEARBY_WIFI_DEVICES));

        grantWifiPermissions();
        // A new int array is all zeros and PackageManager.PERMISSION_GRANTED is 0, so every
        // requested permission is reported granted.
        int[] granted = new int[request.requestedPermissions.length];
        // The result is delivered by hand, since Robolectric does not answer the request; the
        // screen then scans and offers Continue Setup.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        UiTree.idle();
        assertTrue(UiTree.print(activity), UiTree.print(activity).contains("Continue Setup"));
    }

    @Test
    public void supportedAndUnsupportedRoutersGoToTheirSetup() {
        grantWifiPermissions();
        onWifi("TP-Link_Home");
        RouterActivity activity = open("router_scan?who={who}");
        String shown = UiTree.print(activity);
        // With permissions already granted, the scan runs as soon as the screen opens and finds
        // the router at the gateway address.
        assertTrue(shown, shown.contains("Supported router found") && shown.contains("Router address: http://127.0.0.1"));
        UiTree.click(activity, "Continue Setup");
        // Continue Setup passes the detected brand and URL as arguments of the simple setup route.
        assertEquals("router_setup_simple?who={who}&brand={brand}&url={url}", route(activity));
        Bundle args = activity.nav.getCurrentBackStackEntry().getArguments();
        assertEquals("TPLINK", args.getString("brand"));
        assertEquals("http://127.0.0.1", args.getString("url"));

        onWifi("HomeNet");
        // A new activity is opened for the second SSID so the scan starts over with a new view
        // model.
        activity = open("router_scan?who={who}");
        UiTree.click(activity, "View Details");
        assertEquals("router_unsupported?who={who}&brand={brand}&url={url}", route(activity));
    }

    @Test
    public void scanErrorRetriesAndSkips() {
        grantWifiPermissions();
        onWifi("TP-Link_Home");
        // Revoking Wi-Fi state access on the shadow makes the scan fail, so the screen shows its
        // error with Retry and Skip Setup.
        shadowOf(wifi()).setAccessWifiStatePermission(false);
        RouterActivity activity = open("router_scan?who={who}");
        String shown = UiTree.print(activity);
        assertTrue(shown, shown.contains("Scan failed") && shown.contains("Retry") && shown.contains("Skip Setup"));

        shadowOf(wifi()).setAccessWifiStatePermission(true);
        // Retry scans again with access restored and now finds the supported router.
        UiTree.click(activity, "Retry");
        assertTrue(UiTree.print(activity), UiTree.print(activity).contains("Continue Setup"));

        shadowOf(wifi()).setAccessWifiStatePermission(false);
        activity = open("router_scan?who={who}");
        UiTree.click(activity, "Skip Setup");
        // Exactly one reason is expected in scanErrors after two failed scans in this test, and
        // skipping marks the router screen complete and lands on the lockdown route.
        assertEquals(1, RouterActivity.scanErrors.size());
        assertEquals("lockdown_monitor?fromSetup={fromSetup}", route(activity));
        assertTrue(prefs.isRouterScreenComplete());
    }

    private RouterActivity openSetup() {
        // Opens setup with filled-in values: contact1, brand TPLINK and the router's admin URL.
        return open("router_setup_simple?who=contact1&brand=TPLINK&url=" + router.getAdminUrl());
    }

    private static void saveRouter(RouterActivity activity, String password) {
        UiTree.type(activity, "Router admin password", password);
        // The spaces around the SSID are typed on purpose; the saved SSID must come back trimmed
        // to Home-Guest.
        UiTree.type(activity, "Guest network name (SSID)", " Home-Guest ");
        UiTree.click(activity, "Save Router Settings");
    }

    @Test
    public void routerSetupSavesAndTestsTheGuestNetwork() throws InterruptedException {
        grantWifiPermissions();
        RouterActivity activity = openSetup();
        saveRouter(activity, "admin-pass");
        // Saving stores a router location for contact1 with the password encrypted; decrypt must
        // give back the typed text.
        RouterLocation saved = prefs.getRouterLocation("contact1");
        assertEquals(router.getAdminUrl(), saved.getAdminUrl());
        assertEquals("admin-pass", prefs.decrypt(saved.getAdminPassword()));
        assertEquals("Home-Guest", saved.getGuestSsid());
        assertEquals("TPLINK", saved.getBrand());
        assertTrue(UiTree.print(activity), UiTree.print(activity).contains("Router saved"));

        // The test buttons call the router off the main thread, so each result is awaited and then
        // checked against the router's own guest state.
        UiTree.click(activity, "Test Guest Network OFF");
        await(activity, () -> UiTree.print(activity).contains("Guest network turned off:"));
        assertFalse(router.getGuestEnabled());

        UiTree.click(activity, "Test Guest Network ON");
        await(activity, () -> UiTree.print(activity).contains("Guest network turned on:"));
        assertTrue(router.getGuestEnabled());

        UiTree.click(activity, "Check Router Connection");
        await(activity, () -> UiTree.print(activity).contains("Router connected"));
    }

    @Test
    public void wrongRouterPasswordFailsAndSkipGoesOn() throws InterruptedException {
        grantWifiPermissions();
        RouterActivity activity = openSetup();
        saveRouter(activity, "wrong");
        UiTree.click(activity, "Test Guest Network OFF");
        await(activity, () -> UiTree.print(activity).contains("Test failed:"));
        // With the wrong password the switch fails and the guest network stays enabled.
        assertTrue(router.getGuestEnabled());

        RouterActivity again = openSetup();
        // Reopening setup loads the saved location, and the test waits until the password field
        // shows its masked value before typing over it.
        await(again, () -> UiTree.print(again).contains("value=\"•••••\""));
        saveRouter(again, "admin-pass");
        UiTree.click(again, "Test Guest Network OFF");
        await(again, () -> UiTree.print(again).contains("Guest network turned off:"));
        assertFalse(router.getGuestEnabled());
        UiTree.click(again, "Check Router Connection");
        await(again, () -> UiTree.print(again).contains("Router connected"));

        // Skipping marks the router screen complete and lands on the lockdown route, as Skip Setup
        // does on the scan screen.
        UiTree.click(again, "Skip Router Setup");
        assertEquals("lockdown_monitor?fromSetup={fromSetup}", route(again));
        assertTrue(prefs.isRouterScreenComplete());
    }

    @Test
    public void unsupportedRouterDiscoveryAndSupportEmail() throws InterruptedException {
        // This route needs no Wi-Fi grants or faked connection, because brand and URL arrive as
        // route arguments.
        RouterActivity activity = open("router_unsupported?who=contact1&brand=TPLINK&url=" + router.getAdminUrl());
        UiTree.type(activity, "Router admin password", "admin-pass");
        // Discovery runs against the router off the main thread until API Data Captured shows, and
        // the captured text must include GET /api/guest.
        UiTree.click(activity, "Discover Router API");
        await(activity, () -> UiTree.print(activity).contains("API Data Captured"));
        assertTrue(UiTree.print(activity), UiTree.print(activity).contains("GET /api/guest"));

        UiTree.click(activity, "Email Support");
        // Email Support starts a chooser wrapping a mailto intent; the details are URI-encoded in
        // its data, so they are decoded before looking for the brand, admin URL and guest text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        String mail = email.getData().toString();
        assertTrue(mail, mail.startsWith("mailto:"));
        assertTrue(mail, android.net.Uri.decode(mail).contains("Detected Brand: TPLINK"));
        assertTrue(mail, android.net.Uri.decode(mail).contains("Admin URL: " + router.getAdminUrl()));
        assertTrue(mail, android.net.Uri.decode(mail).contains("guest"));
    }
}
