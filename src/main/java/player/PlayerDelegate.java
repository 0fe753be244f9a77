/*
 * Implements the Player interface by forwarding each call to the VideoPlayer of the current
 * PlaybackSession, with a fixed default while there is no session or player. An integer state
 * changes only through transitionTo, which rejects disallowed moves and then applies the effect of
 * the new state. That effect attaches the video container and maybe a segment, releases the
 * session, or also frees engine resources. New media arrive through loadMedia or a segment, both
 * ending in setSession, which swaps sessions and, in state 2, starts the metadata loader. Most
 * public calls log usage first.
 */
package player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;

import app.handler.ChannelHandler;
import errors.ErrorCodes;
import common.StateNames;
import compat.PlaybackConstants;
import app.dispatch.TypeSwitchHandler;
import app.model.MediaMetadata;
import app.model.ErrorReport;
import video.VideoInfo;
import media.MediaTrack2;
import playback.ClippedMedia;
import playback.Player;
import playback.PlayerEventListener;
import playback.PlaybackSegment;
import playback.PlaybackStateListener;
import playback.SessionInfo;
import app.playback2.DispatchRunnable;
import runtime.PendingView;
import app.captions.SearchTextListener;
import states.PlayState;
import kotlin.jvm.internal.Intrinsics;
import app.usage.UsageLogger;
import app.emoji.DispatchTask;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArraySet;

public final class PlayerDelegate implements Player {

    /**
     * Holds only the 5-second task posted by the constructor and is cleared by seekTo and
     * loadMedia. It is kept apart from mainHandler so that clearing one leaves the other's tasks
     * in place.
     */
    public final Handler delayHandler;
    public final ChannelHandler hostHandler;
    public final WeakReference activityRef;
    public final UsageLogger usageLogger;
    public final ExoPlayer innerPlayer;
    /**
     * Receives the dispatch tasks posted by setSession; the release effect in transitionTo removes
     * everything queued here.
     */
    public final Handler mainHandler;
    public final Context context;
    public final WeakReference viewRef;
    public final WeakReference hostRef;
    /**
     * Listeners are kept here as well as on the current stream player; the set drops duplicates
     * and tolerates changes during iteration.
     */
    public final CopyOnWriteArraySet listeners;
    /**
     * Last value given to setPlayWhenReady; isPlaying reports it when no stream player exists.
     */
    public boolean playWhenReady;
    public TextView overlayView;
    public String playerViewId;
    public VideoSurfaceLayout container;
    public PlaybackSession session;
    public PendingView pendingView;
    /**
     * Starts at 1; within this class, only transitionTo assigns it.
     */
    public int state = 1;
    /**
     * Language of the last selected subtitle track, or "none"; null until selectTracks sees a
     * type-3 track.
     */
    public String subtitleLanguage = null;
    public final androidx.lifecycle.c0_2 lifecycleRegistry = new androidx.lifecycle.c0_2();
    /** Reports the engine's events to the analytics session of the media being loaded. */
    public PlaybackTelemetry telemetry;

    /**
     * Moves straight to state 2 with the wrapper and no segment, so no session starts yet. A
     * rejected transition is logged, not thrown.
     */
    public PlayerDelegate(Context host, ExoPlayer nativePlayer, VideoSurfaceLayout videoWrapper, WeakReference activityRef, WeakReference viewRef, WeakReference hostRef, ChannelHandler hostHandler) {
        this.context = host;
        this.innerPlayer = nativePlayer;
        this.activityRef = activityRef;
        this.viewRef = viewRef;
        this.hostRef = hostRef;
        this.hostHandler = hostHandler;
        this.usageLogger = UsageLogger.getInstance2(host);
        this.listeners = new CopyOnWriteArraySet<>();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.delayHandler = new Handler(Looper.getMainLooper());
        try {
            transitionTo(2, Pair.create(videoWrapper, null));
        } catch (Exception e) {
            Log.e("PDelegate", Log.getStackTraceString(e));
        }
        // When nativePlayer.a() returns 1, a task with code 22 for the wrapper runs after 5000 ms,
        // unless seekTo or loadMedia clears delayHandler first.
        int state = nativePlayer.a();
        if (state == 1) {
            this.delayHandler.postDelayed(new DispatchRunnable(this, 22, videoWrapper), 5000L);
        }
    }

