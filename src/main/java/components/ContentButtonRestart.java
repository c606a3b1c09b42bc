/*
 * Re-runs UiComponents.ContentButton with the click callback, modifier, enabled switch and
 * composable content it captured. The constructor accepts a changedFlags value but keeps no field
 * for it. Each invoke sends updateChangedFlags the fixed value 3079, whatever the first call
 * passed.
 */
package components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentButtonRestart implements Function2 {

    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final ComposableLambda content;

    public ContentButtonRestart(Function0 onClick, Modifier modifier, boolean enabled, ComposableLambda content, int changedFlags) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = content;
    }

    // Restarts the composable with the captured arguments
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // 3079 is odd, so bit 0 is set in the word handed to updateChangedFlags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(3079);
        UiComponents.ContentButton(this.onClick, this.modifier, this.enabled, this.content, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
