/*
 * Applies one fixed change to a single MutableState, chosen by kind: clear to null, clear to an
 * empty string, toggle, set false, set true, or run and then clear a stored callback. Kinds 0 and
 * 2 both write null, and kinds 4, 6, 7 and 8 all write false.
 */
package app.actions;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Resets, toggles or consumes a single state holder, depending on the kind.
public final class StateResetAction implements Function0 {

    public final int kind;
    public final MutableState stateHolder;
    public StateResetAction(MutableState stateHolder, int kind) {
        this.kind = kind;
        this.stateHolder = stateHolder;
    }
    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                stateHolder.setValue(null);
                return Unit.INSTANCE;
            case 1:
                stateHolder.setValue("");
                return Unit.INSTANCE;
            case 2:
                stateHolder.setValue(null);
                return Unit.INSTANCE;
            case 3:
                MutableState pendingDeleteState = (MutableState) stateHolder;
                // Toggling unboxes the current value, so the holder must already hold a non-null
                // Boolean; kind 5 has the same requirement.
                pendingDeleteState.setValue(!((Boolean) pendingDeleteState.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 4:
                stateHolder.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                MutableState value = (MutableState) stateHolder;
                value.setValue(!((Boolean) value.getValue()).booleanValue());
                return Unit.INSTANCE;
            case 6:
                stateHolder.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                stateHolder.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                stateHolder.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                // The stored callback runs before the holder is cleared, and a null callback is
                // skipped, so the holder ends up null in both cases.
                MutableState currentCallback = (MutableState) stateHolder;
                Function0 reset = (Function0) currentCallback.getValue();
                if (reset != null) {
                    reset.invoke();
                }

                currentCallback.setValue(null);
                return Unit.INSTANCE;
            default:
                // Any kind outside 0 to 9 sets the holder to true.
                stateHolder.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
