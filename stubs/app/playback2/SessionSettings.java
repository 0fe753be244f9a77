package app.playback2;

/** Stand-in for media3-session's renamed library version constant. */
public final class SessionSettings {
    public static final int level = 1;

    private SessionSettings() {
    }
}
