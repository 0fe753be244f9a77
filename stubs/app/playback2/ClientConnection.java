package app.playback2;

/** Stand-in for media3-session's binder stub that serves one session's controllers. */
public class ClientConnection {
    public final MediaLibraryImpl session;

    public ClientConnection(MediaLibraryImpl session) {
        this.session = session;
    }

    /** The session's player. */
    public PlaybackSession c() {
        return session.playback;
    }
}
