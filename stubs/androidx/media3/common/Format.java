package androidx.media3.common;

import j1.r_2;

/**
 * Stand-in for media3's Format, as read from a manifest: d = language, i = bitrate (-1 when unknown);
 * width and height are -1 when unknown.
 */
public final class Format {
    public final String id;
    public final String label;
    public final String d;
    public final int i;
    public final String codecs;
    public final String sampleMimeType;
    public final int width;
    public final int height;

    public Format(String id, String label, String language, int bitrate, String codecs, String sampleMimeType,
            int width, int height) {
        this.id = id;
        this.label = label;
        this.d = language;
        this.i = bitrate;
        this.codecs = codecs;
        this.sampleMimeType = sampleMimeType;
        this.width = width;
        this.height = height;
    }

    /** The DRM init data of protected content (media3's drmInitData), null for clear content. */
    public r_2 r;
}
