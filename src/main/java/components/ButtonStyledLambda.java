package components;

import androidx.compose.ui.Modifier;

import com.gartevo.icalledtwice.ui.components.ButtonStyle;

import q0.p_2;
import q0.w_2;

/**
 * Captures one StyledButton call, including its icon and style, so it can be recomposed with the
 * same arguments.
 */
public final class ButtonStyledLambda implements ua.e_2 {

    public final int changedFlags;
    public final String label;
    public final ua.a_2 onClick;
    public final Modifier modifier;
    public final ButtonStyle style;
    public final boolean enabled;
    public final o1.e_2 icon;
    public final boolean iconEnabled;
    public final int changedFlags2;

    public ButtonStyledLambda(String label, ua.a_2 onClick, Modifier modifier, ButtonStyle style, boolean enabled, o1.e_2 icon, boolean iconEnabled, int changedFlags, int changedFlags2) {
        this.label = label;
        this.onClick = onClick;
        this.modifier = modifier;
        this.style = style;
        this.enabled = enabled;
        this.icon = icon;
        this.iconEnabled = iconEnabled;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    // Restarts the composable with the captured arguments
    @Override
    public final Object g(Object composerArg, Object changedArg) {
        p_2 composer = (p_2) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 forces a rerun, and the second flag word is passed through untouched.
        int updatedFlags = w_2.v(this.changedFlags | 1);
        UiComponents.StyledButton(this.label, this.onClick, this.modifier, this.style, this.enabled, this.icon, this.iconEnabled, composer, updatedFlags, this.changedFlags2);
        return ha.g_2.a;
    }
}
