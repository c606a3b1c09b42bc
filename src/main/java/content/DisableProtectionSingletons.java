package content;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.actions.ComposeScreenLambda;

/** Composable singletons of the disable-protection screen. */
public final class DisableProtectionSingletons {
    /** The warning card's body: what disabling protection does (ComposeScreenLambda kind 1). */
    public static final ComposableLambda warningCardContent =
            ComposableLambdaKt.composableLambdaInstance(-1191558071, false, new ComposeScreenLambda(1));

    /**
     * Holds only the static lambda, so the class is never instantiated.
     */
    private DisableProtectionSingletons() {
    }
}
