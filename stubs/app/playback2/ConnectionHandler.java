/*
 * Accepted connections are kept in accept order and rejected ones are dropped; a missing or failed
 * controller future reads as null.
 */
package app.playback2;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import connection.ConnectionRequest;

/** Stand-in for media3-session's service side of connecting: keeps the connections it accepted. */
public class ConnectionHandler {
    public final Map<ClientConnection, ConnectionRequest> connected = new LinkedHashMap<>();

    public void completeConnection(ClientConnection connection, ConnectionRequest request, boolean accepted) {
        if (accepted) {
            connected.put(connection, request);
        } else {
            connected.remove(connection);
        }
    }

    /** Attach futures of connections not yet completed. */
    public final Map<ClientConnection, Object> pendingFutures = new HashMap<>();
    public final java.util.HashMap controllerFutures = new java.util.HashMap();
    public PlaybackService service;
    public java.util.concurrent.Executor executor;

    /** Bumped whenever pending connections are dropped, so that older completions are ignored. */
    public int generation;

    /** Whether a connection may complete: it needs a session to connect to. */
    public boolean checkConnection(ClientConnection connection, boolean force) {
        return force || connection.session != null;
    }

    /** The controller built for a connection, once its future has completed; else null. */
    public ServiceController findController(ClientConnection connection) {
        Object future = controllerFutures.get(connection);
        if (!(future instanceof java.util.concurrent.Future) || !((java.util.concurrent.Future) future).isDone()) {
            return null;
        }
        try {
            return (ServiceController) ((java.util.concurrent.Future) future).get();
        } catch (Exception e) {
            return null;
        }
    }
}
