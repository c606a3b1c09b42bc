/*
 * Sets the shared disable-step state to AUTHENTICATE when invoked; it is the Continue handler that
 * moves the disable flow past its opening warning.
 */
package com.gartevo.icalledtwice.ui.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AuthenticateStepAction implements Function0 {
    public final MutableState disableStep;

    public AuthenticateStepAction(MutableState disableStep) {
        this.disableStep = disableStep;
    }

    @Override
    public final Object invoke() {
        this.disableStep.setValue(DisableStep.AUTHENTICATE);
        return Unit.INSTANCE;
    }
}
