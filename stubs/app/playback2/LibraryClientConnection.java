/*
 * A library session's binder stub.
 */
package app.playback2;

/** Stand-in for media3-session's binder stub of a library session. */
public final class LibraryClientConnection extends ClientConnection {
    public LibraryClientConnection(MediaLibraryImpl session) {
        super(session);
    }
}
