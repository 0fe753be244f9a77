/*
 * Wraps the list it is given without copying it, so later changes to that list show through here;
 * each lookup scans the whole list again.
 */
package app.playback;

import java.util.List;

/** A download's spec: its SpecParams in the order they were added. */
public final class DownloadSpec {
    public final List params;

    public DownloadSpec(List params) {
        this.params = params;
    }

    /** The value of the last param under key, or null when there is none. */
    public final String get(String key) {
        String value = null;
        for (Object param : params) {
            if (((SpecParam) param).key.equals(key)) {
                value = ((SpecParam) param).value;
            }
        }
        return value;
    }
}
