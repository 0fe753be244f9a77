package app.playback2;

/** Stand-in for media3-session's session stub, which holds the session it serves. */
public class SessionHolder {
    public final SessionController session;

    public SessionHolder(SessionController session) {
        this.session = session;
    }
}
