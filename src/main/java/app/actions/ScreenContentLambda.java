package app.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.gartevo.icalledtwice.ui.screens.AppScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedFloatingPointRange;

/**
 * Forwards the captured settings-card arguments to settingsCard when the composer invokes this
 * lambda. The changed argument is ignored and the flags are recomputed from the captured ones.
 */
public final class ScreenContentLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final int selected;
    public final ClosedFloatingPointRange icon;
    public final int mode;
    public final Function1 onToggle;
    public final Function1 onAction;
    public final int changedFlags;

    public ScreenContentLambda(String title, String subtitle, int selected, ClosedFloatingPointRange icon, int mode, Function1 onToggle,
            Function1 onAction, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.selected = selected;
        this.icon = icon;
        this.mode = mode;
        this.onToggle = onToggle;
        this.onAction = onAction;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        AppScreensKt.settingsCard(title, subtitle, selected, icon, this.mode, onToggle, onAction, composer, flags);
        return Unit.INSTANCE;
    }
}
