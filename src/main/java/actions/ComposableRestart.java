/*
 * Each instance stores the arguments of one earlier call and hands them back, with the stored
 * flags forced, to the composable that kind selects. The Object fields are cast in invoke, so the
 * stored values must be the types that composable takes.
 */
package actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import com.gartevo.icalledtwice.managers.PreferencesManager;
import com.gartevo.icalledtwice.ui.screens.MonitorScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda of three monitor-screen composables, chosen by kind: 0 StatusCard (title, description,
 * highlighted), 1 PermissionDetailRow (label, description, granted), 2 MonitorScreen (nav controller, preferences,
 * refresh trigger). It re-calls the composable with the captured arguments.
 */
public final class ComposableRestart implements Function2 {
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final int changed;
    public final int kind;

    public ComposableRestart(Object first, Object second, boolean flag, int changed, int kind) {
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.changed = changed;
        this.kind = kind;
    }

    /** PermissionDetailRow's restart (kind 1). */
    public ComposableRestart(int changed, String label, String description, boolean granted) {
        // Reorders the arguments into the general layout: label becomes first and description
        // second.
        this(label, description, granted, changed, 1);
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Setting the low bit forces the re-call to run instead of skipping; the incoming
        // changedArg is ignored.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        switch (this.kind) {
            case 0:
                MonitorScreenKt.StatusCard(flags, (String) this.first, (String) this.second, composer, this.flag);
                break;
            case 1:
                MonitorScreenKt.PermissionDetailRow(flags, (String) this.first, (String) this.second, composer, this.flag);
                break;
            // Every kind other than 0 and 1 lands here, and MonitorScreen takes its arguments in a
            // different order from the other two.
            default:
                MonitorScreenKt.MonitorScreen((NavController) this.first, (PreferencesManager) this.second, this.flag,
                        composer, flags);
                break;
        }
        return Unit.INSTANCE;
    }
}
