package app.playback2;

/** Stand-in for media3-session's legacy library stub: its library session and the session that knows each controller's commands. */
public final class ServiceConnector {
    public final SessionController connections;
    public final MediaLibraryImpl sessionImpl;

    public ServiceConnector(SessionController connections, MediaLibraryImpl sessionImpl) {
        this.connections = connections;
        this.sessionImpl = sessionImpl;
    }
}
