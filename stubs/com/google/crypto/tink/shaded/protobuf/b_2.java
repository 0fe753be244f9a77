package com.google.crypto.tink.shaded.protobuf;

/** Stand-in for protobuf's renamed message base: a() gives the default instance, f() the wire bytes. */
public abstract class b_2 {
    public abstract b_2 a();

    public abstract byte[] f();
}
