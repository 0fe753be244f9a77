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

    /** As media3-session's MediaControllerImplBase: its controller, the connection the session accepted and the commands in force. */
    public ServiceController controller;
    public android.os.IInterface sessionBinder;
    public android.os.Bundle sessionOptions;
    public j1.z0_2 sessionCommands;
    public j1.z0_2 playerCommands;
    public j1.z0_2 intersectedCommands;
    public java.util.List customLayout;
    public java.util.List resolvedLayout;
    public final android.os.IBinder.DeathRecipient deathRecipient = () -> controller.release();
    public app.session.SessionTokenInfo token;
    public app.session.SessionTokenInfo connectedToken;
    public final java.util.Set<Integer> pendingSequences = new java.util.HashSet<>();

    public boolean isConnected() {
        return sessionBinder != null;
    }

    /** The commands offered by both the session and the player. */
    public static j1.z0_2 intersectCommands(j1.z0_2 sessionCommands, j1.z0_2 playerCommands) {
        return sessionCommands.intersect(playerCommands);
    }

    /** The session this controller is connected to in the same process, and how the session knows it. */
    public SessionController session;
    public ControllerInfo controllerInfo;
    public SessionCommands availableSessionCommands = SessionCommands.EMPTY;

    public SessionCommands getAvailableCommands() {
        return availableSessionCommands;
    }

    /** The session answers a custom command with a future of its result; -100 when not connected. */
    public com.google.common.util.concurrent.ListenableFuture sendCustomCommand(MediaRequest command, android.os.Bundle args) {
        if (session == null || !isConnected()) {
            return async.CoroutineBuilders.immediate(new app.session.CommandResult(-100));
        }
        return session.dispatchCommand(args, controllerInfo, command);
    }
}
