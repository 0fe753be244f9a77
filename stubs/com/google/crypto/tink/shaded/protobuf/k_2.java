package com.google.crypto.tink.shaded.protobuf;

import java.util.Arrays;

/** Stand-in for protobuf's renamed ByteString: v is the empty one, m copies a range of an array. */
public abstract class k_2 {
    public static final j_2 v = new j_2(new byte[0]);

    public static k_2 m(byte[] bytes, int offset, int size) {
        return new j_2(Arrays.copyOfRange(bytes, offset, offset + size));
    }

    public abstract int size();
}
