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

    public void release() {
        released = true;
    }

    public void notifyAccepted() {
        accepted = true;
    }
}
