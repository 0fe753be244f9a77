package castinternal;

import android.util.Log;

/** Stand-in for the Cast SDK's internal Logger: debug messages are formatted and sent to logcat. */
public final class CastLogger implements logging.LogWriter {
    public final String tag;

    public CastLogger(String tag) {
        this.tag = tag;
    }

    /**
     * Logs on every call, while the Cast SDK's logger drops debug lines unless debug logging is
     * on.
     */
    public void debug(String format, Object... args) {
        Log.d(tag, args.length == 0 ? format : String.format(format, args));
    }

    public void warn(String format, Object... args) {
        Log.w(tag, args.length == 0 ? format : String.format(format, args));
    }

    public String format(String format, Object... args) {
        return args.length == 0 ? format : String.format(format, args);
    }

    public void error(Throwable error, String format, Object... args) {
        Log.e(tag, String.format(format, args), error);
    }
}
