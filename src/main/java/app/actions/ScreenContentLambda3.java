package app.actions;

import android.content.Context;
import android.view.View;

import androidx.navigation.NavController;

import callbacks.ServiceCallback;
import com.gartevo.icalledtwice.managers.PreferencesManager;
import com.gartevo.icalledtwice.services.CallMonitorService;
import com.gartevo.icalledtwice.ui.components.MissedCallWarningKt;
import com.gartevo.icalledtwice.ui.screens.AppScreensKt;

/**
 * Composable body that invoke dispatches by kind. Each kind reads first, second and third as
 * different types, so the constructor used must match the branch that casts them.
 */
public final class ScreenContentLambda3 implements ua.e_2 {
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
    public ScreenContentLambda3(String str, int i, androidx.compose.ui.platform.k view,
            CallMonitorService callMonitorService) {
        this.kind = 2;
        this.third = str;
        this.changed = i;
        this.first = view;
        this.second = callMonitorService;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        // kind selects the body and changed holds the caller's change bits, which are passed on in
        // each branch.
        int i = this.kind;
        int i2 = this.changed;
        switch (i) {
            case 0:
                NavController navController = (NavController) this.first;
                PreferencesManager preferencesManager = (PreferencesManager) this.second;
                String str = (String) this.third;
                q0.p_2 composer = (q0.p_2) obj;
                ((Integer) obj2).intValue();
                // The changed argument here is built from the constant 1, not from the stored
                // flags.
                AppScreensKt.contactsPickerScreen(navController, preferencesManager, str, composer, q0.w_2.v(1), i2);
                return ha.g_2.a;
            case 1:
                androidx.compose.runtime.internal.a_2 content = (androidx.compose.runtime.internal.a_2) this.first;
                q0.p_2 composer1 = (q0.p_2) obj;
                ((Integer) obj2).intValue();
                // The stored flags are encoded first and then OR'ed with 1. The default branch ORs
                // 1 in before encoding.
                content.e(this.second, this.third, composer1, q0.w_2.v(i2) | 1);
                return ha.g_2.a;
            case 2:
                String str3 = (String) this.third;
                View view = (androidx.compose.ui.platform.k) this.first;
                CallMonitorService serviceInstance = (CallMonitorService) this.second;
                q0.p_2 composer2 = (q0.p_2) obj;
                int iIntValue = (Integer) obj2;
                CallMonitorService.CallMonitorServiceCompanion serviceCompanion = CallMonitorService.Companion;
                // Bit 0 and the low two bits decide whether this body may skip. When it skips, Q
                // leaves the previous output in place.
                if (composer2.N(iIntValue & 1, (iIntValue & 3) != 2)) {
                    PreferencesManager.PreferencesManagerCompanion companion = PreferencesManager.Companion;
                    Context context = view.getContext();
                    // Threshold and window are read on each composition through the shared
                    // PreferencesManager instance, so they show current stored values.
                    int missedCallThreshold = companion.getInstance(context).getMissedCallThreshold();
                    Context context2 = view.getContext();
                    int missedWindowMinutes = companion.getInstance(context2).getMissedWindowMinutes();
                    boolean zH = composer2.h(serviceInstance);
                    Object objK = composer2.K();
                    // The callback is remembered and rebuilt only when the service instance
                    // changes or nothing has been stored yet.
                    if (zH || objK == q0.k.a) {
                        objK = new ServiceCallback(serviceInstance, 1);
                        composer2.f0(objK);
                    }
                    MissedCallWarningKt.MissedCallWarning(str3, i2, missedCallThreshold, missedWindowMinutes,
                            (ua.a_2) objK, composer2, 0);
                } else {
                    composer2.Q();
                }
                return ha.g_2.a;
            default:
                z0.c_2 scope = (z0.c_2) this.first;
                androidx.compose.runtime.internal.a_2 content2 = (androidx.compose.runtime.internal.a_2) this.third;
                q0.p_2 composer3 = (q0.p_2) obj;
                ((Integer) obj2).intValue();
                scope.f(this.second, content2, composer3, q0.w_2.v(i2 | 1));
                return ha.g_2.a;
        }
    }
}
