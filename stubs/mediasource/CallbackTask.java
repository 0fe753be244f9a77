package mediasource;

import app.playback2.ClientConnection;
import app.playback2.ConnectionHandler;
import app.playback2.ControllerListener;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

/**
 * Stand-in for media3-session's merged callbacks; kind 5 follows a controller being built for a
 * session: once built its listener is connected, and a failed build forgets the connection.
 */
public final class CallbackTask implements Runnable {
    public final ConnectionHandler handler;
    public final ListenableFuture result;
    public final ControllerListener listener;
    public final ClientConnection connection;
    public final int kind;

    public CallbackTask(ConnectionHandler handler, ListenableFuture result, ControllerListener listener, ClientConnection connection, int kind) {
        this.handler = handler;
        this.result = result;
        this.listener = listener;
        this.connection = connection;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 5) {
            throw new IllegalStateException("no callback of kind " + kind);
        }
        try {
            result.get();
            listener.connected = true;
        } catch (ExecutionException | InterruptedException | RuntimeException e) {
            handler.controllerFutures.remove(connection);
        }
    }
}
