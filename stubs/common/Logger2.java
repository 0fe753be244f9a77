/*
 * Messages go straight to android.util.Log with no level check, unlike media3's Log, whose
 * settable level can drop them.
 */
package common;

import android.util.Log;

/** Stand-in for media3's Log. */
public final class Logger2 {

    private Logger2() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
