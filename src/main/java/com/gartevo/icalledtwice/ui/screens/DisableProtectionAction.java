/*
 * Turns the state of one of two password screens into a no-argument click handler, and the
 * constructor used fixes kind, which picks the branch. Kind 0 launches a contacts-password check
 * in the given scope, passing the Context and NavController. Kind 1 first checks that a password
 * was typed, then marks verification as running and launches the parent-password check. firstArg
 * and secondArg change type with kind, so each branch casts them back to what its constructor
 * stored.
 */
package com.gartevo.icalledtwice.ui.screens;

import android.content.Context;

import androidx.navigation.NavController;

import com.gartevo.icalledtwice.managers.PreferencesManager;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Click action for the contacts picker (kind 0) and the disable-protection screen (kind 1).
 */
public final class DisableProtectionAction implements Function0 {
    public final CoroutineScope scope;
    public final PreferencesManager preferences;
    /**
     * Holds the Context for kind 0 and the verifying flag state for kind 1.
     */
    public final Object firstArg;
    /**
     * Holds the NavController for kind 0 and the disable-step state for kind 1.
     */
    public final Object secondArg;
    public final MutableState passwordState;
    public final MutableState errorState;
    public final int kind;

    public DisableProtectionAction(CoroutineScope scope, PreferencesManager preferences, Context context, NavController navController, MutableState passwordState, MutableState errorState) {
        this.kind = 0;
        this.scope = scope;
        this.preferences = preferences;
        this.firstArg = context;
        this.secondArg = navController;
        this.passwordState = passwordState;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.firstArg;
                NavController navController = (NavController) this.secondArg;
                // Unlike kind 1, no blank check is made before launching, and the click returns
                // Unit at once while the check runs in the scope.
                Function2 block = ContactsPasswordCheck.confirmContactsPassword(this.preferences, context, navController, this.passwordState, this.errorState);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                return Unit.INSTANCE;
            // Only the two constructors set kind, to 0 or 1, so this branch is kind 1.
            default:
                MutableState verifying = (MutableState) this.firstArg;
                MutableState disableStep = (MutableState) this.secondArg;
                // An entry of only spaces also counts as blank: it sets the error and launches
                // nothing.
                if (StringsKt.isBlank((String) this.passwordState.getValue())) {
                    this.errorState.setValue("Password is required");
                } else {
                    // verifying is set before the launch so the screen can show progress as soon
                    // as the click returns; the same state is handed to the launched block.
                    verifying.setValue(Boolean.TRUE);
                    Function2 verifyBlock = DisableProtectionTasks.verifyParentPassword(this.preferences, this.passwordState, this.errorState, disableStep, verifying);
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, verifyBlock);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * The arguments come in a different order from the kind 0 constructor, with verifying and
     * disableStep stored in firstArg and secondArg.
     */
    public DisableProtectionAction(CoroutineScope scope, MutableState passwordState, MutableState errorState, MutableState verifying, PreferencesManager preferences, MutableState disableStep) {
        this.kind = 1;
        this.scope = scope;
        this.passwordState = passwordState;
        this.errorState = errorState;
        this.firstArg = verifying;
        this.preferences = preferences;
        this.secondArg = disableStep;
    }
}
