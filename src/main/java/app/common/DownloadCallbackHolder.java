/*
 * Keeps a download's spec and media id and turns them into the MediaRequest for its licence fetch;
 * all three fields are final and set once by the constructor.
 */
package app.common;

import app.playback.DownloadSpec;
import app.playback.MediaRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds what a download's licence request is built from: its spec and media id. Kind 21 (the only
 * one used) turns them into the MediaRequest that the licence fetch sends.
 */
public final class DownloadCallbackHolder {
    public final DownloadSpec spec;
    public final String mediaId;
    /**
     * toRequest never reads kind, so the request it builds is the same whatever kind holds.
     */
    public final int kind;

    public DownloadCallbackHolder(DownloadSpec spec, String mediaId, int kind) {
        this.spec = spec;
        this.mediaId = mediaId;
        this.kind = kind;
    }

    /**
     * The licence request: the licence URL ("dss.lic"), the token and playback info of the licence
     * token parameters ("dss.lictokenparams", JSON) and the download's folder ("dss.loc"). Missing
     * token parameters throw NullPointerException, unreadable ones JSONException.
     */
    public final MediaRequest toRequest() throws JSONException {
        JSONObject tokenParams = new JSONObject(spec.get("dss.lictokenparams"));
        // The positional arguments fill only the media id, token, licence URL, folder and
        // playbackInfo, and every other slot is null. A missing playbackInfo also gives null
        // rather than an empty string.
        return new MediaRequest(mediaId, tokenParams.getString("token"), spec.get("dss.lic"), null, null, null, null,
                null, null, spec.get("dss.loc"), null, tokenParams.optString("playbackInfo", null), null, null, null);
    }
}
