package core;

import com.google.common.util.concurrent.FutureCallback;

import app.playback2.ConnectionHandler;
import app.session.CommandResult;
import common.Logger2;

/** Stand-in for media3-session's callback on a custom command sent for a notification: failures are logged. */
public final class CommandCallback implements FutureCallback<Object> {
    public final ConnectionHandler handler;
    public final String action;
    public final int kind;

    public CommandCallback(ConnectionHandler handler, String action, int kind) {
        this.handler = handler;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        // This stub warns when the result code is nonzero, unlike media3, whose callback does
        // nothing on success.
        if (result instanceof CommandResult && ((CommandResult) result).resultCode != 0) {
            Logger2.warn("MediaNotificationManager", "custom command " + action + " failed: " + ((CommandResult) result).resultCode);
        }
    }

    @Override
    public void onFailure(Throwable error) {
        Logger2.warn("MediaNotificationManager", "custom command " + action + " failed: " + error);
    }
}
