package components;

import androidx.compose.ui.Modifier;

import q0.p_2;
import q0.w_2;

/**
 * Captures one StyledBox call, and the passed changedFlags value is ignored.
 */
public final class BoxLambda implements ua.e_2 {

    public final Modifier modifier;
    public final long color;
    public final float elevation;
    public final float borderWidth;
    public final long borderColor;
    public final float radius;
    public final androidx.compose.runtime.internal.a_2 content;

    public BoxLambda(Modifier modifier, long color, float elevation, float borderWidth, long borderColor, float radius, androidx.compose.runtime.internal.a_2 content, int changedFlags) {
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
    public final Object g(Object composerArg, Object changedArg) {
        p_2 composer = (p_2) composerArg;
        ((Number) changedArg).intValue();
        // A fixed constant is passed instead of the captured flags, so w_2.v always gets 805309873
        // whatever the original call supplied.
        int updatedFlags = w_2.v(805309873);
        UiComponents.StyledBox(this.modifier, this.color, this.elevation, this.borderWidth, this.borderColor, this.radius, this.content, composer, updatedFlags);
        return ha.g_2.a;
    }
}
