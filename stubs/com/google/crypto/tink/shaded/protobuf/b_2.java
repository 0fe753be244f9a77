package com.google.crypto.tink.shaded.protobuf;

/** Stand-in for protobuf's renamed message base: a() gives the default instance, f() the wire bytes. */
public abstract class b_2 {
    public abstract b_2 a();

    public abstract byte[] f();

    /** The serialized size as the schema measures it. */
    public int c(i1_2 schema) {
        return schema.serializedSize(this);
    }
}
