package com.google.crypto.tink.shaded.protobuf;

import com.google.protobuf.TextFormat;

/** Stand-in for protobuf's TextFormatEscaper: escapeBytes hands on to protobuf's TextFormat. */
final class TextFormatEscaper {
    private TextFormatEscaper() {
    }

    static String escapeBytes(k_2 bytes) {
        return TextFormat.escapeBytes(((j_2) bytes).x);
    }
}
