/*
 * Builds four XChaCha20Poly1305 serialization helpers once, in the static initializer. The
 * parameters and key serializers are bound to their classes, and the two parsers to the key type
 * URL.
 */
package crypto.aead;

import com.google.crypto.tink.aead.XChaCha20Poly1305Key;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.Util;
import com.google.crypto.tink.util.Bytes;

public abstract class XChaCha20Poly1305ProtoSerialization {
    /**
     * All four fields are assigned only in the static block below, so they are set before any
     * caller can read them.
     */
    public static final ParametersSerializer PARAMETERS_SERIALIZER;
    public static final ParametersParser PARAMETERS_PARSER;
    public static final KeySerializer KEY_SERIALIZER;
    public static final KeyParser KEY_PARSER;

    // Serialization helpers bound to the XChaCha20Poly1305 key type URL
    static {
        // Converted once and passed to both parsers, so both match on the same type URL.
        Bytes typeUrl = Util.toBytesFromPrintableAscii("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key");
        PARAMETERS_SERIALIZER = new ParametersSerializer(XChaCha20Poly1305Parameters.class);
        PARAMETERS_PARSER = new ParametersParser(typeUrl);
        KEY_SERIALIZER = new KeySerializer(XChaCha20Poly1305Key.class);
        k1.d_2 keyFormat = new k1.d_2(26);
        KEY_PARSER = new KeyParser(typeUrl, keyFormat);
    }
}
