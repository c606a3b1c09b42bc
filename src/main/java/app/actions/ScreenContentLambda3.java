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

/**
 * Composable body that invoke dispatches by kind. Each kind reads first, second and third as
 * different types, so the constructor used must match the branch that casts them.
 */
public final class ScreenContentLambda3 implements Function2 {
    public final int changed;
    public final Object first;
    public final Object second;
    public final Object third;
    // Selects which captured composable body invoke runs
    public final int kind;

    /**
     * Always builds kind 0, the contacts picker. The int i is not stored; the last argument
     * becomes changed.
     */
    public ScreenContentLambda3(NavController navController, PreferencesManager preferencesManager, String str, int i,
            int changed) {
        this.kind = 0;
        this.first = navController;
        this.second = preferencesManager;
        this.third = str;
        this.changed = changed;
    }

    /**
     * Generic constructor: i2 picks the branch and i is kept as the changed flags. A kind other
     * than 0, 1 or 2 falls through to the default scope branch.
     */
    public ScreenContentLambda3(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.changed = i;
    }

    /**
     * Always builds kind 2, the missed call warning. The view only supplies the Context used to
     * read preferences.
     */
    public ScreenContentLambda3(String str, int i, ComposeView view,
            CallMonitorService callMonitorService) {
        this.kind = 2;
        this.third = str;
        this.changed = i;
        this.first = view;
        this.second = callMonitorService;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // kind selects the body and changed holds the caller's change bits, which are passed on in
        // each branch.
        int i = this.kind;
        int i2 = this.changed;
        switch (i) {
            case 0:
                NavController navController = (NavController) this.first;
                PreferencesManager preferencesManager = (PreferencesManager) this.second;
                String str = (String) this.third;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The changed argument here is built from the constant 1, not from the stored
                // flags.
                AppScreensKt.contactsPickerScreen(navController, preferencesManager, str, composer, RecomposeScopeImplKt.updateChangedFlags(1), i2);
                return Unit.INSTANCE;
            case 1:
                ComposableLambda content = (ComposableLambda) this.first;
                Composer composer1 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The stored flags are encoded first and then OR'ed with 1. The default branch ORs
                // 1 in before encoding.
                content.invoke(this.second, this.third, composer1, RecomposeScopeImplKt.updateChangedFlags(i2) | 1);
                return Unit.INSTANCE;
            case 2:
                String str3 = (String) this.third;
                View view = (ComposeView) this.first;
                CallMonitorService serviceInstance = (CallMonitorService) this.second;
                Composer composer2 = (Composer) obj;
                int iIntValue = (Integer) obj2;
                CallMonitorService.Companion serviceCompanion = CallMonitorService.Companion;
                // Bit 0 and the low two bits decide whether this body may skip. When it skips, Q
                // leaves the previous output in place.
                if (composer2.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
                    PreferencesManager.Companion companion = PreferencesManager.Companion;
                    Context context = view.getContext();
                    // Threshold and window are read on each composition through the shared
                    // PreferencesManager instance, so they show current stored values.
                    int missedCallThreshold = companion.getInstance(context).getMissedCallThreshold();
                    Context context2 = view.getContext();
                    int missedWindowMinutes = companion.getInstance(context2).getMissedWindowMinutes();
                    boolean zH = composer2.changedInstance(serviceInstance);
                    Object objK = composer2.rememberedValue();
                    // The callback is remembered and rebuilt only when the service instance
                    // changes or nothing has been stored yet.
                    if (zH || objK == Composer.Companion.getEmpty()) {
                        objK = new ServiceCallback(serviceInstance, 1);
                        composer2.updateRememberedValue(objK);
                    }
                    MissedCallWarningKt.MissedCallWarning(str3, i2, missedCallThreshold, missedWindowMinutes,
                            (Function0) objK, composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                SaveableStateHolder scope = (SaveableStateHolder) this.first;
                ComposableLambda content2 = (ComposableLambda) this.third;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                scope.SaveableStateProvider(this.second, (Function2) content2, composer3, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
        }
    }
}
