package client;

/** Stand-in for Play services' GoogleApi.Settings; the default one delivers on the main thread. */
public final class ClientCallbacks {
    public static final ClientCallbacks DEFAULT = new ClientCallbacks();
}
