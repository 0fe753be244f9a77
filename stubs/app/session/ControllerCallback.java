package app.session;

import app.playback2.SessionBridge;

/** Stand-in for media3-session's task run on a controller's implementation. */
public interface ControllerCallback {
    void runOnController(SessionBridge controllerImpl);
}
