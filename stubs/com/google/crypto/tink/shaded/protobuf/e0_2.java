package com.google.crypto.tink.shaded.protobuf;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Stand-in for protobuf's renamed Internal helpers: a is the UTF-8 charset. */
public final class e0_2 {
    public static final Charset a = StandardCharsets.UTF_8;

    private e0_2() {
    }
}
