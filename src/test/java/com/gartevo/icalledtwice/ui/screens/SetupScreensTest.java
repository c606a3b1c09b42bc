package com.gartevo.icalledtwice.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.UiNode;
import androidx.compose.ui.node.UiTree;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavGraphBuilderKt;
import androidx.navigation.compose.NavHostKt;
import com.gartevo.icalledtwice.managers.PreferencesManager;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/** The setup screens, each composed in an activity under a NavHost whose graph holds the routes it goes to. */
@RunWith(RobolectricTestRunner.class)
public class SetupScreensTest {
    private ComponentActivity activity;
    private NavHostController nav;
    private PreferencesManager prefs;

    @Before
    public void setUp() {
        UiTree.setIdler(ShadowLooper::idleMainLooper);
        activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        nav = new NavHostController(activity);
        prefs = PreferencesManager.Companion.getInstance(activity);
    }

    /** A route: its pattern, arguments and content ((composer, entry) → screen). */
    private static final class Route {
        final String pattern;
        final List<NamedNavArgument> arguments;
        final Function2<Composer, NavBackStackEntry, Object> content;

        Route(String pattern, List<NamedNavArgument> arguments, Function2<Composer, NavBackStackEntry, Object> content) {
            this.pattern = pattern;
            this.arguments = arguments;
            this.content = content;
        }
    }

    /** A route that shows its own name. */
    private static Route placeholder(String pattern) {
        return new Route(pattern, Collections.emptyList(), (composer, entry) -> {
            TextKt.Text("Screen " + pattern, null, 0L, 0L, null, 0L, null, null, 0L, 0, true, 1, 1, null, composer, 0, 0, 0);
            return Unit.INSTANCE;
        });
    }

    private UiNode show(String start, Route... routes) {
        ComponentActivityKt.setContent(activity, null, (composer, changed) -> {
            NavHostKt.NavHost(nav, start, null, null, builder -> {
                for (Route route : routes) {
                    NavGraphBuilderKt.composable(builder, route.pattern, route.arguments, null, null, null, null, null, null,
                            (scope, entry, c, ch) -> route.content.invoke(c, entry));
                }
                return Unit.INSTANCE;
            }, composer, 0);
            return Unit.INSTANCE;
        });
        UiTree.idle();
        return UiTree.root(activity);
    }

    private String currentRoute() {
        return nav.getCurrentBackStackEntry().getDestination().getRoute();
    }

    // ---- permissions ----

    private UiNode showPermissions() {
        return show("setup_permissions",
                new Route("setup_permissions", Collections.emptyList(), (composer, entry) -> {
                    AppScreensKt.permissionsScreen(nav, prefs, composer, 0);
                    return Unit.INSTANCE;
                }),
                placeholder("emergency_contacts?who={who}&revalidate={revalidate}"));
    }

    @Test
    public void permissionCardAsksAndGrantingUpdatesIt() {
        UiNode root = showPermissions();
        assertFalse(root.find("Phone", true).getParent().getAllText().contains("Granted"));

        UiTree.click(activity, "Needed to detect missed calls");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CALL_PHONE));

        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        UiTree.idle();
        assertTrue(root.print(), root.find("Phone", true).getParent().getAllText().contains("Granted"));
    }

    @Test
    public void slidersAreSavedAndContinueListsTheMissingPermissions() {
        UiNode root = showPermissions();
        List<UiNode> sliders = root.descendants().stream().filter(n -> n.getKind().equals("Slider")).toList();
        sliders.get(0).change(4f);
        sliders.get(1).change(10f);
        UiTree.idle();
        assertEquals(4, prefs.getMissedCallThreshold());
        assertEquals(10, prefs.getMissedWindowMinutes());

        String missing = root.find("critical permissions", false).getText();
        assertTrue(missing, missing.contains("Phone, SMS, Contacts, Notification access, Display over other apps"));
        UiTree.click(activity, "Continue Anyway");
        assertEquals("emergency_contacts?who={who}&revalidate={revalidate}", currentRoute());
    }

    @Test
    public void withTheCriticalPermissionsGrantedFinishGoesOn() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS,
                Manifest.permission.READ_CONTACTS, Manifest.permission.POST_NOTIFICATIONS);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationListenerAccessGranted(
                new ComponentName(activity, "com.gartevo.icalledtwice.services.IctNotificationListener"), true);
        UiNode root = showPermissions();
        assertTrue(root.findAll("critical permissions", false).isEmpty());
        UiTree.click(activity, "Finish");
        assertEquals("emergency_contacts?who={who}&revalidate={revalidate}", currentRoute());
    }
}
