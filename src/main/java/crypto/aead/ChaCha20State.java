/*
 * Combines a ChaCha20 keystream routine with an abstract set of protobuf-style field readers.
 * chachaBlock turns a nonce and a block counter into one 64-byte little-endian block, using the
 * subclass's unpackIntArray for the initial state and ChaCha20Util to convert and shuffle it.
 * xorKeystream applies successive blocks, starting at the counter field. The other abstract
 * methods read tags, varints, fixed-width numbers, strings and bytes and manage limits; zigzag
 * helpers and an ArrayDecoder factory sit alongside them.
 */
package crypto.aead;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.CodedInputStream.ArrayDecoder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.util.List;

import model.MessageState;
import model.ViewState;

import refs.StateRef;

public abstract class ChaCha20State {
    /**
     * Base block counter: block i in xorKeystream uses counter + i, and nothing in this class
     * changes it.
     */
    public int counter;

    public Object state;

    public ChaCha20State(int counter) {
        this.counter = counter;
    }

    /**
     * Empty hooks that subclasses may override.
     */
    public void onReset() {
    }

    public void onAttach(ViewState viewModel) {
    }

    public abstract boolean isAtEnd();

    public abstract int readTag();

    public abstract int readInt32();

    public abstract int readEnum();

    // Required nonce length in bytes.
    public abstract int getNonceLength();

    // Zigzag decoding of a 32-bit value.
    public static int decodeZigZag32(int n) {
        // For n = 3 this gives 1 ^ -1 = -2, and for n = 4 it gives 2, so even inputs map to
        // non-negative values and odd inputs to negative ones.
        return (n >>> 1) ^ -(n & 1);
    }

    public abstract long readInt64();

    public abstract int readUInt32();

    public abstract boolean readBool();

    public abstract String readStringRequireUtf8();

    public abstract String readString();

    public abstract MessageState mergeMessage(final MessageState messageState,
                                      final List extensions);

    public abstract StateRef mergeFrom(final ViewState viewModel,
                                  final StateRef statePtr);

    // Zigzag decoding of a 64-bit value.
    public static long decodeZigZag64(long n) {
        // Same mapping on 64 bits: n = 1 gives 0 ^ -1 = -1.
        return (n >>> 1) ^ -(n & 1);
    }

    public abstract float readFloat();

    public abstract double readDouble();

    // Computes one 64-byte keystream block for the given counter and nonce.
    public ByteBuffer chachaBlock(int counter,
                                  byte[] nonce) {
        int[] state = ChaCha20Util.toIntArray(nonce);

        // The subclass places the nonce words and the counter into the working state.
        int[] x = unpackIntArray(state, counter);
        int[] initialX = x.clone(); // x[] is rotated, initialX[] is original

        // Shuffled in place; only x changes, so initialX stays available for the addition below.
        ChaCha20Util.shuffleState(x);

        // Adds back the original words one by one; int overflow wraps modulo 2^32.
        for (int i = 0; i < x.length; i++) {
            x[i] += initialX[i];
        }

        ByteBuffer output = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        // Writes exactly 16 words through an int view, so the byte buffer's position stays 0 and
        // the whole block can be read from its start.
        output.asIntBuffer().put(x, 0, 16);

        return output;
    }

    // XORs the input with the keystream into the output, one block per counter value.
    public void xorKeystream(byte[] nonce,
                      ByteBuffer input,
                      ByteBuffer output) throws GeneralSecurityException {
        // A wrong nonce length throws before any output is written.
        if (nonce.length != getNonceLength()) {
            throw new GeneralSecurityException("The nonce length (in bytes) must be " + getNonceLength());
        }

        int remaining = input.remaining();
        // For 100 input bytes this gives 2 blocks, of 64 bytes and then 36. For 128 bytes it gives
        // 3, the last XORing 0 bytes, and an empty input runs one block of 0 bytes.
        int nBlocks = (remaining / 64) + 1;

        for (int i = 0; i < nBlocks; i++) {
            // Each call starts from the same base counter, because the field is only read here.
            ByteBuffer block = chachaBlock(counter + i, nonce);
            if (i == (nBlocks - 1)) {  // last block?
                com.google.crypto.tink.subtle.Bytes.xor(output, input, block, remaining % 64);
            } else {
                com.google.crypto.tink.subtle.Bytes.xor(output, input, block, 64);
            }
        }
    }

    public static ArrayDecoder newCodedInputStream(byte[] buf, final int off, final int len, final boolean bufferIsImmutable) {
        ArrayDecoder cis = new ArrayDecoder(buf, off, len, bufferIsImmutable);

        // Any InvalidProtocolBufferException from q(len) is rethrown unchecked as
        // IllegalArgumentException, keeping it as the cause.
        try {
            cis.q(len);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalArgumentException(e);
        }

        return cis;
    }

    public abstract ByteString readBytes();

    public abstract long readFixed64();

    public abstract long readRawVarint64();

    public abstract long readSFixed64();

    public abstract int readRawVarint32();

    public abstract int readFixed32();

    public abstract void checkLastTagWas(final int value) throws InvalidProtocolBufferException;

    public abstract long readUInt64();

    // Builds the initial block state from the nonce words and the block counter.
    public abstract int[] unpackIntArray(int[] intArray,
                                            int off);

    public abstract int readSFixed32();

    public abstract int readSInt32();

    public abstract int pushLimit(int byteLimit) throws InvalidProtocolBufferException;

    public abstract void resetSizeCounter(int sizeCounterInt);

    /**
     * Leaves counter at 0.
     */
    public ChaCha20State() {
    }
}
