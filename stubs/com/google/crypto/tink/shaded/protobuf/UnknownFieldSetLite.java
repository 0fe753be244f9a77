package com.google.crypto.tink.shaded.protobuf;

/** Stand-in for protobuf's UnknownFieldSetLite: a count, the tags and the values. */
public final class UnknownFieldSetLite {
    public final int a;
    public final int[] b;
    public final Object[] c;

    public UnknownFieldSetLite(int count, int[] tags, Object[] values) {
        a = count;
        b = tags;
        c = values;
    }
}
