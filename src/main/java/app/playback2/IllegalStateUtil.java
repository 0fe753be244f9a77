/*
 * Forwards IllegalStateException classification to IllegalStateChecks.
 */
package app.playback2;

import app.transport.IllegalStateChecks;

public abstract class IllegalStateUtil {

    public static boolean isTransientError(IllegalStateException e) {
        return IllegalStateChecks.isTransient(e);
    }
}
