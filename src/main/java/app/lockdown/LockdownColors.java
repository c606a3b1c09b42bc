package app.lockdown;

/**
 * Colours of the lockdown screen (ARGB longs).
 */
public final class LockdownColors {
    public static final long errorColor = 0xFFFFCDD2L;

    private LockdownColors() {
    }
}
