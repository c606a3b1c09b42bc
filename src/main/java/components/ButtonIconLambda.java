package components;

import androidx.compose.ui.Modifier;

import q0.p_2;
import q0.w_2;

/**
 * Captures one IconLabelButton call, and the incoming changedFlags value is not kept.
 */
public final class ButtonIconLambda implements ua.e_2 {

    public final String label;
    public final ua.a_2 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final o1.e_2 icon;

    public ButtonIconLambda(String label, ua.a_2 onClick, Modifier modifier, boolean enabled, o1.e_2 icon, int changedFlags) {
        this.label = label;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.icon = icon;
    }

    // Restarts the composable with the captured arguments
    @Override
    public final Object g(Object composerArg, Object changedArg) {
        p_2 composer = (p_2) composerArg;
        ((Number) changedArg).intValue();
        // Only the force bit is passed, so every argument counts as uncertain and is compared
        // again.
        int updatedFlags = w_2.v(1);
        UiComponents.IconLabelButton(this.label, this.onClick, this.modifier, this.enabled, this.icon, composer, updatedFlags);
        return ha.g_2.a;
    }
}
