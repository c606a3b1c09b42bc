/*
 * Re-runs PermissionRow with the label and granted value captured from the first call when Compose
 * restarts that scope. The stored flags get bit 0 set so the re-run is forced rather than skipped,
 * and the incoming changedArg is not used.
 */
package actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gartevo.icalledtwice.ui.screens.MonitorScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda of MonitorScreenKt.PermissionRow (a system status row). */
public final class PermissionRowRestart implements Function2 {
    public final int changed;
    public final String label;
    public final boolean granted;

    public PermissionRowRestart(int changed, String label, boolean granted) {
        this.changed = changed;
        this.label = label;
        this.granted = granted;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        MonitorScreenKt.PermissionRow(this.label, this.granted, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
