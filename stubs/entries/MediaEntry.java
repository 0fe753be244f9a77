package entries;

import org.json.JSONObject;

/** Stand-in for a renamed library entry read from a JSON object. */
public class MediaEntry {
    public final JSONObject json;

    public MediaEntry(JSONObject json) {
        this.json = json;
    }

    /** The media id of the entry, where its reader names one. */
    public String mediaId;
}
