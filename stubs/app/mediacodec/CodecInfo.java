package app.mediacodec;

import j1.v_2;

/** Stand-in for media3's MediaCodecInfo: a codec's MIME type and whether it plays a format (by codec string). */
public final class CodecInfo {
    public final String mimeType;
    public final String codecs;

    public CodecInfo(String mimeType, String codecs) {
        this.mimeType = mimeType;
        this.codecs = codecs;
    }

    /** A format with no codec string, or one this codec lists, is supported. */
    public boolean isFormatSupported(v_2 format, boolean strict) {
        return format.codecs == null || (codecs != null && codecs.contains(format.codecs));
    }
}
