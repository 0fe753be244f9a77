package app.playback2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for media3-session's MediaController: its looper and the app's listener. */
public class ServiceController {
    /** The app's listener on a controller. */
    public interface Listener {
        void onCustomCommand(ServiceController controller, MediaRequest command, Bundle args);

        void onExtrasChanged(ServiceController controller, Bundle extras);

        void onStateChanged(ServiceController controller, PlaybackState state);
    }

    public final Handler handler;
    public final Listener listener;

    public ServiceController(Looper looper, Listener listener) {
        this.handler = new Handler(looper);
        this.listener = listener;
    }

    public Looper getLooper() {
        return handler.getLooper();
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public boolean released;
    public boolean accepted;

    /**
     * Only sets the flag; media3's MediaController.release also releases the controller's
     * connection to the session.
     */
    public void release() {
        released = true;
    }

    public void notifyAccepted() {
        accepted = true;
    }

    /** The controller's implementation (its connection to the session) and the session's player it mirrors. */
    public SessionBridge impl;
    public j1.d1_2 player;
    public final java.util.List<Listener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public void verifyApplicationThread() {
        if (Looper.myLooper() != getLooper()) {
            throw new IllegalStateException("MediaController method is called from a wrong thread.");
        }
    }

    public boolean isConnected() {
        return impl != null && impl.isConnected();
    }

    /**
     * These getters skip the thread check that media3's MediaController makes before reading its
     * state.
     */
    public j1.m1_2 getTimeline() {
        return player == null ? new j1.m1_2(null, -9223372036854775807L) : player.getTimeline();
    }

    public int getPlaybackState() {
        return player == null ? 1 : player.a();
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }
}