    /**
     * Shows the playback dialog through the container's shutter callback, makes sure the engine
     * classes load unless the media forces HD, then installs the session.
     */
    public final void setSession(PlaybackSession session) {
        ClippedMedia media = session.mediaItem;
        Handler handler = this.mainHandler;
        ShutterCallback shutterCallback = container.shutterCallback;
        if (shutterCallback != null) {
            ((TypeSwitchHandler) shutterCallback).showPlaybackDialog();
        }
        try {
            if (!media.forceHd) {
                PlaybackConstants.ensureLoaded();
            }
        } catch (RuntimeException e) {
            // A load failure posts an error report with code 1203, using the exception message or,
            // when that is null, the standard message for the code. It then returns, keeping the
            // old session.
            String message = e.getMessage();
            Log.e("VdoPlayer", message != null ? message : "ExoPlayer not found");
            if (message == null) {
                message = ErrorCodes.messageFor(1203);
            }
            ErrorReport report = new ErrorReport(message, 1203, -1);
            handler.post(new DispatchTask(this, session, report, 25));
            return;
        }
        int state = this.state;
        // In state 4 the new session is dropped without being stored or released.
        if (state == 4) {
            return;
        }
        PlaybackSession previous = this.session;
        // Only a previous session for different media is released; a session with equal media is
        // simply overwritten in the field.
        if (previous != null && !previous.mediaItem.equals(media)) {
            this.session.release();
        }
        this.session = session;
        // Outside state 2 the session is only stored. In state 2 a task with code 24 is queued on
        // the main thread and the loader is prepared at once; a failure there is logged and the
        // session stays installed.
        if (state != 2) {
            char[] chars2 = PlaybackConstants.chars;
        } else {
            handler.post(new DispatchRunnable(this, 24, session));
            try {
                session.metaLoader.prepare(this.context, session);
            } catch (Exception e) {
                Log.e("PDelegate", Log.getStackTraceString(e));
            }
        }
    }

    /**
     * The forwarding methods below share one shape: log usage, then call session.streamPlayer if
     * both exist, else return a fixed default.
     */
    @Override
    public final boolean isPlayingAd() {
        this.usageLogger.logUsage();
        PlaybackSession session = this.session;
        if (session != null) {
            VideoPlayer streamPlayer = session.streamPlayer;
            if (streamPlayer != null) {
                return streamPlayer.isPlayingAd();
            }
        }
        return false;
    }

    /**
     * Defaults to 1 when there is no stream player.
     */
    @Override
    public final int getState() {
        this.usageLogger.logUsage();
        PlaybackSession session = this.session;
        if (session != null) {
            VideoPlayer streamPlayer = session.streamPlayer;
            if (streamPlayer != null) {
                return streamPlayer.getState();
            }
        }
        return 1;
    }

    @Override
    public final long getPosition() {
        this.usageLogger.logUsage();
        PlaybackSession session = this.session;
        if (session != null) {
            VideoPlayer streamPlayer = session.streamPlayer;
            if (streamPlayer != null) {
                return streamPlayer.getPosition();
            }
        }
        return 0L;
    }

    /**
     * Without a stream player, the session is stopped and its media loaded again. The local
     * session still holds the media after stop() clears the field, and loadMedia then sees no
     * session and builds a fresh one if state is 2. With no session at all, nothing happens.
     */
    @Override
    public final void play() {
        this.usageLogger.logUsage();
        PlaybackSession session = this.session;
        if (session != null) {
            VideoPlayer streamPlayer = session.streamPlayer;
            if (streamPlayer != null) {
                streamPlayer.play();
                return;
            }
        }
        if (session != null) {
            stop();
            loadMedia(session.mediaItem);
        }
    }

    @Override
    public final void seekTo(long position) {
        this.usageLogger.logUsage();
        PlaybackSession session = this.session;
        if (session != null) {
            VideoPlayer streamPlayer = session.streamPlayer;
            if (streamPlayer != null) {
                streamPlayer.seekTo(position);
            }
        }
        // Even without a player, a seek cancels delayed tasks and removes the overlay.
        this.delayHandler.removeCallbacksAndMessages(null);
        View view = this.overlayView;
        if (view != null) {
            view.setVisibility(View.GONE);
            this.container.removeView(this.overlayView);
        }
    }

