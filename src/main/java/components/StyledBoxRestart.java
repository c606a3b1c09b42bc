/*
 * Replays UiComponents.StyledBox with the modifier, fill color, elevation, border width and color,
 * radius and composable content captured at construction. When invoked with a Composer, it unboxes
 * and discards the incoming flag. It then calls StyledBox with flags derived from a fixed
 * constant.
 */
package components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StyledBoxRestart implements Function2 {

    public final Modifier modifier;
    /**
     * color and borderColor are longs forwarded unchanged to StyledBox.
     */
    public final long color;
    public final float elevation;
    public final float borderWidth;
    public final long borderColor;
    public final float radius;
    public final ComposableLambda content;

    /**
     * changedFlags is accepted but not stored, so none of its bits reach invoke.
     */
    public StyledBoxRestart(Modifier modifier, long color, float elevation, float borderWidth, long borderColor, float radius, ComposableLambda content, int changedFlags) {
        this.modifier = modifier;
        this.color = color;
        this.elevation = elevation;
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.radius = radius;
        this.content = content;
    }

    // Restarts the composable with the captured arguments
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // A fixed constant is passed instead of the captured flags, so updateChangedFlags always gets 805309873
        // whatever the original call supplied.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(805309873);
        UiComponents.StyledBox(this.modifier, this.color, this.elevation, this.borderWidth, this.borderColor, this.radius, this.content, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
