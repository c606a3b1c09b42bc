/*
 * Runs one of two click actions chosen by kind, and kind decides how first and second are cast.
 * Kind 0 sets the Boolean holder in first to true and then sets the step holder in second to
 * READY_TO_UNINSTALL. Any other kind launches HealthCheckTasks.runHealthCheck for the Context in
 * second as a coroutine in the scope held by first, and returns without waiting for it.
 */
package com.gartevo.icalledtwice.ui.screens;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class DisableStepAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DisableStepAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                ((MutableState) first).setValue(Boolean.TRUE);
                ((MutableState) second).setValue(DisableStep.READY_TO_UNINSTALL);
                return Unit.INSTANCE;
            }
            default: {
                BuildersKt.launch((CoroutineScope) first, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        HealthCheckTasks.runHealthCheck((Context) second));
                return Unit.INSTANCE;
            }
        }
    }
}
