package app.actions;

// Runs a callback when the flag is set, or passes the flag on to the target.
public final class BooleanCallbackAction implements ua.a_2 {

    public final boolean flag;
    public final int label;
    public final Object target;

    /**
     * Label 1 always forwards the flag to the sink, whether it is true or false.
     */
    public BooleanCallbackAction(d.e_2 sink, boolean value) {
        this.label = 1;
        this.target = sink;
        this.flag = value;
    }

    /**
     * Label 0 calls the callback only when the flag is true. When it is false, a() does nothing.
     */
    public BooleanCallbackAction(ua.a_2 callback, boolean value) {
        this.label = 0;
        this.flag = value;
        this.target = callback;
    }

    @Override
    public Object a() {
        switch (label) {
            case 0:
                ua.a_2 callback = (ua.a_2) this.target;
                if (flag) {
                    callback.a();
                }
                return ha.g_2.a;
            default:
                ((d.e_2) this.target).f(flag);
                return ha.g_2.a;
        }
    }
}
