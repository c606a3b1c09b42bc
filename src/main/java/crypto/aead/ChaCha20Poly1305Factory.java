/*
 * Builds a ChaCha20-Poly1305 pair of keystream states from one key, and refuses to run where only
 * FIPS algorithms are allowed. The variant chooses which ChaCha20Cipher form newCipher creates.
 * The constructor creates one instance at counter 1 and one at counter 0.
 */
package crypto.aead;

import com.google.crypto.tink.config.internal.TinkFipsUtil.AlgorithmFipsCompatibility;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

public final class ChaCha20Poly1305Factory extends common.ChaCha20Poly1305Base {
    public final int variant;



    public ChaCha20Poly1305Factory(int variant,byte[] key) throws GeneralSecurityException {
        super(0);
        // Set before the newCipher calls below, which read it.
        this.variant = variant;

        if (!AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.isCompatible()) {
            throw new GeneralSecurityException("Can not use ChaCha20Poly1305 in FIPS-mode.");
        }

        ChaCha20State instance;

        instance = newCipher(1, key);

        this.cipher = instance;
        // The counter-0 instance, made from the same key, goes to macKeyCipher.
        instance = newCipher(0, key);

        this.macKeyCipher = instance;
    }

    @Override
    public final ChaCha20State newCipher(int counter, byte[] key) throws InvalidKeyException {
        switch (variant) {
            case 0:
                return new ChaCha20Cipher(key, counter, 0);
            default:
                return new ChaCha20Cipher(key, counter, 1);
        }
    };
}
