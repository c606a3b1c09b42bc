/*
 * Re-runs RouterHealthPanel when Compose restarts its scope; only the flags of the first call are
 * kept, and setting their bit 0 forces the re-run rather than a skip.
 */
package app.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gartevo.icalledtwice.ui.screens.MonitorScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda of MonitorScreenKt.RouterHealthPanel (the router health card). */
public final class RouterHealthPanelRestart implements Function2 {
    public final int changed;

    public RouterHealthPanelRestart(int changed) {
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        MonitorScreenKt.RouterHealthPanel(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                (Composer) composer);
        return Unit.INSTANCE;
    }
}
