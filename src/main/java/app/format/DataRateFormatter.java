/*
 * Static helpers only, since the private constructor allows no instances. Text lookup goes to the
 * shared PreCacheManager and size text to StorageStats. Decoder checks first map the format's
 * codec string to a decoder MIME type, then ask the platform's MediaCodecList.
 */
package app.format;

import android.content.Context;

import app.localization.PreCacheManager;
import app.player.StorageStats;
import androidx.media3.common.Format;

/** Texts of the player's sheets: localized strings, and the size that a bitrate makes over a duration. */
public final class DataRateFormatter {
    private DataRateFormatter() {
    }

    /** The localized string under key, or else the packaged string resource. */
    public static String getLocalizedString(int resId, Context context, String key) {
        // The packaged resource is read on every call, even when a localized text exists, because
        // it is passed as the fallback.
        return PreCacheManager.getInstance(context).getString(key, context.getString(resId));
    }

    /** The size of bitrate bits per second over durationMs, e.g. 2,000,000 over 60,000 ms gives "14.0 MB". */
    public static String formatSize(long bitrate, long durationMs) {
        // Integer division by 8 happens first, so bits short of a whole byte drop: a bitrate of 12
        // counts as 1 byte per second.
        return StorageStats.formatSize(bitrate / 8 * durationMs / 1000);
    }

    /**
     * Whether the device has a decoder for a video format: the decoder's MIME type comes from the
     * codec string (avc1 gives video/avc), else from the format; the size must fit when known.
     */
    public static boolean isSupported(Context context, Format format) {
        String mimeType = videoMimeType(format.codecs, format.sampleMimeType);
        // With no decoder type to look for, the format is not ruled out.
        if (mimeType == null) {
            return true;
        }
        // REGULAR_CODECS lists only codecs suited to regular buffer-to-buffer work; the first
        // matching decoder that fits ends the search.
        for (android.media.MediaCodecInfo info : new android.media.MediaCodecList(android.media.MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mimeType)) {
                    android.media.MediaCodecInfo.VideoCapabilities video = info.getCapabilitiesForType(type).getVideoCapabilities();
                    // Unknown width or height, or a decoder without video capabilities, counts as
                    // a fit; a size that fails lets the scan go on to other decoders.
                    if (format.width <= 0 || format.height <= 0 || video == null || video.isSizeSupported(format.width, format.height)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static String videoMimeType(String codecs, String sampleMimeType) {
        // Prefixes are compared in lower case without surrounding spaces, so " AVC1.64001F" still
        // gives video/avc.
        String codec = codecs == null ? "" : codecs.trim().toLowerCase(java.util.Locale.ROOT);
        if (codec.startsWith("avc1") || codec.startsWith("avc3")) {
            return "video/avc";
        }
        if (codec.startsWith("hev1") || codec.startsWith("hvc1")) {
            return "video/hevc";
        }
        if (codec.startsWith("vp09") || codec.startsWith("vp9")) {
            return "video/x-vnd.on2.vp9";
        }
        if (codec.startsWith("vp08") || codec.startsWith("vp8")) {
            return "video/x-vnd.on2.vp8";
        }
        if (codec.startsWith("av01")) {
            return "video/av01";
        }
        // A container type (video/mp4) names no decoder.
        return sampleMimeType == null || sampleMimeType.equals("video/mp4") || sampleMimeType.equals("video/webm") ? null : sampleMimeType;
    }
}
