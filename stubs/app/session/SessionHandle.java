package app.session;

/** Stand-in for media3-session's MediaSession as the app's callback sees it. */
public final class SessionHandle {
    public final String id;

    public SessionHandle(String id) {
        this.id = id;
    }
}
