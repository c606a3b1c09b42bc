package theme;

/**
 * Dimensions of full-screen overlays in dp.
 */
public final class MenuDimens {
    public static final float fillModifier = 24f;

    private MenuDimens() {
    }
}
