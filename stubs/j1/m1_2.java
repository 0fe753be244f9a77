package j1;

/** Stand-in for media3's Timeline: one window for the current item with its duration (unset while unknown). */
public final class m1_2 {
    public final o0_2 mediaItem;
    public final long durationMs;

    public m1_2(o0_2 mediaItem, long durationMs) {
        this.mediaItem = mediaItem;
        this.durationMs = durationMs;
    }

    public boolean isEmpty() {
        return mediaItem == null;
    }
}
