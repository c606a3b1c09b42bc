package app.actions;

// Resets, toggles or consumes a single state holder, depending on the label.
public final class StateResetAction implements ua.a_2 {

    /**
     * Cases 0 and 2 set null, 1 sets "", 3 and 5 toggle a Boolean, 4 and 6 to 8 set false, 9 runs
     * and clears a stored callback, and any other value sets true.
     */
    public final int label;
    public final q0.w0_2 stateHolder;
    public StateResetAction(q0.w0_2 stateHolder, int label) {
        this.label = label;
        this.stateHolder = stateHolder;
    }
    @Override
    public Object a() {
        switch (label) {
            case 0:
                stateHolder.setValue(null);
                return ha.g_2.a;
            case 1:
                stateHolder.setValue("");
                return ha.g_2.a;
            case 2:
                stateHolder.setValue(null);
                return ha.g_2.a;
            case 3:
                q0.w0_2 pendingDeleteState = (q0.w0_2) stateHolder;
                // The holder must already contain a non-null Boolean, or unboxing throws.
                pendingDeleteState.setValue(!((Boolean) pendingDeleteState.getValue()).booleanValue());
                return ha.g_2.a;
            case 4:
                stateHolder.setValue(Boolean.FALSE);
                return ha.g_2.a;
            case 5:
                q0.w0_2 value = (q0.w0_2) stateHolder;
                value.setValue(!((Boolean) value.getValue()).booleanValue());
                return ha.g_2.a;
            case 6:
                stateHolder.setValue(Boolean.FALSE);
                return ha.g_2.a;
            case 7:
                stateHolder.setValue(Boolean.FALSE);
                return ha.g_2.a;
            case 8:
                stateHolder.setValue(Boolean.FALSE);
                return ha.g_2.a;
            case 9:
                q0.w0_2 currentCallback = (q0.w0_2) stateHolder;
                ua.a_2 reset = (ua.a_2) currentCallback.getValue();
                // A missing callback is skipped, but the holder is cleared either way.
                if (reset != null) {
                    reset.a();
                }

                // The holder is cleared after the call, so a callback that stores a new value is
                // overwritten with null.
                currentCallback.setValue(null);
                return ha.g_2.a;
            default:
                stateHolder.setValue(Boolean.TRUE);
                return ha.g_2.a;
        }
    }
}
