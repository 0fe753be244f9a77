/*
 * Records whether the session is playable and that its controller is connected.
 */
package app.playback2;

import android.os.Bundle;

/**
 * Stand-in for media3-session's notification manager listener on the controller it builds for a
 * session: connected once the controller is ready (no notification is drawn here).
 */
public final class ControllerListener implements ServiceController.Listener {
    public final PlaybackService service;
    public final ClientConnection connection;
    public boolean connected;

    public ControllerListener(PlaybackService service, ClientConnection connection) {
        this.service = service;
        this.connection = connection;
    }

    /**
     * These callbacks do nothing in this stub, whereas media3's notification manager updates its
     * notification on controller events.
     */
    @Override
    public void onCustomCommand(ServiceController controller, MediaRequest command, Bundle args) {
    }

    @Override
    public void onExtrasChanged(ServiceController controller, Bundle extras) {
    }

    @Override
    public void onStateChanged(ServiceController controller, PlaybackState state) {
    }

    /** Whether the session has something to play: a non-empty timeline and a state other than idle. */
    public boolean playable;

    public void setPlayable(boolean playable) {
        this.playable = playable;
    }
}
