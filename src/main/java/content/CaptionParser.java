/*
 * Turns one stored caption JSON object into a CaptionTrack.
 */
package content;

import org.json.JSONException;
import org.json.JSONObject;

import video.CaptionTrack;

/**
 * Reads one caption as a download stores it ("url", "lang", "label", optional "isDefault" and
 * "captionName").
 */
public final class CaptionParser {
    private CaptionParser() {
    }

    public static CaptionTrack parse(JSONObject json) throws JSONException {
        // url, lang and label are required and throw JSONException when absent; a missing
        // isDefault counts as false and a missing captionName as null.
        String captionName = json.has("captionName") ? json.getString("captionName") : null;
        return new CaptionTrack(json.getString("url"), json.getString("lang"), json.getString("label"),
                json.optBoolean("isDefault", false), captionName);
    }
}
