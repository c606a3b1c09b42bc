package app.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gartevo.icalledtwice.ui.screens.MonitorScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda of MonitorScreenKt.MissingPermissionsCard (the router health card). */
public final class ComposableSlots implements Function2 {
    public final int changed;

    public ComposableSlots(int changed) {
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        MonitorScreenKt.MissingPermissionsCard(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                (Composer) composer);
        return Unit.INSTANCE;
    }
}
