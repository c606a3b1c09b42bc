/*
 * Wraps one of three coroutine launches as a no-argument click handler, chosen by kind. Kind 0
 * treats scope as a CoroutineScope and refreshes contacts. Kind 1 treats scope as a LifecycleOwner
 * and runs a guest-network test in its lifecycleScope. Kind 2, set only by the String-payload
 * constructor, checks that a password was entered and then runs the discovery task. The four
 * MutableState fields are handed to the launched tasks, and payload is a PreferencesManager for
 * kinds 0 and 1 and a String for kind 2.
 */
package com.gartevo.icalledtwice.ui.screens;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.gartevo.icalledtwice.managers.PreferencesManager;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Click action shared by several screens; {@code kind} selects which coroutine is launched.
 */
public final class ScreenRefreshAction implements Function0 {
    /**
     * Holds a CoroutineScope for kind 0 and a LifecycleOwner for kinds 1 and 2, and each branch
     * casts it to match.
     */
    public final Object scope;
    public final MutableState inputState;
    public final MutableState messageState;
    public final MutableState flagState;
    public final MutableState resultState;
    public final Context context;
    public final Object payload;
    public final int kind;

    /**
     * Always sets kind 2, so the discovery branch gets the String payload it casts.
     */
    public ScreenRefreshAction(LifecycleOwner scopeOwner, MutableState inputState, MutableState messageState, MutableState flagState, MutableState resultState, Context context, String payload) {
        this.kind = 2;
        this.scope = scopeOwner;
        this.inputState = inputState;
        this.messageState = messageState;
        this.flagState = flagState;
        this.resultState = resultState;
        this.context = context;
        this.payload = payload;
    }

    /**
     * kind should be 0 or 1 here, since those branches cast payload to PreferencesManager and
     * expect the matching scope type.
     */
    public ScreenRefreshAction(Object scope, Context context, PreferencesManager preferencesManager, MutableState inputState, MutableState messageState, MutableState flagState, MutableState resultState, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.context = context;
        this.payload = preferencesManager;
        this.inputState = inputState;
        this.messageState = messageState;
        this.flagState = flagState;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                Function2 block = RefreshContactsKt.refreshContactsTask(this.context, (PreferencesManager) this.payload, this.inputState, this.messageState, this.flagState, this.resultState);
                // Returns the launched Job rather than Unit, so the click handler's result is the
                // Job.
                return BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
            case 1:
                Function2 block2 = TestGuestNetworkOnKt.testGuestNetworkOnTask(this.context, (PreferencesManager) this.payload, this.inputState, this.messageState, this.flagState, this.resultState);
                // Launching in the owner's lifecycleScope ties the task to that lifecycle, which
                // cancels it when the lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) this.scope), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block2);
                return Unit.INSTANCE;
            default:
                // An entry of only whitespace counts as blank: it sets the message and starts
                // nothing.
                if (StringsKt.isBlank((String) this.inputState.getValue())) {
                    this.messageState.setValue("Password required for discovery");
                } else {
                    // The busy flag is set and the earlier message and result are cleared before
                    // launching, so stale output is not shown while discovery runs.
                    this.flagState.setValue(Boolean.TRUE);
                    this.messageState.setValue(null);
                    this.resultState.setValue(null);
                    // This task takes resultState before messageState, an order that differs from
                    // the other two tasks.
                    Function2 block3 = DiscoverTplinkApiKt.discoverTplinkApiTask(this.context, (String) this.payload, this.inputState, this.resultState, this.messageState, this.flagState);
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) this.scope), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block3);
                }
                return Unit.INSTANCE;
        }
    }
}
