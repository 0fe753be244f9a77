/*
 * A result holds a code, when it completed and an optional value; an error result carries only the
 * code.
 */
package app.playback2;

import android.os.SystemClock;

/** Stand-in for media3-session's library/session result: a result code, its time and its value. */
public final class CallResult {
    public final int code;
    public final long completionTimeMs;
    public final Object params;
    public final Object value;
    public final Object items;
    public final int valueType;

    public CallResult(int code, long completionTimeMs, Object params, Object value, Object items, int valueType) {
        this.code = code;
        this.completionTimeMs = completionTimeMs;
        this.params = params;
        this.value = value;
        this.items = items;
        this.valueType = valueType;
    }

    public static CallResult ofError(int code) {
        return new CallResult(code, SystemClock.elapsedRealtime(), null, null, null, 0);
    }
}
