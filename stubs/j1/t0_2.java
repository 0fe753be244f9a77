package j1;

import java.util.Locale;

/** Stand-in for media3's MimeTypes. */
public final class t0_2 {
    private t0_2() {
    }

    /** normalizeMimeType: the mime type in lower case (null stays null). */
    public static String o(String mimeType) {
        // Only lower-cases, while media3 also maps some alias types to their standard names.
        return mimeType == null ? null : mimeType.toLowerCase(Locale.ROOT);
    }
}
