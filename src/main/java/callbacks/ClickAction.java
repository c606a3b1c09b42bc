package callbacks;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click handlers of the disable-protection and emergency-contacts cards, chosen by kind: 2 opens the security
 * settings that list the device administrators (first the context, second the error-message state, set when no
 * settings screen can be opened); 3 reports the clicked emergency contact (first) to the callback (second).
 */
public final class ClickAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ClickAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 2:
                Context context = (Context) this.first;
                try {
                    context.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (RuntimeException e) {
                    ((MutableState) this.second).setValue("Could not open the device administrator settings: " + e.getMessage());
                }
                return Unit.INSTANCE;
            default:
                ((Function1) this.second).invoke(this.first);
                return Unit.INSTANCE;
        }
    }
}
