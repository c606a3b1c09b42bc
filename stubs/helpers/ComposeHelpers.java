// Stand-in for compose-ui's composite-key-hash update (the inlined Updater.set), whose real member is not
// callable from Java.
package helpers;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    /** Stores {@code rememberedHash} and applies {@code block} with {@code hash}; callers guard it. */
    public static void setCompositeKeyHash(int rememberedHash, Composer composer, int hash, Function2 block) {
        // Stores and applies unconditionally, unlike Compose's Updater.set, which skips unchanged
        // values.
        composer.updateRememberedValue(rememberedHash);
        composer.apply(hash, block);
    }
}
