package com.google.android.gms.cast;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Cast SDK's MediaInfo: stream URL, type, metadata, duration (-1 unknown), tracks and custom data (L); later receiver fields are dropped. */
public final class MediaInfo {
    public final String contentId;
    public final int streamType;
    public final String contentType;
    public final MediaMetadata metadata;
    public final long streamDuration;
    public final List<?> mediaTracks;
    public final JSONObject L;

    /**
     * textTrackStyle and receiverFields are ignored here; the real MediaInfo keeps the text track
     * style and the receiver fields.
     */
    public MediaInfo(String contentId, int streamType, String contentType, MediaMetadata metadata,
            long streamDuration, List<?> mediaTracks, Object textTrackStyle, String customData, Object... receiverFields) {
        this.contentId = contentId;
        this.streamType = streamType;
        this.contentType = contentType;
        this.metadata = metadata;
        this.streamDuration = streamDuration;
        this.mediaTracks = mediaTracks;
        JSONObject json = null;
        if (customData != null) {
            try {
                json = new JSONObject(customData);
            } catch (JSONException e) {
                json = null;
            }
        }
        this.L = json;
    }
}
