package app.theme;

/**
 * Colours of the setup forms and the missed-calls card (ARGB longs).
 */
public final class AppColors {
    public static final long titleText = 0xFF0D47A1L;
    public static final long headerText = 0xFF0D47A1L;
    public static final long secondaryText = 0xFF5F6368L;
    public static final long mutedText = 0xFF757575L;
    public static final long errorText = 0xFFC62828L;

    private AppColors() {
    }
}
