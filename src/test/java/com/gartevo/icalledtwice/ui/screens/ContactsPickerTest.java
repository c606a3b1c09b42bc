/*
 * Robolectric tests of the emergency-contacts picker against six device contacts served by a fake
 * Contacts provider. PickerActivity hosts the picker in a two-route NavHost and exposes its
 * controller. loaded polls the printed UI until the progress indicator is gone. One test covers
 * the screen without READ_CONTACTS and its recovery after Refresh. The other searches by name and
 * digits, selects within the four-contact limit, and checks the contacts saved to preferences and
 * the route reached.
 */
package com.gartevo.icalledtwice.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.ui.node.UiTree;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavGraphBuilderKt;
import androidx.navigation.compose.NavHostKt;
import com.gartevo.icalledtwice.managers.PreferencesManager;
import com.gartevo.icalledtwice.models.EmergencyContact;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** The emergency contacts picker over device contacts from a Contacts provider. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactsPickerTest {

    /** The device's contacts: five with valid numbers, one whose number is too short to store. */
    public static class DeviceContacts extends ContentProvider {
        /**
         * Columns per row are contact id, lookup key, display name and number. Frank's 12345 is
         * expected to be refused. Eve is never selected, which leaves her to test the four-contact
         * limit.
         */
        static final Object[][] ROWS = {
            {1L, "a1", "Alice Adams", "+1 415-555-0101"},
            {2L, "b2", "Bob Brown", "415-555-0102"},
            {3L, "c3", "Carol Clark", "(415) 555-0103"},
            {4L, "d4", "Dave Davis", "415 555 0104"},
            {5L, "e5", "Eve Evans", "4155550105"},
            {6L, "f6", "Frank Short", "12345"},
        };

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the phone-numbers URI is served; any other URI fails this assertion.
            assertEquals(Phone.CONTENT_URI, uri);
            // The cursor takes whatever projection the picker asks for, filling the four known
            // columns and null for the rest. Selection, arguments and sort order are ignored, so
            // every row comes back in ROWS order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    switch (projection[i]) {
                        case Phone.CONTACT_ID: values[i] = row[0]; break;
                        case Phone.LOOKUP_KEY: values[i] = row[1]; break;
                        case Phone.DISPLAY_NAME: values[i] = row[2]; break;
                        case Phone.NUMBER: values[i] = row[3]; break;
                        default: values[i] = null;
                    }
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The picker as the setup graph shows it, with the router scan as the next step. */
    public static class PickerActivity extends ComponentActivity {
        /**
         * Set during composition so the test can read the current route after setup.
         */
        NavHostController nav;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            PreferencesManager prefs = PreferencesManager.getInstance(this);
            ComponentActivityKt.setContent(this, null, (composer, changed) -> {
                nav = NavHostKt.rememberNavController(composer, 0);
                NavHostKt.NavHost(nav, "emergency_contacts?who={who}", null, null, graph -> {
                    NavGraphBuilderKt.composable(graph, "emergency_contacts?who={who}", Collections.emptyList(), null, null,
                        null, null, null, null, (scope, entry, c, ch) -> {
                            AppScreensKt.contactsPickerScreen(nav, prefs, entry.getArguments().getString("who"), c, 0, 0);
                            return Unit.INSTANCE;
                        });
                    // router_scan renders nothing; it is only the destination that Continue
                    // navigates to.
                    NavGraphBuilderKt.composable(graph, "router_scan?who={who}", Collections.emptyList(), null, null, null,
                        null, null, null, (scope, entry, c, ch) -> Unit.INSTANCE);
                    return Unit.INSTANCE;
                }, composer, 0);
                return Unit.INSTANCE;
            });
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        UiTree.setIdler(ShadowLooper::idleMainLooper);
        // Registers the fake provider under the Contacts authority, so reads of Phone.CONTENT_URI
        // reach DeviceContacts.
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
    }

    /** Idles until the contacts have loaded (they are read off the main thread). */
    private static String loaded(PickerActivity activity) throws InterruptedException {
        // At most 200 rounds of idle, print and a 10 ms sleep. The print is returned once it no
        // longer shows a CircularProgressIndicator; otherwise the error carries the last print.
        for (int i = 0; i < 200; i++) {
            UiTree.idle();
            String shown = UiTree.print(activity);
            if (!shown.contains("CircularProgressIndicator")) return shown;
            Thread.sleep(10);
        }
        throw new AssertionError("contacts did not load:\n" + UiTree.print(activity));
    }

    @Test
    public void withoutThePermissionItExplainsAndRefreshes() throws InterruptedException {
        PickerActivity activity = Robolectric.buildActivity(PickerActivity.class).setup().get();
        String shown = loaded(activity);
        assertTrue(shown, shown.contains("Contacts Permission Needed"));
        assertTrue(shown, shown.contains("Go Back") && shown.contains("Refresh"));

        // After READ_CONTACTS is granted, Refresh is expected to reload and show the search prompt
        // in place of the explanation.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        UiTree.root(activity).find("Refresh", true).click();
        shown = loaded(activity);
        assertTrue(shown, shown.contains("Start typing to search your contacts"));
    }

    @Test
    public void searchSelectUpToFourAndContinue() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        PickerActivity activity = Robolectric.buildActivity(PickerActivity.class).setup().get();
        loaded(activity);

        // "o" matches Bob Brown, Carol Clark and Frank Short but not Alice Adams, Dave Davis or
        // Eve Evans. "0104" then matches only Dave's number, 415 555 0104.
        UiTree.type(activity, "Search contacts", "o");
        String shown = UiTree.print(activity);
        assertTrue(shown, shown.contains("Found 3 contacts"));
        assertTrue(shown, shown.contains("Bob Brown") && shown.contains("Carol Clark") && shown.contains("Frank Short"));
        assertFalse(shown, shown.contains("Alice Adams"));
        UiTree.type(activity, "Search contacts", "0104");
        shown = UiTree.print(activity);
        assertTrue(shown, shown.contains("Found 1 contact") && shown.contains("Dave Davis"));

        // Each name is found by its first three letters and clicked in this order; Frank is
        // refused, so Alice, Bob, Carol and Dave fill the four places.
        for (String name : new String[] {"Alice Adams", "Bob Brown", "Frank Short", "Carol Clark", "Dave Davis"}) {
            UiTree.type(activity, "Search contacts", name.substring(0, 3));
            UiTree.click(activity, name);
        }
        shown = UiTree.print(activity);
        assertTrue(shown, shown.contains("Cannot select Frank Short: no valid phone number"));
        assertTrue(shown, shown.contains("Choose up to 4 emergency contacts (4 selected)"));

        UiTree.type(activity, "Search contacts", "Eve");
        // With four selected, Eve's checkbox is disabled and clicking her row is expected to
        // throw.
        assertTrue(UiTree.print(activity).contains("Checkbox checked=false disabled"));
        assertThrows(IllegalStateException.class, () -> UiTree.root(activity).find("Eve Evans", false).click());

        UiTree.click(activity, "Continue with 4 contacts");
        PreferencesManager prefs = PreferencesManager.getInstance(app);
        List<EmergencyContact> saved = prefs.getEmergencyContacts();
        assertEquals(4, saved.size());
        String[] names = {"Alice Adams", "Bob Brown", "Carol Clark", "Dave Davis"};
        // Positions follow click order, and each number is stored in +1 form: Carol's "(415)
        // 555-0103" becomes +14155550103.
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], saved.get(i).getDisplayName());
            assertEquals(i + 1, saved.get(i).getPosition());
            assertEquals("+1415555010" + (i + 1), saved.get(i).getPrimaryPhoneNumber());
        }
        assertTrue(prefs.isContactsScreenComplete());
        // The next destination is the router_scan route as registered in PickerActivity.
        assertEquals("router_scan?who={who}", activity.nav.getCurrentDestination().getRoute());
    }
}
