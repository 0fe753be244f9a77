package app.mediacodec;

import androidx.media3.common.Format;
/** Stand-in for media3's MediaCodecInfo: a codec's MIME type and whether it plays a format (by codec string). */
public final class CodecInfo {
    public final String mimeType;
    public final String codecs;

    public CodecInfo(String mimeType, String codecs) {
        this.mimeType = mimeType;
        this.codecs = codecs;
    }

    /** A format with no codec string, or one this codec lists, is supported. */
    public boolean isFormatSupported(Format format, boolean strict) {
        // Only a substring test; media3 also checks profile, level, size and audio limits.
        return format.codecs == null || (codecs != null && codecs.contains(format.codecs));
    }
}
