package core;

import com.google.crypto.tink.shaded.protobuf.j_2;
import com.google.crypto.tink.shaded.protobuf.k_2;

import com.google.protobuf.TextFormat;

/** Stand-in for protobuf's renamed text escaper (escapeBytes hands on to protobuf's TextFormat), and for data binding's mapper base under the same name. */
public class PlaybackError {
    public PlaybackError() {
    }

    public static String escapeBytes(k_2 bytes) {
        return TextFormat.escapeBytes(((j_2) bytes).x);
    }
}
