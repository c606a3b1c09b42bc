package theme;

/**
 * Spacing steps in dp.
 */
public final class Spacing {
    public static final float small = 8f;
    public static final float medium = 16f;
    public static final float large = 24f;
    public static final float extraLarge = 32f;
    public static final float indicatorSize = 48f;
    /**
     * The space* steps repeat small, medium and large, and add a 4 dp step below them.
     */
    public static final float spaceXSmall = 4f;
    public static final float spaceSmall = 8f;
    public static final float spaceMedium = 16f;
    public static final float spaceLarge = 24f;

    private Spacing() {
    }
}
