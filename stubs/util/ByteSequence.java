package util;

import com.google.crypto.tink.util.Bytes;

/** Stand-in for Tink's renamed immutable byte sequence; holds Tink's own Bytes. */
public final class ByteSequence {
    public final Bytes bytes;

    public ByteSequence(Bytes bytes) {
        this.bytes = bytes;
    }
}
