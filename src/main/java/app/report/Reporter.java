package app.report;

import app.multi.MediaCache;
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
        for (MediaTrack2 track : tracks) {
            list.put(new JSONObject().put("type", track.type).put("bitrate", track.bitrate)
                    .put("language", track.language).put("label", track.label));
        }
        session.logEvent("tracks", list.toString());
    }
}
