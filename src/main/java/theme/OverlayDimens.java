package theme;

/**
 * Dimensions of full-screen overlays in dp.
 */
public final class OverlayDimens {
    /**
     * 24 dp, wider than the 16 dp Dimens.padding used elsewhere.
     */
    public static final float padding = 24f;

    private OverlayDimens() {
    }
}
