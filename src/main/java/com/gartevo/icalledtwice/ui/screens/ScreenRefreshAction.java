package com.gartevo.icalledtwice.ui.screens;

import android.content.Context;

import androidx.lifecycle.t_2;
import androidx.lifecycle.u_2;

import com.gartevo.icalledtwice.managers.PreferencesManager;

import base.UnitValue;

import coroutines.CoroutineScope;
import coroutines.CoroutineUtils;

import functions.Function0;

import runtime.MutableState;

import text.StringExt;

/**
 * Click action shared by several screens; {@code kind} selects which coroutine is launched.
 */
public final class ScreenRefreshAction implements Function0 {
    public final Object scope;
    public final MutableState inputState;
    public final MutableState messageState;
    public final MutableState flagState;
    public final MutableState resultState;
    public final Context context;
    public final Object payload;
    public final int kind;

    /**
     * This constructor always sets kind 2 and stores a String payload, which the default branch
     * casts back to String.
     */
    public ScreenRefreshAction(t_2 scopeOwner, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, Context context, String payload) {
        this.kind = 2;
        this.scope = scopeOwner;
        this.inputState = mutableState;
        this.messageState = mutableState2;
        this.flagState = mutableState3;
        this.resultState = mutableState4;
        this.context = context;
        this.payload = payload;
    }

    /**
     * Here the payload is a PreferencesManager, which only kinds 0 and 1 cast it to; passing 2
     * through this constructor would make the default branch's String cast fail.
     */
    public ScreenRefreshAction(Object scope, Context context, PreferencesManager preferencesManager, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, int i) {
        this.kind = i;
        this.scope = scope;
        this.context = context;
        this.payload = preferencesManager;
        this.inputState = mutableState;
        this.messageState = mutableState2;
        this.flagState = mutableState3;
        this.resultState = mutableState4;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 expects the scope to be a CoroutineScope and returns the launched Job;
                // the other branches return Unit.
                CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                ContactsPickerScreenKt$ContactsPickerScreen$refreshContacts$1$1$1 block = new ContactsPickerScreenKt$ContactsPickerScreen$refreshContacts$1$1$1(this.context, (PreferencesManager) this.payload, this.inputState, this.messageState, this.flagState, this.resultState, null);
                return CoroutineUtils.launch(coroutineScope, null, null, block, 3);
            case 1:
                RouterSetupScreenKt$RouterSetupScreen$3$1$8$1$1$2$1$testAction$1$1 block2 = new RouterSetupScreenKt$RouterSetupScreen$3$1$8$1$1$2$1$testAction$1$1(this.context, (PreferencesManager) this.payload, this.inputState, this.messageState, this.flagState, this.resultState, null);
                // Kinds 1 and 2 treat the scope as a lifecycle owner and launch in the scope
                // derived from it.
                CoroutineUtils.launch(u_2.f((t_2) this.scope), null, null, block2, 3);
                return UnitValue.INSTANCE;
            default:
                // A blank password stops here with a message and no coroutine is started.
                if (StringExt.isBlank((String) this.inputState.getValue())) {
                    this.messageState.setValue("Password required for discovery");
                } else {
                    // The flag is set and old message and result are cleared before the launch, so
                    // the UI shows a fresh in-progress state while the coroutine runs.
                    this.flagState.setValue(Boolean.TRUE);
                    this.messageState.setValue(null);
                    this.resultState.setValue(null);
                    UnsupportedRouterScreenKt$UnsupportedRouterScreen$1$1$4$1$2$1$1 block3 = new UnsupportedRouterScreenKt$UnsupportedRouterScreen$1$1$4$1$2$1$1(this.context, (String) this.payload, this.inputState, this.resultState, this.messageState, this.flagState, null);
                    CoroutineUtils.launch(u_2.f((t_2) this.scope), null, null, block3, 3);
                }
                return UnitValue.INSTANCE;
        }
    }
}
