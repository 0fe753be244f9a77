package app.playback2;

/** Stand-in for media3-session's legacy session stub, which hands custom commands on to the session. */
public final class SessionCommandHandler {
    public static final int version = 1;

    public final SessionController session;

    public SessionCommandHandler(SessionController session) {
        this.session = session;
    }

    /** The custom layout last published to legacy controllers. */
    public java.util.List publishedLayout;

    /** Publishes the player's state to legacy controllers: its custom layout. */
    public void R(PlaybackSession player) {
        publishedLayout = player.f;
    }
}
