package m8;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Stand-in for Guava's Charsets: c is UTF-8. */
public final class e_2 {
    public static final Charset c = StandardCharsets.UTF_8;

    private e_2() {
    }
}
