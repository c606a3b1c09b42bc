/*
 * Holds every argument of one settingsCard call so the composable can be run again later with a
 * fresh composer, and each invoke replays the same captured values.
 */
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
public final class SettingsCardRestart implements Function2 {
    public final String title;
    public final String description;
    public final int value;
    public final ClosedFloatingPointRange range;
    public final int steps;
    public final Function1 onChange;
    public final Function1 onChangeFinished;
    /**
     * This is the changed value from the original call. It is replayed on every invoke, and the
     * changed argument passed to invoke is not read.
     */
    public final int changedFlags;

    public SettingsCardRestart(String title, String description, int value, ClosedFloatingPointRange range, int steps, Function1 onChange,
            Function1 onChangeFinished, int changed) {
        this.title = title;
        this.description = description;
        this.value = value;
        this.range = range;
        this.steps = steps;
        this.onChange = onChange;
        this.onChangeFinished = onChangeFinished;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Setting the low bit forces settingsCard to run its body instead of skipping, so captured
        // flags of 6 become 7 before updateChangedFlags adjusts them.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The composer passed to invoke is used instead of the one from the original call, so the
        // card recomposes in its current position.
        AppScreensKt.settingsCard(title, description, value, range, this.steps, onChange, onChangeFinished, composer, flags);
        return Unit.INSTANCE;
    }
}
