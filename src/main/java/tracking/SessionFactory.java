/*
 * Builds an analytics session for one video, and the client description as JSON. create rejects a
 * missing video id, logs a start event carrying the online flag, client info and player id, and
 * then sets closed from the tracking flag. clientInfo describes the package, the device model and
 * the SDK level.
 */
package tracking;

import android.content.Context;
import android.os.Build;

import app.multi.MediaCache;
import app.multi.SpecException;

import org.json.JSONException;
import org.json.JSONObject;

/** Makes the analytics session of one media item. */
public final class SessionFactory {

    private SessionFactory() {
    }

    /** A session that takes no events when tracking is off. */
    public static MediaCache create(Context context, String videoId, String playbackInfo, String otp, boolean online,
            String clientInfo, String playerId, boolean tracking) throws SpecException {
        if (videoId == null) {
            throw new SpecException("no video id");
        }
        MediaCache session = new MediaCache(videoId);
        try {
            // If building the JSON throws, logEvent is skipped and the session has no start event.
            session.logEvent("start", new JSONObject().put("online", online).put("client", clientInfo)
                    .put("playerId", playerId).toString());
        } catch (JSONException ignored) {
        }
        // closed is set only after the start event, so that logEvent call runs before the tracking
        // flag takes effect.
        session.closed = !tracking;
        return session;
    }

    /** The app and device, as JSON. */
    public static String clientInfo(Context context) {
        try {
            return new JSONObject().put("package", context.getPackageName()).put("model", Build.MODEL)
                    .put("sdk", Build.VERSION.SDK_INT).toString();
        } catch (JSONException e) {
            // A failed build still gives a valid, empty JSON object.
            return "{}";
        }
    }
}
