package notify;

import app.playback2.PlaybackService;

/** Stand-in for media3-session's session listener that the service sets on each session it serves. */
public final class ServiceListener {
    public final PlaybackService service;

    public ServiceListener(PlaybackService service) {
        this.service = service;
    }
}
