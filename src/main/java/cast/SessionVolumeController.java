/*
 * Maps the seek bar's integer positions to a cast session's volume in steps of 0.05, with 20 steps
 * spanning 0.0 to 1.0. setVolume sends a volume request through the session's media client,
 * getVolumeLevel reads the client's volume back as a step, and start and stop add and remove a
 * VolumeUpdateTask on the session's listeners so session updates refresh the bar.
 */
package cast;

import kotlin.jvm.internal.Intrinsics;

import media.RemoteMediaClient;
import media.VideoPlayer;

import volume.VolumeController;

import castframework.CastSession;

import connection.RequestBuilder;

import xc.ThreadUtils;

public final class SessionVolumeController extends VolumeController
{
    public final CastSession session;
    public final double volumeStep;
    public final int volumeSteps;
    public final VolumeUpdateTask observer;

    public SessionVolumeController(final CastSession session, final CastVolumeController castVolumeController) {
        super(castVolumeController);
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(castVolumeController, "listener");
        this.session = session;
        this.volumeStep = 0.05;
        this.volumeSteps = 20;
        this.observer = new VolumeUpdateTask(this);
    }

    @Override
    public final void setVolume(final int position) {
        // Position 20 gives 20 × 0.05 = 1.0; position 10 gives 0.5.
        final double volume = position * this.volumeStep;
        final CastSession session = this.session;
        ThreadUtils.checkMainThread();
        final RemoteMediaClient remoteMediaClient = session.getMediaClient();
        // With no media client or no active media session the call does nothing.
        if (remoteMediaClient != null && remoteMediaClient.hasSession()) {
            if (Double.isInfinite(volume) || Double.isNaN(volume)) {
                throw new IllegalArgumentException("Volume cannot be " + volume);
            }
            final RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.executor = new VideoPlayer(remoteMediaClient, volume);
            requestBuilder.featureId = 8411;
            remoteMediaClient.sendRequest(1, requestBuilder.build());
        }
    }

    public final int getVolumeLevel() {
        final CastSession session = this.session;
        ThreadUtils.checkMainThread();
        final RemoteMediaClient remoteMediaClient = session.getMediaClient();
        double volume = 0.0;
        if (remoteMediaClient != null && remoteMediaClient.hasSession()) {
            // State is refreshed before the volume field is read; without a client the level stays
            // 0.
            remoteMediaClient.refreshState();
            volume = remoteMediaClient.volume;
        }
        // The cast truncates toward zero; a volume of 1.0 gives 20, matching volumeSteps as the
        // bar maximum.
        return (int)(volume / this.volumeStep);
    }

    /**
     * Pushes the current level before registering the observer, so the bar is right even before
     * the first session update.
     */
    @Override
    public final void start() {
        ((CastVolumeController) this.listener).updateProgress(this.getVolumeLevel(), this.volumeSteps);
        final CastSession session = this.session;
        ThreadUtils.checkMainThread();
        final VolumeUpdateTask observer = this.observer;
        if (observer != null) {
            session.listeners.add(observer);
        }
    }

    @Override
    public final void stop() {
        final CastSession session = this.session;
        ThreadUtils.checkMainThread();
        final VolumeUpdateTask observer = this.observer;
        if (observer != null) {
            session.listeners.remove(observer);
        }
    }
}
