package castmedia;

import com.google.android.gms.cast.MediaInfo;

import org.json.JSONObject;

/** Stand-in for the Cast SDK's MediaLoadRequestData, kept in a saved session state. */
public class LoadRequest {
    public final MediaInfo mediaInfo;
    public final Boolean autoplay;
    public final long currentTime;
    public final double playbackRate;
    public final long[] activeTrackIds;

    public LoadRequest(MediaInfo mediaInfo, Object queueData, Boolean autoplay, long currentTime, double playbackRate,
            long[] activeTrackIds, JSONObject customData, String credentials, String credentialsType,
            String atvCredentials, String atvCredentialsType, long requestId) {
        // queueData, customData, credentials and requestId are dropped; MediaLoadRequestData keeps
        // and exposes them.
        this.mediaInfo = mediaInfo;
        this.autoplay = autoplay;
        this.currentTime = currentTime;
        this.playbackRate = playbackRate;
        this.activeTrackIds = activeTrackIds;
    }
}
