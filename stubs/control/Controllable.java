package control;

/** Stand-in for a renamed media-engine lifecycle callback. */
public interface Controllable {
    void onStopped();
}
