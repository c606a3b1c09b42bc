package app.actions;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

/**
 * Runs when its effect leaves the composition and blanks four input fields, so their values are
 * not kept after the screen is gone.
 */
public final class ClearFieldsAction implements DisposableEffectResult {
    public final MutableState $answer1$delegate;
    public final MutableState $answer2$delegate;
    public final MutableState $confirmField$delegate;
    public final MutableState $fontScaleField$delegate;

    public ClearFieldsAction(
        MutableState answer1,
        MutableState answer2,
        MutableState confirmField,
        MutableState fontScaleField
    ) {
        this.$answer1$delegate = answer1;
        this.$answer2$delegate = answer2;
        this.$confirmField$delegate = confirmField;
        this.$fontScaleField$delegate = fontScaleField;
    }

    @Override
    public final void dispose() {
        // Sets each field to an empty string instead of null, because the other form code reads
        // these states as String.
        this.$answer1$delegate.setValue("");
        this.$answer2$delegate.setValue("");
        this.$confirmField$delegate.setValue("");
        this.$fontScaleField$delegate.setValue("");
    }
}
