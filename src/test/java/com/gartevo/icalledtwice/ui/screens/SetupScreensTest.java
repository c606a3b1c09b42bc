/*
 * Robolectric tests compose single setup screens and check their validation, navigation and saved
 * preferences. setUp builds a plain ComponentActivity and a NavHostController for it. show then
 * composes a NavHost whose graph holds the screen under test plus placeholder routes for where it
 * may go, idles, and returns the UiTree root. Tests type into fields and click by visible text,
 * then read currentRoute and PreferencesManager to see where the screen went and what it stored. A
 * placeholder only prints its pattern, so reaching it confirms the navigation without composing
 * the next real screen.
 */
package com.gartevo.icalledtwice.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.UiNode;
import androidx.compose.ui.node.UiTree;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NamedNavArgumentKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavGraphBuilderKt;
import androidx.navigation.compose.NavHostKt;
import app.actions.DisclaimerScreenKt;
import app.dispatch.NavRouteConfig;
import com.gartevo.icalledtwice.R;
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
        // Created here rather than remembered in composition, so tests hold it and read its back
        // stack; show hands it to NavHost.
        nav = new NavHostController(activity);
        // Reached through Companion because Java sees a Kotlin companion object's members on that
        // nested object.
        prefs = PreferencesManager.Companion.getInstance(activity);
    }

    /** A route: its pattern, arguments and content ((composer, entry) → screen). */
    private static final class Route {
        final String pattern;
        final List<NamedNavArgument> arguments;
        /**
         * Gets the composer and the back stack entry so a screen can read its route arguments;
         * every content here returns Unit.
         */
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
            // Text is called from Java with its full parameter list, and only the label matters
            // here.
            TextKt.Text("Screen " + pattern, null, 0L, 0L, null, 0L, null, null, 0L, 0, true, 1, 1, null, composer, 0, 0, 0);
            return Unit.INSTANCE;
        });
    }

    private UiNode show(String start, Route... routes) {
        // Each call sets the activity's content to a new NavHost on the same controller, starting
        // at the given route.
        ComponentActivityKt.setContent(activity, null, (composer, changed) -> {
            NavHostKt.NavHost(nav, start, null, null, builder -> {
                for (Route route : routes) {
                    // Each route is registered under its pattern with its declared arguments, and
                    // its entry is handed to the content so it can read them.
                    NavGraphBuilderKt.composable(builder, route.pattern, route.arguments, null, null, null, null, null, null,
                            (scope, entry, c, ch) -> route.content.invoke(c, entry));
                }
                return Unit.INSTANCE;
            }, composer, 0);
            return Unit.INSTANCE;
        });
        // Idles so the first composition and the start destination are in place before the root is
        // read.
        UiTree.idle();
        return UiTree.root(activity);
    }

    private String currentRoute() {
        // Gives the destination's pattern, so comparisons use placeholders such as {who} rather
        // than filled-in values.
        return nav.getCurrentBackStackEntry().getDestination().getRoute();
    }

    private void type(UiNode root, String label, String value) {
        // Sets the labelled field's text, then idles so formatting and validation run before the
        // next read.
        root.find(label, true).type(value);
        UiTree.idle();
    }

    // ---- parent setup ----

    @Test
    public void parentSetupShowsEachErrorFiltersThePhoneAndSavesTheSession() {
        // Parent setup goes on only to the disclaimer, so that is the one placeholder.
        UiNode root = show("parent_setup",
                new Route("parent_setup", Collections.emptyList(), (composer, entry) -> {
                    AppScreensKt.parentSetupScreen(nav, prefs, composer, 0);
                    return Unit.INSTANCE;
                }),
                placeholder("setup_disclaimer"));
        // Continue on the empty form must show all five error messages; the loop relies on find
        // failing when a text is absent.
        UiTree.click(activity, "Continue");
        for (int error : new int[] {R.string.parent_setup_error_name, R.string.parent_setup_error_phone,
                R.string.parent_setup_error_emergency_number, R.string.parent_setup_error_password_length,
                R.string.parent_setup_error_questions}) {
            root.find(activity.getString(error), true);
        }

        // Letters are dropped and the ten digits formatted: 555-12a3-4567xyz keeps 5551234567 and
        // shows (555) 123-4567, while the session stores the bare digits.
        type(root, "Your Phone Number", "555-12a3-4567xyz");
        assertEquals("(555) 123-4567", root.find("(555) 123-4567", true).getShownValue());
        type(root, "Your Name", "Mom");
        // 9a11 keeps only its digits and is saved as 911.
        type(root, "Emergency Number", "9a11");
        type(root, "Password", "secret123");
        type(root, "Confirm Password", "secret123");
        // Each question is picked by opening its dropdown by label and clicking the option text.
        UiTree.click(activity, "Security Question 1");
        UiTree.click(activity, "In what city were you born?");
        UiTree.click(activity, "Security Question 2");
        UiTree.click(activity, "What was the name of your first pet?");
        type(root, "Answer 1", "Oslo");
        type(root, "Answer 2", "Rex");
        UiTree.click(activity, "Continue");

        // Valid input leads to the disclaimer; name, phone and the questions and answers go to
        // session strings, while the emergency number goes to its own preference.
        assertEquals("setup_disclaimer", currentRoute());
        assertEquals("Mom", prefs.getSessionString("contact1_name"));
        assertEquals("5551234567", prefs.getSessionString("contact1_phone"));
        assertEquals("In what city were you born?", prefs.getSessionString("q1"));
        assertEquals("Rex", prefs.getSessionString("a2"));
        assertEquals("911", prefs.getEmergencyNumber());
    }

    // ---- disclaimer ----

    @Test
    public void disclaimerExplainsAndGoesOnToThePermissions() {
        // The disclaimer must show its two section titles, and I Understand must lead to the
        // permissions route.
        UiNode root = show("setup_disclaimer",
                new Route("setup_disclaimer", Collections.emptyList(), (composer, entry) -> {
                    DisclaimerScreenKt.DisclaimerScreen(nav, composer, 0);
                    return Unit.INSTANCE;
                }),
                placeholder("setup_permissions"));
        root.find(activity.getString(R.string.disclaimer_how_it_works_title), true);
        root.find(activity.getString(R.string.disclaimer_safety_title), true);
        UiTree.click(activity, "I Understand");
        assertEquals("setup_permissions", currentRoute());
    }

    // ---- password ----

    /** The password route as the setup graph declares it, reading its arguments as SetupRouteContent does. */
    private Route passwordRoute() {
        List<NamedNavArgument> arguments = Arrays.asList(NamedNavArgumentKt.navArgument("mode", new NavRouteConfig(2)),
                NamedNavArgumentKt.navArgument("destination", new NavRouteConfig(3)),
                NamedNavArgumentKt.navArgument("who", new NavRouteConfig(4)));
        return new Route("password_auth?mode={mode}&destination={destination}&who={who}", arguments, (composer, entry) -> {
            // mode must name a PasswordMode constant, since valueOf throws for any other value and
            // for null.
            Bundle args = entry.getArguments();
            AppScreensKt.passwordScreen(nav, prefs, PasswordMode.valueOf(args.getString("mode")), args.getString("destination"),
                    args.getString("who"), composer, 0);
            return Unit.INSTANCE;
        });
    }

    @Test
    public void contactPasswordNeedsLengthAndMatchThenSavesAndScansTheRouter() {
        // The start route fills in mode CONTACT_SETUP and who contact2, and leaves destination
        // out.
        UiNode root = show("password_auth?mode=CONTACT_SETUP&who=contact2", passwordRoute(), placeholder("router_scan?who={who}"));
        // short has five characters and fails the length rule; secret123, with nine, passes it
        // below.
        type(root, "Password", "short");
        type(root, "Confirm Password", "short");
        UiTree.click(activity, "Save");
        root.find(activity.getString(R.string.password_contact_error_length), true);
        type(root, "Password", "secret123");
        // Passwords of passing length that differ in one character must give the mismatch error.
        type(root, "Confirm Password", "secret124");
        UiTree.click(activity, "Save");
        root.find(activity.getString(R.string.password_contact_error_mismatch), true);

        type(root, "Confirm Password", "secret123");
        UiTree.click(activity, "Security Question 1");
        UiTree.click(activity, "What is your favourite book?");
        UiTree.click(activity, "Security Question 2");
        UiTree.click(activity, "In what city were you born?");
        type(root, "Answer 1", "Dune");
        type(root, "Answer 2", "Oslo");
        UiTree.click(activity, "Save");

        // Saving leads to the router scan with who still contact2, and stores that contact's
        // password and security answers.
        assertEquals("router_scan?who={who}", currentRoute());
        assertEquals("contact2", nav.getCurrentBackStackEntry().getArguments().getString("who"));
        assertTrue(prefs.verifyContactAccess("contact2", "secret123"));
        assertEquals("Dune", prefs.getContactSecurityQA("contact2").getA1());
    }

    @Test
    public void authRefusesAWrongPasswordAndOpensItsDestination() {
        // AUTH mode is opened with no who argument, and the password set for contact1 here is the
        // one it accepts.
        prefs.setContactPassword("contact1", "secret123");
        UiNode root = show("password_auth?mode=AUTH&destination=disable_protection", passwordRoute(),
                placeholder("disable_protection"));
        type(root, "Password", "wrong-one");
        UiTree.click(activity, "Continue");
        root.find(activity.getString(R.string.password_auth_incorrect), true);
        // A wrong password keeps the screen on its own route.
        assertEquals("password_auth?mode={mode}&destination={destination}&who={who}", currentRoute());

        type(root, "Password", "secret123");
        UiTree.click(activity, "Continue");
        assertEquals("disable_protection", currentRoute());
        // After success the back stack holds a single entry, so the password screen is not left
        // beneath the destination.
        assertEquals(1, nav.getCurrentBackStack().getValue().size());
    }

    // ---- permissions ----

    private UiNode showPermissions() {
        // The permissions screen goes on only to the emergency contacts route.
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
        // The Phone card is the title's parent; before any grant its text does not contain
        // Granted.
        assertFalse(root.find("Phone", true).getParent().getAllText().contains("Granted"));

        // Clicking the card's description requests a set of permissions that includes CALL_PHONE.
        UiTree.click(activity, "Needed to detect missed calls");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.CALL_PHONE));

        // The grant is made on the shadow application and the result delivered by hand with every
        // entry set to PERMISSION_GRANTED, since Robolectric does not reply to the request.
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
        // Sliders are taken in tree order: the first sets the missed-call threshold and the second
        // the window in minutes.
        List<UiNode> sliders = root.descendants().stream().filter(n -> n.getKind().equals("Slider")).toList();
        // The slider takes a float and the preferences read back whole numbers: 4f gives a
        // threshold of 4 and 10f a window of 10.
        sliders.get(0).change(4f);
        sliders.get(1).change(10f);
        UiTree.idle();
        assertEquals(4, prefs.getMissedCallThreshold());
        assertEquals(10, prefs.getMissedWindowMinutes());

        // With nothing granted, the warning found by partial text lists all five missing critical
        // items in this order.
        String missing = root.find("critical permissions", false).getText();
        assertTrue(missing, missing.contains("Phone, SMS, Contacts, Notification access, Display over other apps"));
        // Continue Anyway moves on despite the missing permissions.
        UiTree.click(activity, "Continue Anyway");
        assertEquals("emergency_contacts?who={who}&revalidate={revalidate}", currentRoute());
    }

    @Test
    public void withTheCriticalPermissionsGrantedFinishGoesOn() {
        // Grants every runtime permission the screen counts as critical, overlay drawing through
        // ShadowSettings, and notification listener access for IctNotificationListener, so that no
        // warning shows.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS,
                Manifest.permission.READ_CONTACTS, Manifest.permission.POST_NOTIFICATIONS);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity.getSystemService(NotificationManager.class)).setNotificationListenerAccessGranted(
                new ComponentName(activity, "com.gartevo.icalledtwice.services.IctNotificationListener"), true);
        // The screen is composed only after the grants so that it sees them on its first
        // composition.
        UiNode root = showPermissions();
        assertTrue(root.findAll("critical permissions", false).isEmpty());
        // With nothing missing the screen offers Finish, which leads to the emergency contacts
        // route.
        UiTree.click(activity, "Finish");
        assertEquals("emergency_contacts?who={who}&revalidate={revalidate}", currentRoute());
    }
}
