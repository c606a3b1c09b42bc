/*
 * Holds the palette as constant fields. Their values are copied into calling code when that code
 * is built, and several names carry the same value, so changing one leaves its twins unchanged.
 */
package theme;

/**
 * App colours as ARGB longs (androidx.compose.ui.graphics.Color's Java form); text colours are dark enough to read
 * on the white surface. Kotlin wraps them: {@code Color(AppColors.accent)}.
 */
public final class AppColors {
    public static final long primary = 0xFF1565C0L;
    public static final long secondary = 0xFF455A64L;
    public static final long tertiary = 0xFF6A1B9AL;
    /**
     * Same value as primary.
     */
    public static final long accent = 0xFF1565C0L;
    public static final long surfaceColor = 0xFFFFFFFFL;
    public static final long onSurface = 0xFF1C1B1FL;
    public static final long onSurfaceVariant = 0xFF49454FL;
    public static final long textPrimary = 0xFF212121L;
    public static final long textSecondary = 0xFF5F6368L;
    /**
     * Same value as textPrimary; likewise, secondaryText equals textSecondary.
     */
    public static final long bodyText = 0xFF212121L;
    public static final long headerText = 0xFF0D47A1L;
    public static final long secondaryText = 0xFF5F6368L;
    public static final long noticeText = 0xFF37474FL;
    public static final long warningText = 0xFFBF360CL;
    /**
     * error and EmergencyRed are different reds.
     */
    public static final long error = 0xFFC62828L;
    public static final long warning = 0xFFEF6C00L;
    public static final long success = 0xFF2E7D32L;
    /**
     * Same green as success and OkColor.
     */
    public static final long selected = 0xFF2E7D32L;
    public static final long unselected = 0xFF9E9E9EL;
    public static final long EmergencyRed = 0xFFD32F2FL;
    public static final long OkColor = 0xFF2E7D32L;

    /**
     * No instances; every member is static.
     */
    private AppColors() {
    }
}
