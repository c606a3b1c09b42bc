package graphics;

/**
 * Colours of the warning and dialog cards (ARGB longs).
 */
public final class WarningCardColors {
    /**
     * All three lead with alpha byte FF, so they are fully opaque.
     */
    public static final long contentColor = 0xFFB71C1CL;
    public static final long light = 0xFFFFFFFFL;
    public static final long muted = 0xFF757575L;

    private WarningCardColors() {
    }
}
