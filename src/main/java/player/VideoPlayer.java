/*
 * Drives one engine for a stream type. A subclass converts a request in setMedia and then posts
 * message 2. handleMessage answers it with prepareMedia, which builds the item through
 * buildMediaSource, tags it, attaches the surface and prepares the engine. Engine callbacks reach
 * the class through engineListener, and local broadcasts reach it through the two
 * PlaybackReceivers. Those events arrive as messages on mainHandler, and handleMessage fans them
 * out to every registered PlayerEventListener. Track queries encode each track as its group index
 * shifted left 16 bits OR'ed with its index in that group, and selection decodes the same form.
 * Call stop before release2; release does both in that order.
 */
package player;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.SurfaceView;

import androidx.media3.exoplayer.ExoPlayer;

import app.captions.CaptionError;
import app.captions.SearchTextListener;
import app.drm.DownloadItem;
import app.model.ErrorReport;
import app.model.MediaMetadata;
import app.multi.MediaCache;
import app.playback2.ErrorInfo;
import broadcast.LocalBroadcast;
import errors.ErrorCodes;
import j1.k_2;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.MediaItem;
import j1.t1_2;
import androidx.media3.common.Format;
import j1.x1_2;
import media.MediaTrack2;
import media.source.TaskRunnable;
import monitor.DelayedCheckTask;
import playback.ClippedMedia;
import playback.Player;
import playback.PlayerEventListener;
import playback.SessionInfo;
import s1.r0_2;
import security.SecurityLevel;
import video.CaptionTrack;
import video.VideoInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The player of one stream type. A subclass turns the request into a media item (setMedia, then
 * message 2 or message 1 with a PlaybackError) and maps engine failures to codes; this class runs
 * the engine, takes the engine's events on mainHandler and tells the listeners.
 * Messages: 1 and 108 failure, 2 media set, 102 buffering (arg1 1 start, 0 end), 104 tracks,
 * 105 status (arg1 play when ready, arg2 state), 106 ended, 107 speed, 109 timeline.
 */
public abstract class VideoPlayer implements Player, Handler.Callback {

    public final Context appContext;
    public final ExoPlayer player;
    public final SurfaceView surfaceView;
    public final MediaCache eventSink;
    /**
     * Bound to the main looper with this as callback, so handleMessage always runs on the main
     * thread, whatever thread posted the message.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper(), this);
    /**
     * Iteration works on a snapshot, so a listener may add or remove itself during a callback
     * without a ConcurrentModificationException; adding the same listener twice keeps one entry.
     */
    public final CopyOnWriteArraySet<PlayerEventListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Posted by scheduleReady when the player is ready. It is removed when the player is not
     * ready, at message 106, and by stop.
     */
    public final ProgressUpdater progressUpdater = new ProgressUpdater(this);
    public final ConcurrentHashMap subtitleCache = new ConcurrentHashMap();
    public final ArrayList<CaptionTrack> captionTracks = new ArrayList<>();
    public final PlayerListener engineListener = new PlayerListener(0, this);
    /**
     * Kind 0 listens for the three state actions registered in the constructor; kind 1 listens for
     * the playback exception action.
     */
    public final PlaybackReceiver stateReceiver = new PlaybackReceiver(this, 0);
    public final PlaybackReceiver errorReceiver = new PlaybackReceiver(this, 1);
    public WeakReference viewRef;
    public WeakReference layerRef;
    public WeakReference hostRef;
    public PlaybackRequest mediaState;
    public VideoInfo currentMedia;
    public MediaMetadata mediaMetadata;
    public String mediaId;
    public String sessionToken;
    public String assetKey;
    public int durationMs;
    public MediaTrack2[] selectedTracks;
    public DelayedCheckTask captionTicker;
    /**
     * Passed to buildMediaSource on every prepareMedia call.
     */
    public SecurityLevel securityLevel = SecurityLevel.L1;
    public int state = 1;
    public boolean allowAutoStart = true;
    /**
     * Cleared by prepareMedia and set by the first ready state, so onMediaLoaded fires once for
     * each prepared item.
     */
    public boolean started;
    /**
     * Set by stop; while it is true, message 2 no longer prepares media.
     */
    public boolean stopped;
    public boolean released;
    public boolean suspended;
    public long totalPlayed;
    public long totalCovered;

