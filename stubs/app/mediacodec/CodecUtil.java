package app.mediacodec;

import java.util.regex.Pattern;

import androidx.media3.common.Format;
/** Stand-in for media3's MediaCodecUtil: codec profile strings and the alternative MIME type of Dolby Vision. */
public final class CodecUtil {
    public static final Pattern PROFILE_PATTERN = Pattern.compile("^\\D?(\\d+)$");

    private CodecUtil() {
    }

    /** Dolby Vision can also be decoded as HEVC or AVC, by its codec string; other formats have none. */
    public static String getAlternativeMimeType(Format format) {
        // E-AC3-JOC audio gets no alternative here, where media3 gives plain E-AC3.
        if (!"video/dolby-vision".equals(format.sampleMimeType) || format.codecs == null) {
            return null;
        }
        if (format.codecs.startsWith("dvhe") || format.codecs.startsWith("dvh1")) {
            return "video/hevc";
        }
        return format.codecs.startsWith("dvav") || format.codecs.startsWith("dva1") ? "video/avc" : null;
    }
}
