// Stand-in for the R8 outline of the composite-key-hash update (compose-ui's inlined Updater.set), whose real
// member is not callable from Java.
package helpers;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    /** Stores {@code rememberedHash} and applies {@code block} with {@code hash}; callers guard it. */
    public static void setCompositeKeyHash(int rememberedHash, Composer composer, int hash, Function2 block) {
        composer.updateRememberedValue(rememberedHash);
        composer.apply(hash, block);
    }
}
