package com.google.crypto.tink.shaded.protobuf;

import java.io.IOException;

/** Stand-in for protobuf's renamed InvalidProtocolBufferException. */
public class g0_2 extends IOException {
    public g0_2(String message, Throwable cause) {
        super(message, cause);
    }
}
