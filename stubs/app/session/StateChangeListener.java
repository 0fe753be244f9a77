package app.session;

import app.concurrent.AsyncResult;
import app.playback2.ControllerInfo;
import app.playback2.SessionController;

/** Stand-in for media3-session's session task: run on the session for a controller's numbered request. */
public interface StateChangeListener {
    AsyncResult execute(SessionController sessionImpl, ControllerInfo controller, int sequence);
}
