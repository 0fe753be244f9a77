package com.google.crypto.tink.shaded.protobuf;

/** Stand-in for protobuf's renamed Schema: e writes a message to a writer, serializedSize measures it. */
public interface i1_2 {
    void e(Object message, Object writer);

    int serializedSize(Object message);
}
