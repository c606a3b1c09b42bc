package app.theme;

/**
 * Spacing of the setup forms in dp.
 */
public final class Spacing {
    public static final float Medium = 16f;
    public static final float Large = 24f;

    private Spacing() {
    }
}
