/*
 * Holds two checks: a load-time test that the media engine class is on the classpath, and a lookup
 * of the SDK's DownloadItem tag on an engine MediaItem.
 */
package compat;

import app.compat.CharArrayHolder;
import app.drm.DownloadItem;
import androidx.media3.common.MediaItem;

/** Checks that the playback path rests on: the engine is present, and what an engine item plays. */
public final class PlaybackConstants {

    public static final char[] chars = CharArrayHolder.chars;

    private PlaybackConstants() {
    }

    /** Throws when the playback engine is not in the app. */
    public static void ensureLoaded() {
        try {
            // Class.forName also initializes the class; only its absence is turned into an
            // unchecked error.
            Class.forName("androidx.media3.exoplayer.ExoPlayer");
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("ExoPlayer not found", e);
        }
    }

    /** The SDK media behind an engine item, or null for an item the SDK did not tag. */
    public static DownloadItem findDownload(MediaItem item) {
        // Any item whose tag is missing or is not a DownloadItem gives null instead of throwing.
        return item != null && item.b != null && item.b.tag instanceof DownloadItem ? (DownloadItem) item.b.tag : null;
    }
}