    /**
     * Not cached: without a stream player the call has no effect and getSpeed keeps returning 1.0.
     */
    @Override
    public final void setSpeed(float speed) {
        this.usageLogger.logUsage();
        PlaybackSession session = this.session;
        if (session != null) {
            VideoPlayer streamPlayer = session.streamPlayer;
            if (streamPlayer != null) {
                streamPlayer.setSpeed(speed);
            }
        }
    }

    @Override
    public final VideoInfo getCurrentMedia() {
        this.usageLogger.logUsage();
        PlaybackSession session = this.session;
        if (session == null) {
            // A new empty VideoInfo on each call, never null.
            return new VideoInfo();
        }
        Player player = session.streamPlayer;
        return player == null ? new VideoInfo() : player.getCurrentMedia();
    }

    /**
     * Builds an "old -> new" text for the error message and checks the move against the map entry
     * of the current state. It then stores target and runs the effect chosen by the map entry at
     * index target - 1.
     */
    public final void transitionTo(int target, Pair data) {
        StringBuilder sb = new StringBuilder();
        sb.append(StateNames.name(this.state));
        sb.append(" -> ");
        String transition = StateNames.name(target);
        sb.append(transition);
        String description = sb.toString();
        // Reject transitions that the current state does not allow
        switch (StateSwitchMap.map[PlayState.ordinalOf(this.state)]) {
            // Map value 4 allows only target 4; any other target throws IllegalStateException
            // before state changes.
            case 4:
                if (target == 4) {
                    break;
                } else {
                    throw new IllegalStateException(Intrinsics.stringPlus("Transition not allowed: ", description));
                }
            // Map values 2 and 3 forbid only target 1; every other map value allows any target.
            case 2:
            case 3:
                if (target == 1) {
                    throw new IllegalStateException(Intrinsics.stringPlus("Transition not allowed: ", description));
                }
                break;
        }
        // State is stored before the effects run, so a setSession call from the segment branch
        // already sees the new state and starts loading when it is 2.
        this.state = target;
        // Target 0 has no map slot, since the index is target - 1, and throws
        // NullPointerException.
        if (target == 0) {
            throw new NullPointerException();
        }
        switch (StateSwitchMap.map[target - 1]) {
            // Effect 3 frees engine resources only if command 27 is available. It also forgets the
            // container, drops queued main-thread tasks and releases the session.
            case 3:
                ExoPlayer mediaPlayer = this.innerPlayer;
                if (mediaPlayer.getCommands().isCommandAvailable(27)) {
                    mediaPlayer.releaseResources();
                }
                this.container = null;
                this.mainHandler.removeCallbacksAndMessages(null);
                PlaybackSession session = this.session;
                if (session != null) {
                    session.release();
                }
                this.session = null;
                return;
            // Effect 4 releases and clears the session but keeps the container and any queued
            // tasks.
            case 4:
                PlaybackSession session2 = this.session;
                if (session2 != null) {
                    session2.release();
                }
                this.session = null;
                return;
            // Effect 2 takes a Pair of container and optional segment. A null pair changes
            // nothing, and a null segment attaches the container without starting a session.
            case 2:
                if (data == null) {
                    return;
                }
                this.container = (VideoSurfaceLayout) data.first;
                PlaybackSegment segment = (PlaybackSegment) data.second;
                if (segment != null) {
                    setSession(new PlaybackSession(this.playerViewId, segment.media, this.innerPlayer, segment, this.context, this));
                    return;
                }
                return;
            case 1:
            default:
                return;
        }
    }

    @Override
    public final void setPlayWhenReady(boolean playWhenReady) {
        this.usageLogger.logUsage();
        this.playWhenReady = playWhenReady;
        PlaybackSession session = this.session;
        if (session != null) {
            VideoPlayer streamPlayer = session.streamPlayer;
            if (streamPlayer != null) {
                streamPlayer.setPlayWhenReady(playWhenReady);
            }
        }
    }

    @Override
    public final float getSpeed() {
        this.usageLogger.logUsage();
        PlaybackSession session = this.session;
        if (session != null) {
            VideoPlayer streamPlayer = session.streamPlayer;
            if (streamPlayer != null) {
                return streamPlayer.getSpeed();
            }
        }
        return 1.0f;
    }

