/*
 * A Serializable description of an error; every field except silent is fixed at construction, and
 * silent starts false.
 */
package app.playback2;

import java.io.Serializable;

/**
 * What is known about the cause of an error: the HTTP status (-1 when none), the kind of failure,
 * the URL involved and a message or stack trace. A silent error is not passed on to the player.
 */
public final class ErrorInfo implements Serializable {

    public final int httpCode;
    public final String type;
    public final String url;
    public final String message;
    public boolean silent;

    public ErrorInfo(int httpCode, String type, String url, String message) {
        this.httpCode = httpCode;
        this.type = type;
        this.url = url;
        this.message = message;
    }

    @Override
    public String toString() {
        // Example: ErrorInfo(404, "http", "u", "m") prints as ErrorInfo{404, http, u, m}; null
        // fields print as null.
        return "ErrorInfo{" + httpCode + ", " + type + ", " + url + ", " + message + "}";
    }
}
