package app.playback2;

/** Stand-in for media3-session's operation that a controller's call runs on the session. */
public interface SessionOperation {
    void applyToSession(ControllerInfo controllerInfo);
}
