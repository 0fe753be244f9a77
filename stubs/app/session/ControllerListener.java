package app.session;

/** Stand-in for media3-session's controller listener as it is told that its controller was released. */
public interface ControllerListener {
    void onReleased();
}