    /**
     * Without a stream player the listener is never called.
     */
    @Override
    public final void searchCaptions(String query, SearchTextListener listener) {
        this.usageLogger.logUsage();
        PlaybackSession session = this.session;
        if (session != null) {
            VideoPlayer streamPlayer = session.streamPlayer;
            if (streamPlayer != null) {
                streamPlayer.searchCaptions(query, listener);
            }
        }
    }

    @Override
    public final boolean isPlaying() {
        this.usageLogger.logUsage();
        PlaybackSession session = this.session;
        if (session != null) {
            VideoPlayer streamPlayer = session.streamPlayer;
            if (streamPlayer != null) {
                return streamPlayer.isPlaying();
            }
        }
        return this.playWhenReady;
    }

    /**
     * Null listeners and a null set are ignored; the removal is also forwarded to the current
     * stream player.
     */
    @Override
    public final void removeListener(PlayerEventListener listener) {
        this.usageLogger.logUsage();
        if (listener != null) {
            CopyOnWriteArraySet copyOnWriteArraySet = this.listeners;
            if (copyOnWriteArraySet != null) {
                copyOnWriteArraySet.remove(listener);
                PlaybackSession session = this.session;
                if (session != null) {
                    VideoPlayer streamPlayer = session.streamPlayer;
                    if (streamPlayer != null) {
                        streamPlayer.removeListener(listener);
                    }
                }
            }
        }
    }

    /**
     * Releases only the stream player and leaves the session in place, unlike stop, which releases
     * the whole session and clears the field.
     */
    @Override
    public final void release() {
        this.usageLogger.logUsage();
        PlaybackSession session = this.session;
        if (session != null) {
            VideoPlayer streamPlayer = session.streamPlayer;
            if (streamPlayer != null) {
                streamPlayer.release();
            }
        }
    }

    @Override
    public final int getBufferPercent() {
        this.usageLogger.logUsage();
        PlaybackSession session = this.session;
        if (session != null) {
            VideoPlayer streamPlayer = session.streamPlayer;
            if (streamPlayer != null) {
                return streamPlayer.getBufferPercent();
            }
        }
        return 0;
    }

    @Override
    public final long getDuration() {
        this.usageLogger.logUsage();
        PlaybackSession session = this.session;
        if (session != null) {
            VideoPlayer streamPlayer = session.streamPlayer;
            if (streamPlayer != null) {
                return streamPlayer.getDuration();
            }
        }
        return 0L;
    }

    @Override
    public final SessionInfo getSession() {
        this.usageLogger.logUsage();
        PlaybackSession session = this.session;
        if (session != null) {
            VideoPlayer streamPlayer = session.streamPlayer;
            if (streamPlayer != null) {
                return streamPlayer.getSession();
            }
        }
        // Returns SessionInfo.EMPTY when no player exists.
        return SessionInfo.EMPTY;
    }

    @Override
    public final Object getExtra(String key) {
        this.usageLogger.logUsage();
        PlaybackSession session = this.session;
        if (session != null) {
            VideoPlayer streamPlayer = session.streamPlayer;
            if (streamPlayer != null) {
                return streamPlayer.getExtra(key);
            }
        }
        return null;
    }

    @Override
    public final MediaTrack2[] getTracks() {
        this.usageLogger.logUsage();
        PlaybackSession session = this.session;
        if (session != null) {
            VideoPlayer streamPlayer = session.streamPlayer;
            if (streamPlayer != null) {
                return streamPlayer.getSupportedTracks();
            }
        }
        // Returns a new empty array on each call without a player, never null.
        return new MediaTrack2[0];
    }

    @Override
    public final MediaTrack2[] getSelectedTracks() {
        this.usageLogger.logUsage();
        PlaybackSession session = this.session;
        if (session != null) {
            VideoPlayer streamPlayer = session.streamPlayer;
            if (streamPlayer != null) {
                return streamPlayer.getAllTracks();
            }
        }
        return new MediaTrack2[0];
    }

    /**
     * Does not log usage. Afterwards every forwarding call returns its default until setSession
     * installs a new session.
     */
    @Override
    public final void stop() {
        PlaybackSession session = this.session;
        if (session != null) {
            session.release();
        }
        this.session = null;
    }

