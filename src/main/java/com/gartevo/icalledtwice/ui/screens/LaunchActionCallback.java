package com.gartevo.icalledtwice.ui.screens;

import android.content.Context;

import com.gartevo.icalledtwice.managers.PreferencesManager;

import fb.t_2;
import fb.u_2;

import q0.w0_2;

/**
 * Shared launcher for three screens; kind decides how first and second are cast, so a mismatched
 * kind fails with ClassCastException at click time.
 */
public final class LaunchActionCallback implements ua.a_2 {
    public final int kind;
    public final Object first;
    public final Context context;
    public final Object second;

    public LaunchActionCallback(Object obj, Context context, Object obj2, int i) {
        this.kind = i;
        this.first = obj;
        this.context = context;
        this.second = obj2;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                // Kind 0 launches into the given coroutine scope; failures are reported through
                // the error-message holder passed as second.
                u_2.m((t_2) this.first, null, null, new DisableProtectionScreenKt$DisableProtectionScreen$1$1$7$1$1$1(this.context, (w0_2) this.second, null), 3);
                return ha.g_2.a;
            case 1:
                u_2.m((t_2) this.first, null, null, new MonitorScreenKt$MonitorScreen$6$1$2$1$1(this.context, (PreferencesManager) this.second, null), 3);
                return ha.g_2.a;
            default:
                // Any other kind treats first as a lifecycle owner and launches in its lifecycle
                // scope, so the work ends when that lifecycle is destroyed.
                u_2.m(androidx.lifecycle.u_2.f((androidx.lifecycle.t_2) this.first), null, null, new RouterSetupScreenKt$RouterSetupScreen$3$1$2$1$1$1$1(this.context, (w0_2) this.second, null), 3);
                return ha.g_2.a;
        }
    }
}
