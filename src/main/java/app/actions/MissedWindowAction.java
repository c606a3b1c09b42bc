package app.actions;

import android.content.Context;
import android.os.Vibrator;

import androidx.compose.runtime.DisposableEffectResult;

import com.gartevo.icalledtwice.managers.PreferencesManager;
import com.gartevo.icalledtwice.setup.SetupFinalizer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One lambda class for several call sites, chosen by kind. Kind 3 is the missed-call warning's
 * DisposableEffect: when the warning leaves the screen, its vibration stops. Kinds 0 and 1 are the
 * permissions screen's slider callbacks (window and threshold released): after setup, the contacts'
 * setup notice, which names the threshold and the window, is sent again.
 */
public final class MissedWindowAction implements Function1 {
    public final Context context;
    public final int kind;

    public MissedWindowAction(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        switch (kind) {
            case 3:
                final Context ctx = this.context;
                // Compose calls dispose when the effect leaves composition or its keys change, so
                // the vibration stops with the warning.
                return new DisposableEffectResult() {
                    @Override
                    public void dispose() {
                        Vibrator vibrator = ctx.getSystemService(Vibrator.class);
                        // The system may return no Vibrator; the check keeps dispose from
                        // throwing.
                        if (vibrator != null) {
                            vibrator.cancel();
                        }
                    }
                };
            case 0:
            case 1:
                // While setup is incomplete, slider releases send nothing.
                if (PreferencesManager.Companion.getInstance(this.context).isSetupComplete()) {
                    SetupFinalizer.INSTANCE.launchResendSetupSMS(this.context);
                }
                return Unit.INSTANCE;
            // Other kinds do nothing.
            default:
                return Unit.INSTANCE;
        }
    }
}
