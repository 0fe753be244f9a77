package app.playback2;

/** Stand-in for media3-session's player state snapshot that a controller keeps. */
public final class PlayerInfo {
    public final int volume;

    public PlayerInfo(int volume) {
        this.volume = volume;
    }
}
