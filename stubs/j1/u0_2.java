package j1;

import java.io.IOException;

/** Stand-in for media3's ParserException: a manifest or playlist that cannot be read. */
public final class u0_2 extends IOException {
    public u0_2(String message, Throwable cause) {
        super(message, cause);
    }
}
