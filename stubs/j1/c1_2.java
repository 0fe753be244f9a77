package j1;

/** Stand-in for media3's Player.PositionInfo: the item and position before or after a discontinuity. */
public final class c1_2 {
    public final o0_2 mediaItem;
    public final long positionMs;

    public c1_2(o0_2 mediaItem, long positionMs) {
        this.mediaItem = mediaItem;
        this.positionMs = positionMs;
    }
}
