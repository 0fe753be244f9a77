package androidx.media3.common;

import java.io.IOException;

/** Stand-in for media3's ParserException: a manifest or playlist that cannot be read. */
public final class ParserException extends IOException {
    public ParserException(String message, Throwable cause) {
        super(message, cause);
    }
}
