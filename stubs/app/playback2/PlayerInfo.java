package app.playback2;

/** Stand-in for media3-session's player state snapshot that a controller keeps. */
public final class PlayerInfo {
    public final int volume;

    public PlayerInfo(int volume) {
        this.volume = volume;
    }

    public app.session.PositionSnapshot positionSnapshot;

    /**
     * The copy keeps only the volume, so its playback state goes back to idle.
     */
    public PlayerInfo withPosition(app.session.PositionSnapshot snapshot) {
        PlayerInfo info = new PlayerInfo(volume);
        info.positionSnapshot = snapshot;
        return info;
    }

    /** The player's state (1 idle, 2 buffering, 3 ready, 4 ended). */
    public int playbackState = 1;
}
