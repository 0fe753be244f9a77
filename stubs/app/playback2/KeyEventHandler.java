/*
 * Holds the key target and its pending task.
 */
package app.playback2;

/** Stand-in for media3-session's media-button handler: the session it hands keys to and the key task waiting to run. */
public final class KeyEventHandler {
    public final Object controller;
    public Object pendingTask;

    public KeyEventHandler(Object controller) {
        this.controller = controller;
    }
}