    public VideoPlayer(Context context, ExoPlayer player, SurfaceView surfaceView, MediaCache eventSink) {
        this.appContext = context;
        this.player = player;
        this.surfaceView = surfaceView;
        this.eventSink = eventSink;
        // The engine listener is attached only to a non-null engine; release2 removes it.
        if (player != null) {
            player.W(engineListener);
        }
        // The receivers are registered only when there is a context; release2 unregisters them
        // under the same check.
        if (context != null) {
            IntentFilter stateFilter = new IntentFilter("action_vdo_tc_tp");
            stateFilter.addAction("server_resume_setting_action");
            stateFilter.addAction("enf_blocked_action");
            LocalBroadcast.getInstance(context).register(stateReceiver, stateFilter);
            LocalBroadcast.getInstance(context).register(errorReceiver, new IntentFilter("action_vdo_playback_exception"));
        }
    }

    /** Turns the request into what buildMediaSource needs; ends with message 2, or message 1 on failure. */
    public abstract void setMedia(PlaybackRequest request);

    /**
     * Receives the app's package name as userAgent (null without a context) and the current
     * securityLevel.
     */
    public abstract MediaItem buildMediaSource(String userAgent, SecurityLevel securityLevel);

    public abstract PlaybackError createError(s1.s error);

    /** Offline DASH reports how long its licence lasts; other stream types have nothing to report. */
    public void recordLicenseTimings() {
    }

    /** True for the failures that come from the video surface rather than the media. */
    public static boolean isSurfaceError(Throwable error) {
        // Walks the whole cause chain and matches case-insensitively. A wrapper whose cause reads
        // "Surface was released" returns true, and a null error returns false at once.
        for (Throwable t = error; t != null; t = t.getCause()) {
            String message = t.getMessage();
            if (message != null && message.toLowerCase().contains("surface")) {
                return true;
            }
        }
        return false;
    }

    /** Reports an error that playback recovers from: to the analytics session and as a warning. */
    public static void sendEvent(VideoPlayer player, PlaybackError error) {
        // With no sink, the analytics log is skipped, but listeners are still warned.
        MediaCache sink = player.eventSink;
        if (sink != null) {
            sink.logEvent("error", String.valueOf(error.code));
        }
        ErrorReport report = toReport(error);
        PlaybackRequest request = player.mediaState;
        for (PlayerEventListener listener : player.listeners) {
            // With no current request, listeners receive a null media item.
            listener.onMediaWarning(request == null ? null : request.mediaItem, report);
        }
    }

    static ErrorReport toReport(PlaybackError error) {
        ErrorInfo details = error.details;
        // The HTTP code is -1 when the error carries no details.
        return new ErrorReport(error.message, error.code, details == null ? -1 : details.httpCode);
    }

    /** Hands the media item of the current request to the engine and prepares it. */
    public void prepareMedia() {
        // The caller must supply a non-null request, because request.tracks is read without a
        // check; handleMessage case 2 ensures this.
        PlaybackRequest request = mediaState;
        String userAgent = appContext == null ? null : appContext.getPackageName();
        MediaItem item = buildMediaSource(userAgent, securityLevel);
        // A DownloadItem tag is attached only when item.b is non-null. It records the media,
        // whether the media lacks playbackInfo, whether the load is offline, and the media id.
        if (item.b != null) {
            ClippedMedia media = request.mediaItem;
            item.b.tag = new DownloadItem(media, media.playbackInfo == null, request.loadState.isOffline(), media.mediaId);
        }
        // Reset before preparing, so the next ready state reports onMediaLoaded for this item.
        started = false;
        selectedTracks = request.tracks;
        player.j0(surfaceView);
        player.setMediaItem(item, request.startPositionMs);
        // A speed of 0 or below falls back to 1f; for example, 0 plays at 1f and 1.5 stays 1.5.
        player.setPlaybackSpeed(request.speed > 0 ? request.speed : 1f);
        player.setPlayWhenReady(request.autoPlay);
        player.prepare();
        // Runs on a fresh thread on every prepare; the base version returns at once.
        new Thread(this::recordLicenseTimings, "LicenseTimings").start();
    }

