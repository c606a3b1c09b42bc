package components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Captures one ScreenScaffold call, including the top padding and the three lambdas, so it can be recomposed.
 */
public final class ScreenScaffoldRestart implements Function2 {

    public final Modifier modifier;
    public final String title;
    public final String tag;
    public final float topPadding;
    public final boolean centerTitle;
    public final Function2 navigationIcon;
    public final ComposableLambda content;
    public final Function2 actions;
    public final int changedFlags;
    public final int defaultFlags;

    public ScreenScaffoldRestart(Modifier modifier, String title, String tag, float topPadding, boolean centerTitle, Function2 navigationIcon, ComposableLambda content, Function2 actions, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.title = title;
        this.tag = tag;
        this.topPadding = topPadding;
        this.centerTitle = centerTitle;
        this.navigationIcon = navigationIcon;
        this.content = content;
        this.actions = actions;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    // Restarts the composable with the captured arguments
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Only bit 0 is added, and the rest of changedFlags, along with defaultFlags, carries the
        // original flag words.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        UiComponents.ScreenScaffold(this.modifier, this.title, this.tag, this.topPadding, this.centerTitle, this.navigationIcon, this.content, this.actions, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
