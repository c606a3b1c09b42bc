/*
 * Re-issues a UiComponents.IconLabelButton call with the label, click callback, modifier, outlined
 * switch and icon stored at construction. The constructor's changedFlags argument is not stored.
 * Each invoke builds its flags from the constant 1 through updateChangedFlags and drops the
 * incoming flag argument after unboxing it.
 */
package components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconLabelButtonRestart implements Function2 {

    public final String label;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean outlined;
    public final ImageVector icon;

    public IconLabelButtonRestart(String label, Function0 onClick, Modifier modifier, boolean outlined, ImageVector icon, int changedFlags) {
        this.label = label;
        this.onClick = onClick;
        this.modifier = modifier;
        this.outlined = outlined;
        this.icon = icon;
    }

    // Restarts the composable with the captured arguments
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Only bit 0 is set, so no change bit from the original call reaches IconLabelButton.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        UiComponents.IconLabelButton(this.label, this.onClick, this.modifier, this.outlined, this.icon, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
