package profile;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for androidx's async Handler factory: a Handler whose messages are not synchronous barriers' subjects. */
public final class AsyncHandlers {

    private AsyncHandlers() {
    }

    public static Handler create(Looper looper) {
        // API 28 only; androidx's version falls back on older releases.
        return Handler.createAsync(looper);
    }
}
