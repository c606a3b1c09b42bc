/*
 * Stores every argument of one AppButton call in final fields. When invoked with a Composer, it
 * calls UiComponents.AppButton again with exactly those values. The second invoke argument is
 * unboxed as a number and then discarded. The flags sent on are rebuilt from the stored
 * changedFlags, while defaultFlags is forwarded untouched.
 */
package components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.gartevo.icalledtwice.ui.components.ButtonStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Captures one AppButton call, including its icon and style, so it can be recomposed with the
 * same arguments.
 */
public final class AppButtonRestart implements Function2 {

    public final int changedFlags;
    public final String label;
    public final Function0 onClick;
    public final Modifier modifier;
    public final ButtonStyle style;
    public final boolean enabled;
    public final ImageVector icon;
    public final boolean large;
    public final int defaultFlags;

    public AppButtonRestart(String label, Function0 onClick, Modifier modifier, ButtonStyle style, boolean enabled, ImageVector icon, boolean large, int changedFlags, int defaultFlags) {
        this.label = label;
        this.onClick = onClick;
        this.modifier = modifier;
        this.style = style;
        this.enabled = enabled;
        this.icon = icon;
        this.large = large;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    // Restarts the composable with the captured arguments
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // OR-ing 1 sets bit 0 even when the stored word had it clear, so a stored 6 becomes 6 | 1
        // = 7 before updateChangedFlags rewrites it.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        UiComponents.AppButton(this.label, this.onClick, this.modifier, this.style, this.enabled, this.icon, this.large, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
