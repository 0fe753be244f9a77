/*
 * A custom action name and its extras.
 */
package app.playback2;

import android.os.Bundle;

/** Stand-in for media3-session's SessionCommand: a custom action name and its extras. */
public final class MediaRequest {
    public final String customAction;
    public final Bundle extras;

    public MediaRequest(String customAction, Bundle extras) {
        this.customAction = customAction;
        this.extras = extras;
    }

    /** The command's code: 0 for a custom command, which the action names. */
    public int commandCode;
}
