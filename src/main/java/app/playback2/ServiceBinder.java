/*
 * Binder that exposes a PlaybackService instance through a public field to local callers.
 */
package app.playback2;

import android.os.Binder;

public final class ServiceBinder
extends Binder {
    public final PlaybackService service;

    public ServiceBinder(PlaybackService playbackService) {
        super();
        this.service = playbackService;
    }
}
