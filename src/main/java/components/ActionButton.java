/*
 * Renders a Material 3 TextButton that runs the stored onClick and uses one of two composable
 * label contents from UiComponents, picked by variant. Each call takes a Composer and its changed
 * flags, draws only when the composer reports that work is needed, and otherwise skips to the end
 * of its group; both paths return Unit.
 */
package components;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionButton implements Function2 {
    public final int variant;
    public final Function0 onClick;

    public ActionButton(Function0 onClick, int variant) {
        this.variant = variant;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A variant of 0 picks primaryContent, and every other value, negative ones included,
        // picks secondaryContent. The two branches differ only in which content lambda they pass
        // to TextButton.
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        ComposableLambda content = UiComponents.primaryContent;
                        ButtonKt.TextButton(onClick, null, false, null, null, null, content, composer, 805306368, 510);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        ComposableLambda content = UiComponents.secondaryContent;
                        ButtonKt.TextButton(onClick, null, false, null, null, null, content, composer, 805306368, 510);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
