package components;

import androidx.compose.ui.Modifier;

import q0.p_2;
import q0.w_2;

/**
 * Captures one ContentButton call, and its changedFlags value is discarded.
 */
public final class ButtonContentLambda implements ua.e_2 {

    public final ua.a_2 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final androidx.compose.runtime.internal.a_2 content;

    public ButtonContentLambda(ua.a_2 onClick, Modifier modifier, boolean enabled, androidx.compose.runtime.internal.a_2 content, int changedFlags) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = content;
    }

    // Restarts the composable with the captured arguments
    @Override
    public final Object g(Object composerArg, Object changedArg) {
        p_2 composer = (p_2) composerArg;
        ((Number) changedArg).intValue();
        // The constant 3079 replaces the captured flags for every rerun.
        int updatedFlags = w_2.v(3079);
        UiComponents.ContentButton(this.onClick, this.modifier, this.enabled, this.content, composer, updatedFlags);
        return ha.g_2.a;
    }
}
