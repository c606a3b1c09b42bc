package app.actions;

import com.gartevo.icalledtwice.managers.PreferencesManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A settings slider's change action: kind 1 stores the missed-call threshold, kind 0 the time
 * window in minutes. The value is the slider's whole number.
 */
public final class MissedCallSliderAction implements Function1 {
    public final PreferencesManager preferences;
    public final int kind;

    public MissedCallSliderAction(PreferencesManager preferences, int kind) {
        this.preferences = preferences;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // Rounds to the nearest whole number, halves upward: 2.5 becomes 3, 2.4 becomes 2.
        int number = Math.round(((Number) value).floatValue());
        // Every kind other than 1 writes the window, not just kind 0.
        if (this.kind == 1) {
            this.preferences.setMissedCallThreshold(number);
        } else {
            this.preferences.setMissedWindowMinutes(number);
        }
        return Unit.INSTANCE;
    }
}
