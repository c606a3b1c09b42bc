package com.gartevo.icalledtwice.ui.screens;

import android.content.Context;

import fb.t_2;
import fb.u_2;

import q0.w0_2;

/**
 * A single class backs two callbacks; kind picks which, and first and second are cast differently
 * per kind, so their types must match the kind used at construction.
 */
public final class DisableStepAction implements ua.a_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DisableStepAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0: {
                ((w0_2) first).setValue(Boolean.TRUE);
                ((w0_2) second).setValue(DisableStep.READY_TO_UNINSTALL);
                return ha.g_2.a;
            }
            default: {
                // Any kind other than 0 treats first as a coroutine scope and second as a Context.
                u_2.m((t_2) first, null, null,
                        new HealthCheckScreenKt$HealthCheckScreen$3$1$5$1$1((Context) second, null), 3);
                return ha.g_2.a;
            }
        }
    }
}
