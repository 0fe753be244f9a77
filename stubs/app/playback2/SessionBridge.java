package app.playback2;

/** Stand-in for media3-session's controller side: its callback stub, its player state and the session id. */
public class SessionBridge {
    public final IControllerListener stub;
    public PlayerInfo state;
    public final int sessionId;

    public SessionBridge(IControllerListener stub, PlayerInfo state, int sessionId) {
        this.stub = stub;
        this.state = state;
        this.sessionId = sessionId;
    }
}
