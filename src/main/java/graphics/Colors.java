package graphics;

/**
 * Colours of the lockdown screen, which is white on a dark red background (ARGB longs).
 */
public final class Colors {
    /**
     * The alpha byte FF makes it fully opaque, and FF FF FF is white.
     */
    public static final long TEXT = 0xFFFFFFFFL;

    private Colors() {
    }
}
