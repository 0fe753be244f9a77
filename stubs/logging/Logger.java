package logging;

import android.util.Log;

/** Stand-in for WorkManager's Logger: debug lines go to logcat. */
public final class Logger {
    private static final Logger INSTANCE = new Logger();

    public static Logger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        // Always writes to logcat, whereas WorkManager's logger drops lines below its set level,
        // which is INFO by default.
        Log.d(tag, message);
    }
}
