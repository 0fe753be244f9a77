package j1;

import androidx.media3.common.MediaItem;

/** Stand-in for media3's Player.PositionInfo: the item and position before or after a discontinuity. */
public final class c1_2 {
    public final MediaItem mediaItem;
    public final long positionMs;

    public c1_2(MediaItem mediaItem, long positionMs) {
        this.mediaItem = mediaItem;
        this.positionMs = positionMs;
    }
}
