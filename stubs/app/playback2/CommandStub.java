/*
 * Holds the manager of connected controllers.
 */
package app.playback2;

import core.MediaSessionImpl;

/** Stand-in for media3-session's session stub as it answers a controller's question about its commands. */
public class CommandStub {
    public final MediaSessionImpl controllerManager;

    public CommandStub(MediaSessionImpl controllerManager) {
        this.controllerManager = controllerManager;
    }
}
