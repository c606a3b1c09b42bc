/*
 * Clears four text states when its Compose effect is disposed. dispose writes an empty string into
 * both answers, the confirm field and the password field, so they are blank the next time the
 * owning screen composes them.
 */
package app.actions;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

public final class ClearFieldsAction implements DisposableEffectResult {
    public final MutableState answer1;
    public final MutableState answer2;
    public final MutableState confirmField;
    public final MutableState passwordField;

    public ClearFieldsAction(
        MutableState answer1,
        MutableState answer2,
        MutableState confirmField,
        MutableState passwordField
    ) {
        this.answer1 = answer1;
        this.answer2 = answer2;
        this.confirmField = confirmField;
        this.passwordField = passwordField;
    }

    @Override
    public final void dispose() {
        this.answer1.setValue("");
        this.answer2.setValue("");
        this.confirmField.setValue("");
        this.passwordField.setValue("");
    }
}
