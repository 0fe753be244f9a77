package com.google.crypto.tink.shaded.protobuf;

import java.util.Arrays;

/** Stand-in for protobuf's renamed array-backed ByteString. */
public final class j_2 extends k_2 {
    public final byte[] x;

    public j_2(byte[] bytes) {
        x = bytes;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof j_2 && Arrays.equals(x, ((j_2) other).x);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(x);
    }

    @Override
    public int size() {
        return x.length;
    }

    /** The offset of the first byte in x. */
    public int s() {
        return 0;
    }
}
