/*
 * Ties one media item to the metadata loader that fetches its details and to the stream player
 * built for it. The constructor checks whether the engine already holds a matching download of
 * this media and passes that flag to the loader. release shuts down the loader's receiver, fetch
 * thread and queued messages, then stops and releases the stream player.
 */
package player;

import android.content.Context;

import broadcast.LocalBroadcast;
import app.multi.MediaCache;
import fetch.DownloadWorker;
import compat.PlaybackConstants;
import androidx.media3.exoplayer.ExoPlayer;
import app.drm.DownloadItem;
import androidx.media3.common.MediaItem;
import playback.ClippedMedia;
import playback.PlaybackSegment;
import playback.Player;
import app.playback.AppDatabase;

public final class PlaybackSession {

    public final MetaLoader metaLoader;
    public StreamFormat streamType;
    public final ClippedMedia mediaItem;
    /**
     * Null until a player is assigned; PlayerDelegate returns fixed defaults while this is null.
     */
    public VideoPlayer streamPlayer;
    public PlaybackRequest request;
    public MediaCache analyticsSession;

    public PlaybackSession(String playerViewId, ClippedMedia media, ExoPlayer player, PlaybackSegment segment, Context context, PlayerDelegate callback) {
        this.mediaItem = media;
        MediaItem request = player.N0();
        boolean match = false;
        // True when the player is already ready with this same media and protection mode
        if (request != null) {
            // drm is true when the media has no playbackInfo. A found download must carry the same
            // encrypted flag to count as a match.
            boolean drm = media.playbackInfo == null;
            DownloadItem item = PlaybackConstants.findDownload(request);
            if (item != null) {
                // All three must hold: player.a() equals 3, the download's encrypted flag equals
                // drm, and its media equals this one. The cast expects the download to hold a
                // ClippedMedia.
                if (player.a() == 3 && item.encrypted == drm && ((ClippedMedia) item.media).equals(media)) {
                    match = true;
                }
            }
        }
        this.metaLoader = new MetaLoader(context, playerViewId, media, segment, match, AppDatabase.getInstance(context), callback);
    }

    public final void release() {
        MetaLoader loader = this.metaLoader;
        loader.released = true;
        LocalBroadcast.getInstance(loader.appContext).unregister(loader.retryReceiver);
        DownloadWorker fetcher = loader.metaFetcher;
        // Clearing the callback and quitting the thread under the fetcher's lock makes the pair
        // atomic with respect to other code synchronizing on the same fetcher.
        synchronized (fetcher) {
            fetcher.callback = null;
            fetcher.thread.quit();
        }
        loader.mainHandler.removeCallbacksAndMessages(null);
        Player player = this.streamPlayer;
        // The field is not cleared afterwards, so the released player stays reachable through this
        // session.
        if (player != null) {
            player.stop();
            VideoPlayer streamPlayer = this.streamPlayer;
            streamPlayer.suspended = true;
            streamPlayer.release2();
        }
    }
}
