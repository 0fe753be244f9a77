/*
 * Serializable error value holding a numeric code, its message and ErrorInfo details, sent through
 * mainHandler messages.
 */
package player;

import app.playback2.ErrorInfo;

import java.io.Serializable;

public final class PlaybackError implements Serializable {

    public final int code;
    public final String message;
    public final ErrorInfo details;

    public PlaybackError(int internalCode, String externalMessage, ErrorInfo details) {
        this.code = internalCode;
        this.message = externalMessage;
        this.details = details;
    }
}
