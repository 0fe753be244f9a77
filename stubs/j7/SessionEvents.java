package j7;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Stand-in for Play services' TaskExecutors: ANY runs on the main thread. */
public final class SessionEvents {
    public static final Executor ANY = new Handler(Looper.getMainLooper())::post;

    private SessionEvents() {
    }
}