    /** Called on each ready state: starts progress polling, and tells listeners once that playback started. */
    public void scheduleReady(boolean ready) {
        // Removing the poller first means repeated ready calls never queue two pollers, and a
        // false value only stops polling.
        mainHandler.removeCallbacks(progressUpdater);
        if (!ready) {
            return;
        }
        mainHandler.post(progressUpdater);
        // Guards against later ready states, such as after a seek or a rebuffer, reporting
        // onMediaLoaded again.
        if (!started) {
            started = true;
            PlaybackRequest request = mediaState;
            for (PlayerEventListener listener : listeners) {
                listener.onMediaLoaded(request == null ? null : request.mediaItem);
            }
        }
    }

    public void applyVideoSize(x1_2 size) {
        Object view = viewRef == null ? null : viewRef.get();
        // Returning early when b is 0 avoids dividing by zero below.
        if (size.b == 0) {
            return;
        }
        // The ratio is a times d (1 when d is not positive) divided by b. For example, a=1920,
        // b=1080, d=0 gives 1920 × 1 / 1080 ≈ 1.78.
        float ratio = size.a * (size.d > 0 ? size.d : 1f) / size.b;
        // Views of any other type, or a cleared reference, are left unchanged.
        if (view instanceof AspectRatioLayout) {
            ((AspectRatioLayout) view).setAspectRatio(ratio);
        } else if (view instanceof AspectRatioFrameLayout) {
            ((AspectRatioFrameLayout) view).setAspectRatio(ratio);
        }
    }

    /** The server's resume setting: a bounded range starts playback where the viewer left off. */
    public void resumeFromSavedPosition(TimeRange range) {
        // Only a bounded range with a positive start seeks; an unbounded range, or a start of 0,
        // keeps the current position.
        if (range != null && range.bounded && range.startMs > 0) {
            player.seekTo(range.startMs);
        }
    }

    /** Release builds refuse to play while USB debugging is on. */
    public void reportAdbDetected() {
        // Stops the engine first, then posts code 1204 as message 1, so listeners get
        // onMediaFailed through the normal failure path.
        player.stop();
        ErrorInfo info = new ErrorInfo(-1, "AdbEnabled", null, null);
        mainHandler.obtainMessage(1, new PlaybackError(1204, ErrorCodes.messageFor(1204), info)).sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The request is read once, so every case sees the same one; media is null when there is
        // no request.
        PlaybackRequest request = mediaState;
        ClippedMedia media = request == null ? null : request.mediaItem;
        switch (msg.what) {
            case 1:
            // Both failure messages log an "error" event with the code and then call
            // onMediaFailed; msg.obj must be a PlaybackError.
            case 108: {
                ErrorReport report = toReport((PlaybackError) msg.obj);
                if (eventSink != null) {
                    eventSink.logEvent("error", String.valueOf(report.errorCode));
                }
                for (PlayerEventListener listener : listeners) {
                    listener.onMediaFailed(media, report);
                }
                return true;
            }
            case 2:
                // A media-set message that arrives after stop, or with no request, is consumed
                // silently.
                if (stopped || request == null) {
                    return true;
                }
                // Any exception from preparing becomes code 6101 and is posted as message 1. The
                // failure is then reported on a later pass through case 1 instead of escaping the
                // handler.
                try {
                    prepareMedia();
                } catch (Exception e) {
                    ErrorInfo info = new ErrorInfo(-1, e.getClass().getSimpleName(), null, e.getMessage());
                    mainHandler.obtainMessage(1, new PlaybackError(6101, ErrorCodes.messageFor(6101), info)).sendToTarget();
                }
                return true;
            case 102:
                if (eventSink != null) {
                    // The buffer event carries an empty payload; any arg1 other than 1 counts as
                    // the end.
                    eventSink.logEvent(msg.arg1 == 1 ? "bufferStart" : "bufferEnd", "");
                }
                return true;
            case 104: {
                // msg.obj is a Pair of two MediaTrack2 arrays, passed to onTracksChanged as first,
                // then second.
                Pair tracks = (Pair) msg.obj;
                for (PlayerEventListener listener : listeners) {
                    listener.onTracksChanged((MediaTrack2[]) tracks.first, (MediaTrack2[]) tracks.second);
                }
                return true;
            }
            case 105:
                for (PlayerEventListener listener : listeners) {
                    // The order is the reverse of the message fields: arg2 (state) comes first,
                    // then arg1 == 1 as play-when-ready.
                    listener.onStatusChanged(msg.arg2, msg.arg1 == 1);
                }
                return true;
            case 106:
                // Polling stops before listeners hear of the end, so no progress update follows
                // onMediaEnded.
                mainHandler.removeCallbacks(progressUpdater);
                for (PlayerEventListener listener : listeners) {
                    listener.onMediaEnded(mediaState == null ? null : mediaState.mediaItem);
                }
                return true;
            case 107:
                for (PlayerEventListener listener : listeners) {
                    // msg.obj must be a Float.
                    listener.onSpeedChanged((Float) msg.obj);
                }
                return true;
            default:
                // Returning false lets the Handler's own handleMessage see message codes this
                // switch does not handle.
                return false;
        }
    }

