package j1;

import androidx.media3.common.MediaItem;

/** Stand-in for media3's Timeline: one window for the current item with its duration (unset while unknown). */
public final class m1_2 {
    public final MediaItem mediaItem;
    public final long durationMs;

    public m1_2(MediaItem mediaItem, long durationMs) {
        this.mediaItem = mediaItem;
        this.durationMs = durationMs;
    }

    public boolean isEmpty() {
        return mediaItem == null;
    }
}
