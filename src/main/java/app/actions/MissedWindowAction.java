package app.actions;

import android.content.Context;
import android.os.Vibrator;

import androidx.compose.runtime.DisposableEffectResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One lambda class for several call sites, chosen by kind. Kind 3 is the missed-call warning's
 * DisposableEffect: when the warning leaves the screen, its vibration stops. Kinds 0 and 1 are the
 * permissions screen's slider callbacks (window and threshold released); their job is not known
 * here and they do nothing.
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
                return new DisposableEffectResult() {
                    @Override
                    public void dispose() {
                        Vibrator vibrator = ctx.getSystemService(Vibrator.class);
                        if (vibrator != null) {
                            vibrator.cancel();
                        }
                    }
                };
            default:
                return Unit.INSTANCE;
        }
    }
}
