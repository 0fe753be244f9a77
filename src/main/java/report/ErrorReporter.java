/*
 * Logs a playback error to the analytics session as an "error" event whose payload is a JSON
 * object of code, message, source and device.
 */
package report;

import app.multi.MediaCache;
import player.PlaybackError;

import org.json.JSONException;
import org.json.JSONObject;

/** Puts an error into the analytics session, with where it arose and on which device. */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(MediaCache session, String source, String device, PlaybackError error) throws JSONException {
        // A null session or error returns without logging anything.
        if (session == null || error == null) {
            return;
        }
        // org.json drops a key whose value is null, so a null source or device is left out.
        JSONObject event = new JSONObject().put("code", error.code).put("message", error.message)
                .put("source", source).put("device", device);
        session.logEvent("error", event.toString());
    }
}
