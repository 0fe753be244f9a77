/*
 * Connecting and custom commands are handed straight to the session's callback.
 */
package app.playback2;

/** Stand-in for media3-session's binder stub that serves one session's controllers. */
public class ClientConnection {
    public final MediaLibraryImpl session;

    /** The session's callback, told what its controllers ask. */
    public r1_2 callback;

    public ClientConnection(MediaLibraryImpl session) {
        this.session = session;
    }

    public ClientConnection(MediaLibraryImpl session, r1_2 callback) {
        this.session = session;
        this.callback = callback;
    }

    /** A controller connects: the callback decides the commands that it may send. */
    public ConnectionResult connect(ControllerInfo controller) {
        return callback.c(this, controller);
    }

    /** A controller (e.g. a notification button) sends a custom command to the callback. */
    public com.google.common.util.concurrent.ListenableFuture sendCustomCommand(MediaRequest command) {
        return callback.n(this, command);
    }

    /** The session's player. */
    public PlaybackSession c() {
        return session.playback;
    }
}
