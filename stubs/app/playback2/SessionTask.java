package app.playback2;

/** Stand-in for media3-session's legacy session task of a kind, sent through the session stub. */
public final class SessionTask {
    public final SessionHolder holder;
    public final int kind;

    public SessionTask(SessionHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }
}
