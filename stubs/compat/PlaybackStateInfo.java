package compat;

/** Stand-in for media-compat's PlaybackStateCompat: the state and position. */
public final class PlaybackStateInfo {
    public final int state;
    public final long positionMs;

    public PlaybackStateInfo(int state, long positionMs) {
        this.state = state;
        this.positionMs = positionMs;
    }
}
