package player;

import f2.d_2;
import media.MediaTrack2;
import playback.ClippedMedia;
import app.playback2.LoadState;

/**
 * Immutable bundle of what one playback start needs. Every field is assigned once in the
 * constructor and never changed here.
 */
public final class PlaybackRequest {

    public final boolean autoPlay;
    public final boolean live;
    public final String label;
    public final String language;
    public final ClippedMedia mediaItem;
    public final String mediaId;
    public final String referrer;
    public final boolean secure;
    public final String title;
    public final MediaTrack2[] tracks;
    public final d_2 drmConfig;
    public final LoadState adsLoader;
    public final float volume;
    public final String userAgent;
    public final int durationMs;

    /**
     * Arguments bind by position, not name: i becomes durationMs, scope becomes mediaId and tags
     * becomes language, so callers must keep this order.
     */
    public PlaybackRequest(ClippedMedia request, String title, int i, String scope, MediaTrack2[] mediaTracks, String tags, String label, d_2 drmConfig, LoadState adsLoader, float volume, boolean autoPlay, boolean live, String userAgent, String referrer, boolean secure) {
        this.mediaItem = request;
        this.title = title;
        this.durationMs = i;
        this.mediaId = scope;
        this.tracks = mediaTracks;
        this.language = tags;
        this.live = live;
        this.label = label;
        this.drmConfig = drmConfig;
        this.adsLoader = adsLoader;
        this.volume = volume;
        this.autoPlay = autoPlay;
        this.userAgent = userAgent;
        this.referrer = referrer;
        this.secure = secure;
    }
}
