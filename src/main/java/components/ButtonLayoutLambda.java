package components;

import androidx.compose.ui.Modifier;

import q0.p_2;
import q0.w_2;

/**
 * Holds the arguments of one ColoredLabel call so the composable can be rerun later with the same
 * values.
 */
public final class ButtonLayoutLambda implements ua.e_2 {

    public final int changedFlags;
    public final Modifier modifier;
    public final boolean enabled;
    public final String text;
    public final long color;
    public final boolean selected;
    public final int changedFlags2;

    public ButtonLayoutLambda(Modifier modifier, boolean enabled, String text, long color, boolean selected, int changedFlags, int changedFlags2) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.text = text;
        this.color = color;
        this.selected = selected;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    // Restarts the composable with the captured arguments
    @Override
    public final Object g(Object composerArg, Object changedArg) {
        p_2 composer = (p_2) composerArg;
        ((Number) changedArg).intValue();
        // Setting bit 0 marks the rerun as forced, and w_2.v rewrites the flags before they are
        // passed back in.
        int updatedFlags = w_2.v(this.changedFlags | 1);
        // Both flag words must go back in unchanged apart from bit 0, or skipping will compare
        // against stale state.
        UiComponents.ColoredLabel(this.modifier, this.enabled, this.text, this.color, this.selected, composer, updatedFlags, this.changedFlags2);
        return ha.g_2.a;
    }
}
