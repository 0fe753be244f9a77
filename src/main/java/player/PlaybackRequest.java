/*
 * Immutable bundle of what one playback start needs: the media, its metadata and segment strings,
 * the track list, the offline key and download, the load state, speed and start position, plus
 * flags for autoplay, ignoring track changes and opening a plain URL.
 */
package player;

import androidx.media3.exoplayer.offline.Download;
import media.MediaTrack2;
import playback.ClippedMedia;
import app.playback2.LoadState;

public final class PlaybackRequest {

    public final boolean autoPlay;
    public final boolean ignoreTrackChanges;
    public final String offlineKeyJson;
    public final String annotations;
    public final ClippedMedia mediaItem;
    public final String segmentToken;
    public final String integrityCloudId;
    public final boolean openUrl;
    public final String metaJson;
    public final MediaTrack2[] tracks;
    public final Download drmConfig;
    public final LoadState loadState;
    public final float speed;
    public final String playerViewId;
    public final int startPositionMs;

    /** Arguments bind by position, so callers must keep this order. */
    public PlaybackRequest(ClippedMedia media, String metaJson, int startPositionMs, String segmentToken, MediaTrack2[] mediaTracks, String annotations, String offlineKeyJson, Download drmConfig, LoadState loadState, float speed, boolean autoPlay, boolean ignoreTrackChanges, String playerViewId, String integrityCloudId, boolean openUrl) {
        // Every argument is stored as given, with no checks, so any field may be null. The tracks
        // array is kept by reference, so later writes to the caller's array show through this
        // request.
        this.mediaItem = media;
        this.metaJson = metaJson;
        this.startPositionMs = startPositionMs;
        this.segmentToken = segmentToken;
        this.tracks = mediaTracks;
        this.annotations = annotations;
        this.ignoreTrackChanges = ignoreTrackChanges;
        this.offlineKeyJson = offlineKeyJson;
        this.drmConfig = drmConfig;
        this.loadState = loadState;
        this.speed = speed;
        this.autoPlay = autoPlay;
        this.playerViewId = playerViewId;
        this.integrityCloudId = integrityCloudId;
        this.openUrl = openUrl;
    }
}
