/*
 * Turns playback data into strings and passes each to MediaCache.logEvent under a fixed event
 * name: "tracks", "drm", "stats" or "tags". Every method returns without doing anything when the
 * session is null, so callers can report before a session exists. The class holds no state and
 * cannot be instantiated.
 */
package app.report;

import app.multi.MediaCache;
import app.transport.n0_2;
import media.MediaTrack2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Puts playback facts into the analytics session as events. */
public final class Reporter {

    private Reporter() {
    }

    /** The tracks of the current item, as a JSON array of {type, bitrate, language, label}. */
    public static void reportTracks(MediaCache session, MediaTrack2[] tracks) throws JSONException {
        if (session == null) {
            return;
        }
        JSONArray list = new JSONArray();
        // tracks must be non-null whenever the session is set; two tracks give a two-element array
        // such as [{"type":...},{...}].
        for (MediaTrack2 track : tracks) {
            // org.json's put drops a key whose value is null, so a track without a language simply
            // has no language field.
            list.put(new JSONObject().put("type", track.type).put("bitrate", track.bitrate)
                    .put("language", track.language).put("label", track.label));
        }
        session.logEvent("tracks", list.toString());
    }

    /** A DRM session event, such as "Key Loaded". */
    public static void reportDrmEvent(MediaCache session, String event) {
        if (session != null) {
            session.logEvent("drm", event);
        }
    }

    /** The engine's playback statistics at the end of a session. */
    public static void reportStats(MediaCache session, n0_2.Stats stats) throws JSONException {
        // Same payload and event name as send, so an end-of-session report is not marked apart
        // from an interim one.
        send(session, stats);
    }

    /** The engine's playback statistics so far. */
    public static void send(MediaCache session, n0_2.Stats stats) throws JSONException {
        if (session == null || stats == null) {
            return;
        }
        // Only dropped frames and errors are sent, for example {"droppedFrames":3,"errors":0}.
        session.logEvent("stats", new JSONObject().put("droppedFrames", stats.droppedFrames).put("errors", stats.errors).toString());
    }

    /** The tags the licence server gave the media. */
    public static void applyTags(MediaCache session, String tags) {
        if (session != null) {
            session.logEvent("tags", tags);
        }
    }
}
