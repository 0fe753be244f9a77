package app.tasks;

import android.os.Bundle;

import app.playback2.SessionBridge;

/** Stand-in for media3-session's merged controller tasks; kind 21 tells the controller's listener of new session extras. */
public final class TaskRunnable implements Runnable {
    public final SessionBridge controllerImpl;
    public final int kind;
    public final Bundle extras;

    public TaskRunnable(SessionBridge controllerImpl, int kind, Bundle extras) {
        this.controllerImpl = controllerImpl;
        this.kind = kind;
        this.extras = extras;
    }

    @Override
    public void run() {
        if (kind != 21) {
            throw new IllegalStateException("no task of kind " + kind);
        }
        controllerImpl.controller.listener.onExtrasChanged(controllerImpl.controller, extras);
    }
}
