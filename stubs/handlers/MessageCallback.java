package handlers;

import android.os.Handler;
import android.os.Message;

import app.playback2.ServiceController;
import app.playback2.SessionCallbackHandler;
import app.playback2.SessionHost;

/** Stand-in for media3-session's handler callbacks; kind 4 publishes a legacy controller's coalesced state (message 1). */
public final class MessageCallback implements Handler.Callback {
    public final int kind;
    public final Object owner;

    public MessageCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 1) {
            return false;
        }
        SessionHost host = ((SessionCallbackHandler) owner).session;
        ServiceController controller = host.controller;
        controller.listener.onStateChanged(controller, host.state);
        return true;
    }
}
