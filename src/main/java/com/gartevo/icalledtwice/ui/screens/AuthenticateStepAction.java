package com.gartevo.icalledtwice.ui.screens;

import q0.w0_2;

/**
 * Click handler that only advances the flow from the warning step to the authentication step.
 */
public final class AuthenticateStepAction implements ua.a_2 {
    public final w0_2 disableStep;

    public AuthenticateStepAction(w0_2 mutableState) {
        this.disableStep = mutableState;
    }

    @Override
    public final Object a() {
        this.disableStep.setValue(DisableStep.AUTHENTICATE);
        return ha.g_2.a;
    }
}
