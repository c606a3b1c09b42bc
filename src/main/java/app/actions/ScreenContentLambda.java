package app.actions;

import com.gartevo.icalledtwice.ui.screens.AppScreensKt;

/**
 * Forwards the captured settings-card arguments to settingsCard when the composer invokes this
 * lambda. The changed argument is ignored and the flags are recomputed from a fixed value.
 */
public final class ScreenContentLambda implements ua.e_2 {
    public final String title;
    public final String subtitle;
    public final int selected;
    public final ab.a_2 icon;
    public final int mode;
    public final ua.c_2 onToggle;
    public final ua.c_2 onAction;

    public ScreenContentLambda(String title, String subtitle, int selected, ab.a_2 icon, int mode, ua.c_2 onToggle,
            ua.c_2 onAction, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.selected = selected;
        this.icon = icon;
        this.mode = mode;
        this.onToggle = onToggle;
        this.onAction = onAction;
    }

    @Override
    public final Object g(Object composerArg, Object changedArg) {
        q0.p_2 composer = (q0.p_2) composerArg;
        int flags = q0.w_2.v(24577);
        AppScreensKt.settingsCard(title, subtitle, selected, icon, this.mode, onToggle, onAction, composer, flags);
        return ha.g_2.a;
    }
}
