package theme;

/**
 * Colours of lists, titles and dialogs (ARGB longs).
 */
public final class ColorScheme {
    /**
     * Same value as AppColors.accent; the two are separate constants and change independently.
     */
    public static final long accent = 0xFF1565C0L;
    public static final long secondaryAccent = 0xFF00838FL;
    public static final long titleColor = 0xFF0D47A1L;
    public static final long listHeaderColor = 0xFF212121L;
    public static final long listItemColor = 0xFF424242L;

    private ColorScheme() {
    }
}
