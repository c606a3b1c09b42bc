package components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.node.UiNode;
import androidx.compose.ui.node.UiTree;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UiComponentsTest {

    /** A form: a name field and a save button that is enabled once a name is typed. */
    public static class FormActivity extends ComponentActivity {
        final MutableState<String> name = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        final MutableState<String> saved = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            ComponentActivityKt.setContent(this, null, (composer, changed) -> {
                UiComponents.AppTextField(name.getValue(), value -> {
                    name.setValue(value);
                    return Unit.INSTANCE;
                }, null, "Name", "Your name", null, null, false, null, true, false, null, composer, 0, 0);
                String label = saved.getValue().isEmpty() ? "Save" : "Saved " + saved.getValue();
                UiComponents.AppButton(label, () -> {
                    saved.setValue(name.getValue());
                    return Unit.INSTANCE;
                }, null, null, !name.getValue().isEmpty(), null, false, composer, 0, 0);
                return Unit.INSTANCE;
            });
        }
    }

    /** The missed-call warning card with a dismiss counter. */
    public static class WarningActivity extends ComponentActivity {
        int dismissed;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            MissedCallCard card = new MissedCallCard("Mom", 2, 10, 3, () -> {
                dismissed++;
                return Unit.INSTANCE;
            });
            ComponentActivityKt.setContent(this, null, (composer, changed) -> {
                card.invoke(ColumnScopeInstance.INSTANCE, composer, 0);
                return Unit.INSTANCE;
            });
        }
    }

    @Before
    public void idler() {
        UiTree.setIdler(ShadowLooper::idleMainLooper);
    }

    @Test
    public void typingEnablesTheButtonAndClickingSaves() {
        FormActivity activity = Robolectric.buildActivity(FormActivity.class).setup().get();
        UiNode root = UiTree.root(activity);
        assertTrue(root.print(), root.print().contains("Button disabled"));
        assertEquals("Your name", root.find("Your name", true).getText());

        UiTree.type(activity, "Name", "Ann");
        String shown = UiTree.print(activity);
        assertTrue(shown, shown.contains("OutlinedTextField value=\"Ann\""));
        assertFalse(shown, shown.contains("Your name") || shown.contains("disabled"));

        UiTree.click(activity, "Save");
        assertEquals("Ann", activity.saved.getValue());
        assertTrue(UiTree.print(activity), UiTree.print(activity).contains("Text \"Saved Ann\""));
    }

    @Test
    public void missedCallCardShowsTheCountAndDismisses() {
        WarningActivity activity = Robolectric.buildActivity(WarningActivity.class).setup().get();
        String shown = UiTree.print(activity);
        assertTrue(shown, shown.contains("Text \"Missed call from Mom\""));
        assertTrue(shown, shown.contains("Text \"Missed calls: 2 of 3\""));
        assertTrue(shown, shown.contains("Text \"Call them back now to avoid a lockdown.\""));
        assertTrue(shown, shown.contains("Icon \"Warning\" icon=Filled.Warning"));

        UiTree.click(activity, "Dismiss");
        assertEquals(1, activity.dismissed);
    }
}
