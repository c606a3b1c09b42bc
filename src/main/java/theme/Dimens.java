package theme;

/**
 * App dimensions in dp (androidx.compose.ui.unit.Dp's Java form). Kotlin wraps them: {@code Dimens.cardPadding.dp}.
 */
public final class Dimens {
    /**
     * padding matches cardPadding and spacingLarge, spacing matches itemSpacing and spacingMedium;
     * each is its own constant.
     */
    public static final float padding = 16f;
    public static final float spacing = 8f;
    public static final float cardPadding = 16f;
    public static final float itemSpacing = 8f;
    public static final float sectionSpacing = 24f;
    public static final float buttonSpacing = 12f;
    public static final float iconSize = 24f;
    public static final float spacingSmall = 4f;
    public static final float spacingMedium = 8f;
    public static final float spacingLarge = 16f;

    private Dimens() {
    }
}
