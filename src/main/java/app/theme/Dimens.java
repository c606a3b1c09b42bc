package app.theme;

/**
 * Dimensions of the missed-calls card in dp.
 */
public final class Dimens {
    public static final float cardPadding = 16f;
    public static final float itemSpacing = 8f;

    private Dimens() {
    }
}
