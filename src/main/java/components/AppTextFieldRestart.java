/*
 * Holds the fourteen constructor inputs of one AppTextField call and replays them through
 * UiComponents.AppTextField when this Function2 is invoked with a Composer. The fields are set
 * once in the constructor and never reassigned. Each replay therefore passes the same value,
 * callbacks, icon lambdas, transformation and keyboard options. The incoming flag argument is
 * unboxed and dropped, and the outgoing flags come from the stored changedFlags with bit 0 added.
 */
package components;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Captures every argument of one AppTextField call, in the order the constructor takes them.
 */
public final class AppTextFieldRestart implements Function2 {

    public final int changedFlags;
    public final String value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final String label;
    public final String placeholder;
    public final Function2 leadingIcon;
    public final Function2 trailingIcon;
    public final VisualTransformation visualTransformation;
    public final boolean isError;
    public final boolean singleLine;
    public final boolean readOnly;
    public final KeyboardOptions keyboardOptions;
    public final int defaultFlags;

    /**
     * isError comes before visualTransformation here, unlike in the field declarations. The same
     * order is used again in the AppTextField call below.
     */
    public AppTextFieldRestart(String value, Function1 onValueChange, Modifier modifier, String label, String placeholder, Function2 leadingIcon, Function2 trailingIcon, boolean isError, VisualTransformation visualTransformation, boolean singleLine, boolean readOnly, KeyboardOptions keyboardOptions, int changedFlags, int defaultFlags) {
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.label = label;
        this.placeholder = placeholder;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.isError = isError;
        this.visualTransformation = visualTransformation;
        this.singleLine = singleLine;
        this.readOnly = readOnly;
        this.keyboardOptions = keyboardOptions;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    // Restarts the composable with the captured arguments
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // isError, singleLine and readOnly are read as unqualified fields. The composer is placed
        // just before the two flag words, after the twelve captured values.
        UiComponents.AppTextField(this.value, this.onValueChange, this.modifier, this.label, this.placeholder, this.leadingIcon, this.trailingIcon, isError, this.visualTransformation, singleLine, readOnly, this.keyboardOptions, composer, updatedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
