/*
 * Runs one of four composable bodies chosen by kind, each fed by the three untyped captured
 * objects and an int. Kind 0 opens the contacts picker screen. Kind 1 calls a captured
 * ComposableLambda with two captured arguments. Kind 2 shows the missed-call warning with settings
 * loaded from preferences. Any other kind wraps a lambda in a SaveableStateHolder's provider keyed
 * by second. Each branch casts first, second and third to the types stored for it, so building one
 * kind with another kind's objects throws ClassCastException on invoke.
 */
package app.actions;

import android.content.Context;
import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.platform.ComposeView;
import androidx.navigation.NavController;

import callbacks.ServiceCallback;
import com.gartevo.icalledtwice.managers.PreferencesManager;
import com.gartevo.icalledtwice.services.CallMonitorService;
import com.gartevo.icalledtwice.ui.components.MissedCallWarningKt;
import com.gartevo.icalledtwice.ui.screens.AppScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PickerRestartOrMissedCallWarning implements Function2 {
    /**
     * Meaning depends on kind: default flags for kind 0, caller change flags for kind 1 and the
     * default branch, and the missed-call count for kind 2.
     */
    public final int intArg;
    /**
     * Slots by kind: kind 0 holds navigation, preferences and a string; kind 1 holds the lambda
     * and its two arguments; kind 2 holds the view, the service and the name; the default holds
     * the state holder, the key and the content.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    // Selects which captured composable body invoke runs
    public final int kind;

    /**
     * Always builds kind 0, the contacts picker. The int changed is not stored; the last argument
     * becomes intArg.
     */
    public PickerRestartOrMissedCallWarning(NavController navController, PreferencesManager preferencesManager, String who, int changed,
            int defaults) {
        this.kind = 0;
        this.first = navController;
        this.second = preferencesManager;
        this.third = who;
        this.intArg = defaults;
    }

    /**
     * Generic constructor: kind picks the branch and intArg is kept as the changed flags. A kind other
     * than 0, 1 or 2 falls through to the default scope branch.
     */
    public PickerRestartOrMissedCallWarning(Object first, Object second, Object third, int intArg, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.intArg = intArg;
    }

    /**
     * Builds kind 2. The name, view and service go into the same slots that case 2 reads back, and
     * the missed count becomes intArg.
     */
    public PickerRestartOrMissedCallWarning(String name, int missedCount, ComposeView view,
            CallMonitorService callMonitorService) {
        this.kind = 2;
        this.third = name;
        this.intArg = missedCount;
        this.first = view;
        this.second = callMonitorService;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // kind selects the body and intArg holds the caller's int argument, which is passed on in
        // each branch.
        int kind = this.kind;
        int intArg = this.intArg;
        switch (kind) {
            case 0:
                NavController navController = (NavController) this.first;
                PreferencesManager preferencesManager = (PreferencesManager) this.second;
                String who = (String) this.third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The incoming flags are unboxed and discarded. The callee gets
                // updateChangedFlags(1), and intArg goes on as the last argument.
                AppScreensKt.contactsPickerScreen(navController, preferencesManager, who, composer, RecomposeScopeImplKt.updateChangedFlags(1), intArg);
                return Unit.INSTANCE;
            case 1:
                ComposableLambda content = (ComposableLambda) this.first;
                Composer composer1 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The lambda's flags are intArg passed through updateChangedFlags with bit 0 then
                // set. The two captured arguments are passed through unchanged.
                content.invoke(this.second, this.third, composer1, RecomposeScopeImplKt.updateChangedFlags(intArg) | 1);
                return Unit.INSTANCE;
            case 2:
                String name = (String) this.third;
                View view = (ComposeView) this.first;
                CallMonitorService service = (CallMonitorService) this.second;
                Composer composer2 = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // Bit 0 and the low two bits decide whether this body may skip. When it skips, skipToGroupEnd
                // leaves the previous output in place.
                if (composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
                    PreferencesManager.Companion companion = PreferencesManager.Companion;
                    Context context = view.getContext();
                    // Threshold and window are fetched through
                    // PreferencesManager.Companion.getInstance with the view's context each time
                    // this body runs, not remembered.
                    int missedCallThreshold = companion.getInstance(context).getMissedCallThreshold();
                    Context context2 = view.getContext();
                    int missedWindowMinutes = companion.getInstance(context2).getMissedWindowMinutes();
                    // The dismiss callback captures only the service, so it is rebuilt when that
                    // instance changes, or on first composition while the slot is empty.
                    boolean serviceChanged = composer2.changedInstance(service);
                    Object onDismiss = composer2.rememberedValue();
                    if (serviceChanged || onDismiss == Composer.Companion.getEmpty()) {
                        onDismiss = new ServiceCallback(service, 1);
                        composer2.updateRememberedValue(onDismiss);
                    }
                    // intArg is the missed count from the kind 2 constructor, passed alongside the
                    // name, threshold and window.
                    MissedCallWarningKt.MissedCallWarning(name, intArg, missedCallThreshold, missedWindowMinutes,
                            (Function0) onDismiss, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                SaveableStateHolder scope = (SaveableStateHolder) this.first;
                ComposableLambda content2 = (ComposableLambda) this.third;
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Here bit 0 is set on intArg before updateChangedFlags, the reverse of case 1.
                // second is the key under which the holder keeps the content's saved state.
                scope.SaveableStateProvider(this.second, (Function2) content2, composer3, RecomposeScopeImplKt.updateChangedFlags(intArg | 1));
                return Unit.INSTANCE;
        }
    }
}
