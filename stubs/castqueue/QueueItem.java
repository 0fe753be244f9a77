package castqueue;

import com.google.android.gms.cast.MediaInfo;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Cast SDK's MediaQueueItem: the media and its start, duration and preload times (seconds). */
public class QueueItem {
    public MediaInfo media;
    public int itemId;
    public boolean autoplay;
    public double startTime;
    public double playbackDuration;
    public double preloadTime;
    public long[] activeTrackIds;
    public JSONObject customData;

    public QueueItem(MediaInfo media, int itemId, boolean autoplay, double startTime, double playbackDuration,
            double preloadTime, long[] activeTrackIds, JSONObject customData) {
        this.media = media;
        this.itemId = itemId;
        this.autoplay = autoplay;
        this.startTime = startTime;
        this.playbackDuration = playbackDuration;
        this.preloadTime = preloadTime;
        this.activeTrackIds = activeTrackIds;
        this.customData = customData;
    }

    /** Reads the item's times and flags; a queue item from JSON carries no media object. */
    public QueueItem(JSONObject json) throws JSONException {
        // Media and active track ids stay null here; MediaQueueItem reads them from the "media"
        // and "activeTrackIds" fields.
        this(null, json.optInt("itemId", 0), json.optBoolean("autoplay", true), json.optDouble("startTime", Double.NaN),
                json.optDouble("playbackDuration", Double.POSITIVE_INFINITY), json.optDouble("preloadTime", 0.0), null,
                json.optJSONObject("customData"));
    }
}
