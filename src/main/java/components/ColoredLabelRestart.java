/*
 * Replays a UiComponents.ColoredLabel call with the modifier, the bold and large switches, the
 * text and the long color captured at construction. When the runtime invokes it with a Composer,
 * the incoming flag is unboxed and ignored, and defaultFlags is forwarded unchanged.
 */
package components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColoredLabelRestart implements Function2 {

    /**
     * Flag word from the original call; only its bit 0 is altered before reuse.
     */
    public final int changedFlags;
    public final Modifier modifier;
    public final boolean bold;
    public final String text;
    /**
     * Kept as the raw long that ColoredLabel receives, with no conversion here.
     */
    public final long color;
    public final boolean large;
    public final int defaultFlags;

    public ColoredLabelRestart(Modifier modifier, boolean bold, String text, long color, boolean large, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.bold = bold;
        this.text = text;
        this.color = color;
        this.large = large;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    // Restarts the composable with the captured arguments
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Setting bit 0 marks the rerun as forced, and updateChangedFlags rewrites the flags before they are
        // passed back in.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        UiComponents.ColoredLabel(this.modifier, this.bold, this.text, this.color, this.large, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
