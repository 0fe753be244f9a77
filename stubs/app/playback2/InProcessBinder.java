/*
 * Carries one object to a receiver in this process.
 */
package app.playback2;

import android.os.Binder;

/** Stand-in for media3's in-process binder: carries an object to a receiver in the same process. */
public final class InProcessBinder extends Binder {
    public final Object value;

    public InProcessBinder(Object value) {
        this.value = value;
    }
}
