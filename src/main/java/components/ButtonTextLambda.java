package components;

import androidx.compose.ui.Modifier;

import q0.p_2;
import q0.w_2;

/**
 * Captures one TitledCard call, including the weight and both lambdas, so it can be recomposed.
 */
public final class ButtonTextLambda implements ua.e_2 {

    public final Modifier modifier;
    public final String label;
    public final String secondaryLabel;
    public final float weight;
    public final boolean enabled;
    public final ua.e_2 onClick;
    public final androidx.compose.runtime.internal.a_2 content;
    public final ua.e_2 icon;
    public final int changedFlags;
    public final int changedFlags2;

    public ButtonTextLambda(Modifier modifier, String label, String secondaryLabel, float weight, boolean enabled, ua.e_2 onClick, androidx.compose.runtime.internal.a_2 content, ua.e_2 icon, int changedFlags, int changedFlags2) {
        this.modifier = modifier;
        this.label = label;
        this.secondaryLabel = secondaryLabel;
        this.weight = weight;
        this.enabled = enabled;
        this.onClick = onClick;
        this.content = content;
        this.icon = icon;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    // Restarts the composable with the captured arguments
    @Override
    public final Object g(Object composerArg, Object changedArg) {
        p_2 composer = (p_2) composerArg;
        ((Number) changedArg).intValue();
        // Only bit 0 is added, and the rest of changedFlags, along with changedFlags2, carries the
        // original stability data.
        int updatedFlags = w_2.v(this.changedFlags | 1);
        UiComponents.TitledCard(this.modifier, this.label, this.secondaryLabel, this.weight, this.enabled, this.onClick, this.content, this.icon, composer, updatedFlags, this.changedFlags2);
        return ha.g_2.a;
    }
}
