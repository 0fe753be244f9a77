package com.google.android.gms.cast;

import java.util.List;

import org.json.JSONObject;

/** Stand-in for the Cast SDK's MediaTrack: one track of the media (type 1 text, subtype 2 captions) and its file. */
public final class MediaTrack {
    public final long id;
    public final int type;
    public final String contentId;
    public final String contentType;
    public final String language;
    public final String name;
    public final int subtype;

    /**
     * roles and customData are dropped; the real MediaTrack keeps both.
     */
    public MediaTrack(long id, int type, String contentId, String contentType, String language, String name,
            int subtype, List<String> roles, JSONObject customData) {
        this.id = id;
        this.type = type;
        this.contentId = contentId;
        this.contentType = contentType;
        this.language = language;
        this.name = name;
        this.subtype = subtype;
    }
}
