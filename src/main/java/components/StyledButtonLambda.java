package components;

import androidx.compose.ui.Modifier;

import q0.p_2;
import q0.w_2;

/**
 * Captures every argument of one InputField call, in the order the constructor takes them.
 */
public final class StyledButtonLambda implements ua.e_2 {

    public final int changedFlags;
    public final String label;
    public final ua.c_2 onClick;
    public final Modifier modifier;
    public final String text;
    public final String subtext;
    public final ua.e_2 leadingIcon;
    public final ua.e_2 trailingIcon;
    public final n2.a0_2 shape;
    public final boolean enabled;
    public final boolean selected;
    public final boolean loading;
    public final f0.i_2 colors;
    public final int changedFlags2;

    public StyledButtonLambda(String label, ua.c_2 onClick, Modifier modifier, String text, String subtext, ua.e_2 leadingIcon, ua.e_2 trailingIcon, boolean enabled, n2.a0_2 shape, boolean selected, boolean loading, f0.i_2 colors, int changedFlags, int changedFlags2) {
        this.label = label;
        this.onClick = onClick;
        this.modifier = modifier;
        this.text = text;
        this.subtext = subtext;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.enabled = enabled;
        this.shape = shape;
        this.selected = selected;
        this.loading = loading;
        this.colors = colors;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    // Restarts the composable with the captured arguments
    @Override
    public final Object g(Object composerArg, Object changedArg) {
        p_2 composer = (p_2) composerArg;
        ((Number) changedArg).intValue();
        int updatedFlags = w_2.v(this.changedFlags | 1);
        // The constructor order differs from the call order for shape and enabled, so check the
        // positions when adding parameters.
        UiComponents.InputField(this.label, this.onClick, this.modifier, this.text, this.subtext, this.leadingIcon, this.trailingIcon, enabled, this.shape, selected, loading, this.colors, composer, updatedFlags, this.changedFlags2);
        return ha.g_2.a;
    }
}
