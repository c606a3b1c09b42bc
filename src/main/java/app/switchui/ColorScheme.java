package app.switchui;

/**
 * Colours of the lockdown screen (ARGB longs).
 */
public final class ColorScheme {
    public static final long errorColor = 0xFFFFCDD2L;

    private ColorScheme() {
    }
}
