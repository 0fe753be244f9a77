package util;

import android.util.Log;

/** Stand-in for media3's Log: warnings go to logcat with the throwable's stack trace. */
public final class LogUtil {
    private LogUtil() {
    }

    public static void warn(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
