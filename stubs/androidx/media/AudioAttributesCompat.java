package androidx.media;

/** Stand-in for media-compat's AudioAttributesCompat: b is its legacy-stream flag. */
public final class AudioAttributesCompat {
    public static int b;

    private AudioAttributesCompat() {
    }
}
