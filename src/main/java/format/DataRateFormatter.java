/*
 * Helpers for the player controls: render millisecond times as clock text, and find the
 * ClippedMedia attached to an engine MediaItem.
 */
package format;

import app.drm.DownloadItem;
import compat.PlaybackConstants;
import androidx.media3.common.MediaItem;
import playback.ClippedMedia;

import java.util.Locale;

/** Formats media times for the player controls. */
public final class DataRateFormatter {
    private DataRateFormatter() {
    }

    /** Milliseconds as "mm:ss", or "h:mm:ss" from one hour on; a negative time shows as "00:00". */
    public static String format(int millis) {
        // Negative input is clamped to zero before dividing. For example, 3723000 ms is 3723 s,
        // which has 1 hour and so prints "1:02:03".
        long seconds = Math.max(0, millis) / 1000L;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        // Below one hour minutes are shown unwrapped; 3599999 ms prints "59:59".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The SDK media an engine item plays, or null for an untagged item. */
    public static ClippedMedia clipOf(MediaItem item) {
        DownloadItem tag = PlaybackConstants.findDownload(item);
        // The cast assumes that a tagged item's media is a ClippedMedia.
        return tag == null ? null : (ClippedMedia) tag.media;
    }
}
