package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Stand-in for the media engine's renamed charset constants. */
public final class Encodings {
    public static final Charset TEXT_CHARSET = StandardCharsets.UTF_8;

    private Encodings() {
    }
}
