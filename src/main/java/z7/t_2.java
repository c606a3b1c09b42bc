package z7;

import com.google.crypto.tink.aead.AeadParameters;

/**
 * Base type named by the key manager below as its key class.
 */
public abstract class t_2 extends AeadParameters {}
