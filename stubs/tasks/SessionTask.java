package tasks;

import android.os.Bundle;

import app.playback2.ServiceController;
import app.playback2.SessionCallbackHandler;

/** Stand-in for media3-session's controller notifications; kind 25 tells the listener of new session extras. */
public final class SessionTask implements Runnable {
    public final SessionCallbackHandler owner;
    public final int kind;
    public final Bundle extras;

    public SessionTask(SessionCallbackHandler owner, int kind, Bundle extras) {
        this.owner = owner;
        this.kind = kind;
        this.extras = extras;
    }

    @Override
    public void run() {
        // kind is never read, so every task calls onExtrasChanged with its extras, whatever kind
        // it holds.
        ServiceController controller = owner.session.controller;
        controller.listener.onExtrasChanged(controller, extras);
    }
}
