package app.handler;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for media3's postOrRun: runs at once on the handler's own thread, else posts. */
public final class Dispatcher {
    private Dispatcher() {
    }

    public static boolean post(Handler handler, Runnable runnable) {
        // No dead-thread check; media3's postOrRun returns false at once if the looper's thread
        // has died.
        if (handler.getLooper() == Looper.myLooper()) {
            runnable.run();
            return true;
        }
        return handler.post(runnable);
    }
}
