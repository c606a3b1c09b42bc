package components;

import androidx.compose.material3.ButtonKt;

import functions.Function0;
import functions.Function2;
import lang.Unit;
import runtime.Composer;

/**
 * Button content lambda; variant 0 uses the primary content, and any other value uses the
 * secondary content.
 */
public final class ActionButton implements Function2 {
    public final int variant;
    public final Function0 onClick;

    public ActionButton(Function0 onClick, int variant) {
        this.variant = variant;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both branches differ only in the content lambda; any unknown variant falls back to the
        // secondary content.
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // Skips recomposition when the flags show the inputs are unchanged and
                    // skipping is allowed.
                    if (composer.N(changed & 1, (changed & 3) != 2)) {
                        androidx.compose.runtime.internal.a_2 content = UiComponents.primaryContent;
                        ButtonKt.c(onClick, null, false, null, null, null, content, composer, 805306368, 510);
                    } else {
                        composer.Q();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.N(changed & 1, (changed & 3) != 2)) {
                        androidx.compose.runtime.internal.a_2 content = UiComponents.secondaryContent;
                        ButtonKt.c(onClick, null, false, null, null, null, content, composer, 805306368, 510);
                    } else {
                        composer.Q();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
