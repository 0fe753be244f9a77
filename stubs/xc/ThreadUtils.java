package xc;

import android.os.Looper;

/** Stand-in for Play services' main-thread precondition (also xc.a_2.d and platform.Platform.checkMainThread). */
public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }
}
