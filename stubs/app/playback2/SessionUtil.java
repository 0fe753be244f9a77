package app.playback2;

import com.google.common.util.concurrent.ListenableFuture;

/** Stand-in for media3-session's MediaUtils: releasing a future nobody will read. */
public final class SessionUtil {

    private SessionUtil() {
    }

    /**
     * Only cancels, so a finished future's controller is not released as media3's
     * MediaController.releaseFuture would do.
     */
    public static void releaseFuture(ListenableFuture future) {
        future.cancel(false);
    }
}
