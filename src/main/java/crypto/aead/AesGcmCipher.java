/*
 * Wraps a raw AES key for GCM use after a FIPS compatibility check and a key-size check, and
 * builds the algorithm parameter spec for a given IV. The constructor throws before storing
 * anything if either check fails. The static helper picks the spec type from the runtime vendor
 * and the Android SDK level.
 */
package crypto.aead;

import android.os.Build;

import com.google.crypto.tink.config.internal.TinkFipsUtil.AlgorithmFipsCompatibility;
import com.google.crypto.tink.subtle.Validators;

import java.security.GeneralSecurityException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Objects;

import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesGcmCipher {
    public final SecretKeySpec keySpec;
    /**
     * Always true once the constructor returns, since a failed check throws before it is set.
     */
    public final boolean initialized;

    public AesGcmCipher(final byte[] key) throws GeneralSecurityException {

        if (!AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.isCompatible()) {
            throw new GeneralSecurityException("Can not use AES-GCM in FIPS-mode, as BoringCrypto module is not available.");
        }
        // A null key fails here with NullPointerException; a length the validator rejects throws
        // before the key is wrapped.
        Validators.validateAesKeySize(key.length);
        this.keySpec = new SecretKeySpec(key, "AES");
        this.initialized = true;
    }

    // Android API 19 and older get an IvParameterSpec instead of a GCMParameterSpec.
    public static AlgorithmParameterSpec gcmParameterSpec(byte[] iv) {
        int len = iv.length;
        if ("The Android Project".equals(System.getProperty("java.vendor"))) {
            Integer sdkInt;
            if (!Objects.equals(System.getProperty("java.vendor"), "The Android Project")) {
                sdkInt = null;
            } else {
                sdkInt = Build.VERSION.SDK_INT;
            }
            // On SDK 19 the result is an IvParameterSpec over the whole IV; on SDK 21 the GCM spec
            // below is used.
            if ((sdkInt != null ? sdkInt.intValue() : -1) <= 19) {
                return new IvParameterSpec(iv, 0, len);
            }
        }
        // Non-Android runtimes and newer Android levels get a 128-bit authentication tag, with the
        // full IV taken from offset 0.
        return new GCMParameterSpec(128, iv, 0, len);
    }
}
