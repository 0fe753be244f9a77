/*
 * Reads a video's id, title, description and duration from its meta JSON for the Cast player.
 */
package meta;

import app.compat.CharArrayHolder;

import app.model.MediaMetadata;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import playback.ClippedMedia;

/** Reads what the Cast player shows of a video (also playinfo.MetaParser) from its meta. */
public final class MetaParser {
    private MetaParser() {
    }

    /**
     * The video's id (the live media id, or the one in the playback info), title, description and
     * duration in ms, as an online item (type 1). Throws JSONException on null or malformed meta.
     */
    public static MediaMetadata parseStreamInfo(final ClippedMedia request, final String meta)
            throws UnsupportedEncodingException, JSONException {
        // Null meta becomes a JSONException, so callers handle bad meta of any kind through the
        // one exception type.
        if (meta == null) {
            throw new JSONException("null not allowed");
        }
        final JSONObject json = new JSONObject(meta);
        // A live request uses mediaId directly; otherwise the id is extracted from playbackInfo.
        final String videoId = request.isLive ? request.mediaId : CharArrayHolder.extractVideoId(request.playbackInfo);
        // optString gives "" and optInt gives 0 for missing keys. Duration arrives in seconds, so
        // 125 becomes 125000 ms.
        return new MediaMetadata(1, videoId, json.optString("title"), json.optString("description"),
                json.optInt("duration") * 1000L);
    }
}
