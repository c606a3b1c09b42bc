package app.actions;

import androidx.activity.OnBackPressedCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Runs a callback when the flag is set, or passes the flag on to the target.
public final class BooleanCallbackAction implements Function0 {

    public final boolean flag;
    public final int kind;
    public final Object target;

    /**
     * Kind 1 always forwards the flag to the sink, whether it is true or false.
     */
    public BooleanCallbackAction(OnBackPressedCallback sink, boolean value) {
        this.kind = 1;
        this.target = sink;
        this.flag = value;
    }

    /**
     * Kind 0 calls the callback only when the flag is true. When it is false, invoke() does nothing.
     */
    public BooleanCallbackAction(Function0 callback, boolean value) {
        this.kind = 0;
        this.flag = value;
        this.target = callback;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                Function0 callback = (Function0) this.target;
                if (flag) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            default:
                ((OnBackPressedCallback) this.target).setEnabled(flag);
                return Unit.INSTANCE;
        }
    }
}
