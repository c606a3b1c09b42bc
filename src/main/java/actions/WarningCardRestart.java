/*
 * Re-runs WarningCard with the message and count captured from the first call when Compose
 * restarts it, forcing the re-run by setting bit 0 of the stored flags.
 */
package actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gartevo.icalledtwice.ui.screens.MonitorScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda of MonitorScreenKt.WarningCard (the missed-call summary). */
public final class WarningCardRestart implements Function2 {
    public final String message;
    public final int count;
    public final int changed;

    public WarningCardRestart(String message, int count, int changed) {
        this.message = message;
        this.count = count;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        // WarningCard takes the count before the message, the reverse of this constructor's order.
        MonitorScreenKt.WarningCard(this.count, this.message, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
