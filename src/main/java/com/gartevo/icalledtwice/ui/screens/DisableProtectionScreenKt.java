/*
 * Draws the disable-protection screen as a hand-written restartable composable. It opens a restart
 * group and decides from the changed flags whether to run. When it runs, it reads the context,
 * gets the preferences, remembers one coroutine scope and six state holders in slot order, and
 * invokes DisableProtectionContent with them. The remember helper creates each holder only on the
 * first pass and returns the stored one afterwards.
 */
package com.gartevo.icalledtwice.ui.screens;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.navigation.NavController;

import com.gartevo.icalledtwice.managers.PreferencesManager;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;

/** The disable-protection screen (route disable_protection). */
public final class DisableProtectionScreenKt {
    /**
     * Holds only static members and is never instantiated.
     */
    private DisableProtectionScreenKt() {
    }

    /**
     * Warning, then the parent password, then disabling (device admin removed, monitoring stopped, contacts
     * cleared), then ready to uninstall; DisableProtectionContent draws the current step. Cancel and Keep App go
     * back.
     */
    public static final void DisableProtectionScreen(NavController navController, Composer composer, int changed) {
        composer = composer.startRestartGroup(-1146092383);
        // Bit value 4 marks navController as a new instance and 2 as the same one; changed
        // supplies the caller's flags.
        int dirty = changed | (composer.changedInstance(navController) ? 4 : 2);
        // For example, changed = 0 with the same navController gives dirty = 2, so (dirty & 3) ==
        // 2 and the composer may skip; a new instance gives 4 and forces a run.
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            PreferencesManager preferences = PreferencesManager.Companion.getInstance(context);
            Object empty = Composer.Companion.getEmpty();
            Object scopeValue = composer.rememberedValue();
            // Created once and kept in the slot, so the same scope serves every recomposition and
            // is cancelled when the screen leaves composition.
            if (scopeValue == empty) {
                scopeValue = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                composer.updateRememberedValue(scopeValue);
            }
            // Slots are matched by call order, so these six calls must keep this order and count
            // on every pass; moving one would hand a holder another's value.
            MutableState disableStep = remember(composer, DisableStep.WARNING);
            MutableState password = remember(composer, "");
            MutableState passwordError = remember(composer, "");
            MutableState verifying = remember(composer, Boolean.FALSE);
            MutableState adminDisabledConfirmed = remember(composer, Boolean.FALSE);
            MutableState errorMessage = remember(composer, "");
            // Checked on each run rather than remembered, so a change in device-owner status shows
            // on the next recomposition.
            boolean adminRemovalBlocked = DisableProtectionTasks.isAdminRemovalBlocked(context);
            ComposableLambdaKt.rememberComposableLambda(-1310465412, true,
                    new DisableProtectionContent(adminRemovalBlocked, preferences, disableStep, navController, password,
                            passwordError, (CoroutineScope) scopeValue, verifying, adminDisabledConfirmed, context,
                            errorMessage),
                    composer, 54).invoke(composer, 6);
        } else {
            // Nothing changed, so the previously drawn content stays as it is.
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((restartComposer, ignored) -> {
                // Setting bit 1 on changed makes the restarted call pass dirty & 1 to
                // shouldExecute, so it runs instead of skipping.
                DisableProtectionScreen(navController, (Composer) restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /** A state holder remembered in the current slot, starting at {@code initial}. */
    static MutableState remember(Composer composer, Object initial) {
        Object value = composer.rememberedValue();
        if (value == Composer.Companion.getEmpty()) {
            // Structural equality means writing an equal value, such as "" over "", does not
            // trigger recomposition.
            value = SnapshotStateKt.mutableStateOf(initial, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(value);
        }
        return (MutableState) value;
    }
}