    /** Stops the engine and drops the request; a later setMedia starts again. */
    @Override
    public void stop() {
        // The flag is set before the queue is cleared. removeCallbacksAndMessages(null) drops
        // every pending message and the progress poller, including undelivered failures.
        stopped = true;
        mainHandler.removeCallbacksAndMessages(null);
        if (captionTicker != null) {
            // Clearing the target and removing the ticker from its own handler stops any pending
            // caption tick from reaching this player.
            captionTicker.target = null;
            captionTicker.handler.removeCallbacks(captionTicker);
        }
        player.stop();
    }

    /** Lets go of the engine listener and the broadcasts; the engine itself belongs to the host. */
    public void release2() {
        // This does not stop the engine, which is why release runs stop first.
        mainHandler.removeCallbacksAndMessages(null);
        player.removeListener(engineListener);
        if (appContext != null) {
            LocalBroadcast.getInstance(appContext).unregister(stateReceiver);
            LocalBroadcast.getInstance(appContext).unregister(errorReceiver);
        }
    }

    @Override
    public void release() {
        stop();
        release2();
    }

    /** Starts playback; after an error or at the end it loads the item again first. */
    @Override
    public void play() {
        // A value of 4 from a() (what isEnded checks) seeks to 0 to restart. A value of 1 with a
        // non-null N0() reloads N0() at the value getPosition reports and prepares again before
        // playing.
        int engineState = player.a();
        if (engineState == 4) {
            player.seekTo(0);
        } else if (engineState == 1 && player.N0() != null) {
            player.setMediaItem(player.N0(), player.I0());
            player.prepare();
        }
        player.setPlayWhenReady(true);
    }

    /** Sets play-when-ready: true plays, false pauses. */
    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    @Override
    public boolean isPlaying() {
        return player.k();
    }

    @Override
    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    @Override
    public void setSpeed(float speed) {
        player.setPlaybackSpeed(speed);
    }

    @Override
    public float getSpeed() {
        return player.getPlaybackParameters().a;
    }

    /** The current position. */
    @Override
    public long getPosition() {
        return player.I0();
    }

    /** The buffered position. */
    @Override
    public long getBufferedPosition() {
        return player.F();
    }

    /** The duration, 0 while unknown. */
    @Override
    public long getDuration() {
        long duration = player.o();
        // An unknown duration is reported as 0, and getBufferPercent relies on this.
        return duration == k_2.TIME_UNSET ? 0 : duration;
    }

    @Override
    public int getBufferPercent() {
        long duration = getDuration();
        // For example, a 200000 ms duration with 50000 ms buffered gives 25. The result is capped
        // at 100, and is 0 while the duration is unknown.
        return duration <= 0 ? 0 : (int) Math.min(100, player.F() * 100 / duration);
    }

    @Override
    public int getState() {
        return player.a();
    }

    @Override
    public boolean isPlayingAd() {
        // As the cast player's constant false: true only while the engine plays an inserted ad.
        return player.isPlayingAd();
    }

    @Override
    public boolean isEnded() {
        return player.a() == 4;
    }

    @Override
    public SessionInfo getSession() {
        // Builds a new object on every call. Without a sink the session id is null, and the result
        // is not the EMPTY instance.
        return new SessionInfo(eventSink == null ? null : eventSink.sessionId, mediaId);
    }