    @Override
    public final long getBufferedPosition() {
        this.usageLogger.logUsage();
        PlaybackSession session = this.session;
        if (session != null) {
            VideoPlayer streamPlayer = session.streamPlayer;
            if (streamPlayer != null) {
                return streamPlayer.getBufferedPosition();
            }
        }
        return 0L;
    }

    /**
     * True only when a stream player exists and reports hasAdaptiveTracks.
     */
    @Override
    public final boolean isBuffering() {
        this.usageLogger.logUsage();
        PlaybackSession session = this.session;
        if (session != null) {
            VideoPlayer streamPlayer = session.streamPlayer;
            if (streamPlayer != null && streamPlayer.hasAdaptiveTracks()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The listener is recorded in the set even without a player, but only a stream player present
     * at this moment receives it here.
     */
    @Override
    public final void addListener(PlayerEventListener listener) {
        this.usageLogger.logUsage();
        if (listener != null) {
            CopyOnWriteArraySet copyOnWriteArraySet = this.listeners;
            if (copyOnWriteArraySet != null) {
                copyOnWriteArraySet.add(listener);
                PlaybackSession session = this.session;
                if (session != null) {
                    VideoPlayer streamPlayer = session.streamPlayer;
                    if (streamPlayer != null) {
                        streamPlayer.addListener(listener);
                    }
                }
            }
        }
    }

    /**
     * tracks must be non-null. Only the first type-3 track counts: MediaTrack2.NONE stores "none"
     * and any other track stores its language. With no type-3 track, subtitleLanguage keeps its
     * old value, and the whole array is forwarded either way.
     */
    @Override
    public final void selectTracks(MediaTrack2[] tracks) {
        this.usageLogger.logUsage();
        int length = tracks.length;
        String language = "none";
        // Remember the language of the first subtitle track in the selection
        for (int i = 0; i < length; i++) {
            MediaTrack2 track = tracks[i];
            if (track.type == 3) {
                if (track != MediaTrack2.NONE) {
                    language = track.language;
                }
                this.subtitleLanguage = language;
                break;
            } else {
                continue;
            }
        }
        PlaybackSession session = this.session;
        if (session != null) {
            VideoPlayer streamPlayer = session.streamPlayer;
            if (streamPlayer != null) {
                streamPlayer.selectTracks(tracks);
            }
        }
    }

    @Override
    public final void loadMedia(ClippedMedia media) {
        // When the current session already holds equal media, nothing happens, not even logging.
        PlaybackSession session = this.session;
        if (session == null || !session.mediaItem.equals(media)) {
            this.usageLogger.logUsage();
            this.delayHandler.removeCallbacksAndMessages(null);
            this.pendingView = null;
            ShutterCallback shutterCallback = this.container.shutterCallback;
            // Resets the shutter's state listener: shows its progress view, records the media as
            // pending, drops its queued messages and flags a pending reset.
            if (shutterCallback != null) {
                TypeSwitchHandler switchHandler = (TypeSwitchHandler) shutterCallback;
                ((PlaybackStateListener) switchHandler.target).progressView.setVisibility(View.VISIBLE);
                PlaybackStateListener stateListener = (PlaybackStateListener) switchHandler.target;
                stateListener.pendingMedia = media;
                stateListener.handler.removeCallbacksAndMessages(null);
                ((PlaybackStateListener) switchHandler.target).pendingReset = true;
            }
            View view = this.overlayView;
            if (view != null) {
                view.setVisibility(View.GONE);
                this.container.removeView(this.overlayView);
            }
            // A session, with no segment, is created only in state 2; in other states the call
            // only updates the views above.
            if (this.state == 2) {
                setSession(new PlaybackSession(this.playerViewId, media, this.innerPlayer, null, this.context, this));
                return;
            }
        }
    }

    /**
     * True exactly when a session with a stream player exists.
     */
    @Override
    public final boolean isEnded() {
        this.usageLogger.logUsage();
        PlaybackSession session = this.session;
        return session != null && session.streamPlayer != null;
    }

    /**
     * Reads the player's mediaMetadata field directly; null when no player exists.
     */
    @Override
    public final MediaMetadata getMediaMetadata() {
        this.usageLogger.logUsage();
        PlaybackSession session = this.session;
        if (session != null) {
            VideoPlayer streamPlayer = session.streamPlayer;
            if (streamPlayer != null) {
                return streamPlayer.mediaMetadata;
            }
        }
        return null;
    }
}
