/*
 * Stores the arguments of a MissedCallWarning call so that the composable can run again later.
 * invoke passes the stored caller name, counts, threshold and dismiss action back to
 * MissedCallWarning with the composer it is given.
 */
package components;

import com.gartevo.icalledtwice.ui.components.MissedCallWarningKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MissedCallWarningRestart implements Function2 {
    public final String callerName;

    public final int callCount;

    public final int warningMinutes;

    public final int lockdownThreshold;

    public final Function0 onDismiss;

    public MissedCallWarningRestart(String callerName, int callCount, int warningMinutes, int lockdownThreshold,
            Function0 onDismiss, int changed) {
        this.callerName = callerName;
        this.callCount = callCount;
        this.warningMinutes = warningMinutes;
        this.lockdownThreshold = lockdownThreshold;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The change flags are rebuilt from the constant 1 by updateChangedFlags rather than read
        // from changedArg, so every re-run passes the same flags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        MissedCallWarningKt.MissedCallWarning(callerName, callCount, warningMinutes, lockdownThreshold, this.onDismiss,
                composer, changed);
        return Unit.INSTANCE;
    }
}
