package app.playback2;

/** Stand-in for media3-session's session stub, which holds the session it serves. */
public class SessionHolder {
    public final SessionController session;

    public SessionHolder(SessionController session) {
        this.session = session;
    }

    public final java.util.List<Object[]> dispatched = new java.util.ArrayList<>();

    /** Records the task for the caller, with the player command it needs. */
    public void dispatch(int command, SessionTask task, users.RemoteUser caller, boolean untrusted) {
        dispatched.add(new Object[] {command, task, caller, untrusted});
    }

    /** The connected controllers of the session. */
    public final core.MediaSessionImpl f = new core.MediaSessionImpl();
}
