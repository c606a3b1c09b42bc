/*
 * Starts one of three coroutines from a click, each launched without blocking the caller. The
 * constructor order is first, context, second, kind, and kind decides the casts. Kind 0 runs
 * DisableProtectionTasks.uninstallApp in the scope first, with second as the error holder. Kind 1
 * runs MonitorScreenEffects.restartMonitoring in that scope, with second as the
 * PreferencesManager. Any other kind runs the router-status update with second as a state holder.
 */
package com.gartevo.icalledtwice.ui.screens;

import android.content.Context;

import com.gartevo.icalledtwice.managers.PreferencesManager;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class LaunchActionCallback implements Function0 {
    public final int kind;
    public final Object first;
    public final Context context;
    public final Object second;

    public LaunchActionCallback(Object first, Context context, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.context = context;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                BuildersKt.launch((CoroutineScope) this.first, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, DisableProtectionTasks.uninstallApp(this.context, (MutableState) this.second));
                return Unit.INSTANCE;
            case 1:
                BuildersKt.launch((CoroutineScope) this.first, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, MonitorScreenEffects.restartMonitoring(this.context, (PreferencesManager) this.second));
                return Unit.INSTANCE;
            default:
                // Here first must be a LifecycleOwner rather than a scope. The coroutine runs in
                // that owner's lifecycleScope, so it is cancelled when the owner is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) this.first), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, UpdateRouterStatusKt.updateRouterStatusTask(this.context, (MutableState) this.second));
                return Unit.INSTANCE;
        }
    }
}
