package dimens;

/**
 * Dimensions of the router cards in dp.
 */
public final class RouterCardDimens {
    public static final float cardPadding = 16f;
    public static final float itemSpacing = 8f;
    public static final float sectionSpacing = 16f;

    /**
     * Holds constants only, so no instances are made.
     */
    private RouterCardDimens() {
    }
}
