package graphics;

/**
 * Base colour of the disclaimer and permission texts (ARGB long).
 */
public final class TextColors {
    /**
     * The alpha byte FF makes it opaque, and RGB 21 21 21 is a dark grey.
     */
    public static final long baseColor = 0xFF212121L;

    private TextColors() {
    }
}
