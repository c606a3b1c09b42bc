/*
 * Abstract subtype of Tink's AeadParameters that adds no members of its own.
 */
package crypto.aead;

import com.google.crypto.tink.aead.AeadParameters;

public abstract class XChaCha20Poly1305Parameters extends AeadParameters {}