    @Override
    public Object getExtra(String key) {
        // Returns null when there is no request or the media has no extras.
        return mediaState == null || mediaState.mediaItem.extras == null ? null : mediaState.mediaItem.extras.get(key);
    }

    @Override
    public MediaMetadata getMediaMetadata() {
        return mediaMetadata;
    }

    @Override
    public void loadMedia(ClippedMedia media) {
        // Always throws, so callers must load media through the delegate.
        throw new UnsupportedOperationException("media is loaded through PlayerDelegate");
    }

    @Override
    public void addListener(PlayerEventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(PlayerEventListener listener) {
        listeners.remove(listener);
    }

    /** Searches the selected caption file for the query, off the main thread. */
    @Override
    public void searchCaptions(String query, SearchTextListener listener) {
        String captionUrl = null;
        // If several selected tracks match, the last one wins; its format id is used as the
        // caption URL.
        for (MediaTrack2 track : getAllTracks()) {
            if (track.type == 3 && track != MediaTrack2.CAPTIONS_OFF) {
                captionUrl = formatOf(track).id;
            }
        }
        if (captionUrl == null) {
            listener.onError(CaptionError.CAPTION_NOT_SELECTED);
            return;
        }
        // Each search starts its own thread; kind 16 selects the caption-search task.
        new Thread(new TaskRunnable(this, captionUrl, listener, query, 16)).start();
    }

    @Override
    public boolean isBuffering() {
        return hasAdaptiveTracks();
    }

    @Override
    public MediaTrack2[] getTracks() {
        return getSupportedTracks();
    }

    @Override
    public MediaTrack2[] getSelectedTracks() {
        return getAllTracks();
    }

    /** Every track of the current item. */
    public MediaTrack2[] getSupportedTracks() {
        return tracks(false);
    }

    /** The tracks that play now. */
    public MediaTrack2[] getAllTracks() {
        return tracks(true);
    }

    /**
     * Walks every group and keeps track t when not filtering, or when group.e[t] is set. For
     * example, group 2, track 3 gets id (2 << 16) | 3 = 131075.
     */
    private MediaTrack2[] tracks(boolean selectedOnly) {
        List<MediaTrack2> list = new ArrayList<>();
        List<t1_2> groups = player.M().a;
        for (int g = 0; g < groups.size(); g++) {
            t1_2 group = groups.get(g);
            for (int t = 0; t < group.a; t++) {
                if (!selectedOnly || group.e[t]) {
                    Format format = group.b.d[t];
                    list.add(new MediaTrack2((g << 16) | t, group.getType(), format.i, format.d, format.label));
                }
            }
        }
        return list.toArray(new MediaTrack2[0]);
    }

    private Format formatOf(MediaTrack2 track) {
        // Decodes the id from tracks(); the id must match the current groups, or get and the array
        // index go out of range.
        TrackGroup group = player.M().a.get(track.trackId >> 16).b;
        return group.d[track.trackId & 0xFFFF];
    }

    /** True when some video can switch between qualities. */
    public boolean hasAdaptiveTracks() {
        for (t1_2 group : player.M().a) {
            // True only when some video group holds more than one track.
            if (group.getType() == k_2.TRACK_TYPE_VIDEO && group.a > 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void selectTracks(MediaTrack2[] tracks) {
        // Before any track information exists, the tracks are stored rather than applied.
        if (player.M().isEmpty()) {
            selectedTracks = tracks;
            return;
        }
        for (MediaTrack2 track : tracks) {
            selectTrack(track);
        }
    }

    /** AUTO lets video switch again, CAPTIONS_OFF turns captions off, any other track is played. */
    public void selectTrack(MediaTrack2 track) {
        // AUTO and CAPTIONS_OFF clear the selection of their own type; any other track is selected
        // by its decoded group and index.
        if (track == MediaTrack2.AUTO || track == MediaTrack2.CAPTIONS_OFF) {
            ((r0_2) player).clearTrackSelection(track.type);
        } else {
            ((r0_2) player).selectTrack(track.trackId >> 16, track.trackId & 0xFFFF);
        }
    }
}
