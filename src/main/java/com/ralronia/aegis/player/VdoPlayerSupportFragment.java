/*
 * Hosts the SDK player in a fragment. onCreateView must run first: it builds the root frame from
 * the video surface and the state host's overlay, player and progress views, and initializePlayer
 * depends on those. initializePlayer builds the engine, telemetry, DRM provider, PlayerDelegate,
 * media session and two local broadcast receivers on its first successful run. It then announces
 * this view as the active one and hands the player to every listener. Until a context and the
 * container exist, it re-posts itself every 1.5 seconds. onDestroy releases the telemetry,
 * unregisters the receivers and moves the player to state 3.
 */
package com.ralronia.aegis.player;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.drm.DrmSessionProvider;
import app.handler.ChannelHandler;
import app.model.ErrorReport;
import app.playback2.ClientConnection;
import app.playback2.MediaLibraryImpl;
import app.playback.AppDatabase;
import app.transport.n0_2;
import app.usage.UsageLogger;
import broadcast.LocalBroadcast;
import errors.ErrorCodes;
import fragment.Fragment;
import playback.FragmentInitListener;
import playback.PlaybackInfo;
import playback.PlaybackStateListener;
import playback.PlayerBroadcastReceiver;
import playback.PlayerEventHandler;
import playback.PlayerHost;
import playback.PlayerListener;
import player.MediaSessionCallback;
import player.PlaybackTelemetry;
import player.PlayerDelegate;
import player.VideoSurfaceLayout;
import s1.r0_2;
import video.VideoInfo;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The player fragment: it makes the engine, the video surface and the state views, builds the
 * PlayerDelegate on them, and tells its PlayerListeners (initListeners) the player once it is
 * ready. initPending is set while an initialization is asked for; initTask runs it again once the
 * fragment has an activity.
 */
public class VdoPlayerSupportFragment extends Fragment implements PlaybackInfo {

    /**
     * The set is copy-on-write, so a listener may add or remove listeners while initializePlayer's
     * loops walk a snapshot.
     */
    public final CopyOnWriteArraySet<PlayerListener> initListeners = new CopyOnWriteArraySet<>();
    /**
     * Uses the main looper, so a retried initTask runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * initializePlayer posts this when it is called too early, and each run may post it again.
     */
    public final Runnable initTask = this::initializePlayer;
    public final PlayerEventHandler eventHandler = new PlayerEventHandler(0, this);
    public UsageLogger usageLogger;
    public boolean initPending;
    public FrameLayout rootView;
    public VideoSurfaceLayout container;
    public PlaybackStateListener playbackHost;
    public PlaybackTelemetry telemetry;
    /**
     * Null until initializePlayer gets past building the delegate; while it is set, later calls
     * skip the build and hand this same player out.
     */
    public PlayerDelegate player;
    /**
     * onDestroy takes a non-null value here as the sign to unregister both receivers.
     */
    public PlayerBroadcastReceiver activeViewReceiver;
    public PlayerBroadcastReceiver annotationReceiver;
    /** The media session on the engine; its controllers' stop command ends the telemetry session first. */
    public ClientConnection mediaSession;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Every view is built from the inflater's context, not from getContext.
        Context context = inflater.getContext();
        usageLogger = UsageLogger.getInstance2(context);
        rootView = new FrameLayout(context);
        container = new VideoSurfaceLayout(context);
        playbackHost = new PlaybackStateListener(context);
        // Children are added in order (container, overlay, player view, progress view), so each
        // later one draws above the earlier ones.
        rootView.addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        rootView.addView(playbackHost.overlayView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        rootView.addView(playbackHost.playerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Only the progress view wraps its content, and it is centred; the other three fill the
        // frame.
        rootView.addView(playbackHost.progressView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return rootView;
    }

    /**
     * Initializes the player on first call and tells every listener; later calls tell them the
     * player made before. A failure is told as error 1203.
     */
    public final void initializePlayer() {
        // Both a context and the onCreateView container are needed. Without them the attempt is
        // put off 1500 ms, and this repeats until both exist.
        Context context = getContext();
        if (context == null || container == null) {
            handler.postDelayed(initTask, 1500);
            return;
        }
        // The engine chain is built only while no player exists; later calls go straight to the
        // announcement.
        if (player == null) {
            try {
                r0_2 engine = new r0_2(context);
                telemetry = new PlaybackTelemetry(context, engine, AppDatabase.getInstance(context), new n0_2());
                engine.W(telemetry);
                engine.setDrmSessionManagerProvider(new DrmSessionProvider(context));
                // The state host drives the same engine that the delegate wraps.
                playbackHost.player = engine;
                // The first weak reference is empty, and the container is passed both directly and
                // weakly.
                player = new PlayerDelegate(context, engine, container, new WeakReference<>(null),
                        new WeakReference<>(container), new WeakReference<>(new PlayerHost(playbackHost)),
                        new ChannelHandler(0, playbackHost));
                player.telemetry = telemetry;
                mediaSession = new ClientConnection(new MediaLibraryImpl(new app.playback2.PlaybackSession(engine)),
                        new MediaSessionCallback(telemetry));
                // The licence request names this view (its playerViewId header), and the
                // licence server's annotations come back for that id.
                player.playerViewId = playbackHost.ownViewId;
                playbackHost.engineListener = new player.PlayerListener(1, playbackHost);
                // When another view takes over, this fragment's listeners hear the reset.
                playbackHost.listeners.add(new FragmentInitListener(1, this));
                // Two receivers on the same host, told apart by their second argument, match the
                // active-view and annotation filters registered below.
                activeViewReceiver = new PlayerBroadcastReceiver(playbackHost, 0);
                annotationReceiver = new PlayerBroadcastReceiver(playbackHost, 1);
                LocalBroadcast.getInstance(context).register(activeViewReceiver,
                        new IntentFilter(PlaybackStateListener.ACTIVE_VIEW_ACTION));
                LocalBroadcast.getInstance(context).register(annotationReceiver,
                        new IntentFilter("vdo_player_annotation_filter"));
            } catch (RuntimeException e) {
                // Every listener hears the same 1203 report. If the failure came before the
                // delegate was made, player is still null, so a later call builds everything
                // again.
                ErrorReport report = new ErrorReport(ErrorCodes.messageFor(1203), 1203, -1);
                for (PlayerListener listener : initListeners) {
                    listener.onError(this, report);
                }
                // Returns before the broadcast, so a failed attempt never announces this view as
                // active.
                return;
            }
        }
        // The view handed its player is the active one: other player views step back.
        Intent active = new Intent(PlaybackStateListener.ACTIVE_VIEW_ACTION);
        // Sent on every successful call, not only the first, so each hand-out asserts this view
        // again.
        active.putExtra("vdo_active_player_view_id", playbackHost.ownViewId);
        LocalBroadcast.getInstance(context).sendBroadcast(active);
        for (PlayerListener listener : initListeners) {
            listener.onSuccess(this, player, true);
        }
    }

    /** Shows the media's meta on the player's state views. */
    public static void applyMediaInfo(VdoPlayerSupportFragment fragment, VideoInfo info) {
        // Before onCreateView there is no host, and the info is dropped rather than kept for
        // later.
        if (fragment.playbackHost != null) {
            fragment.playbackHost.currentMedia = info;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each step checks for null because onDestroy can come before initializePlayer has
        // succeeded, or without it ever succeeding.
        if (telemetry != null) {
            telemetry.release();
        }
        if (activeViewReceiver != null) {
            // playbackHost is always set when the receiver is, because the receivers are only made
            // after onCreateView.
            LocalBroadcast.getInstance(playbackHost.progressView.getContext()).unregister(activeViewReceiver);
            LocalBroadcast.getInstance(playbackHost.progressView.getContext()).unregister(annotationReceiver);
        }
        if (player != null) {
            // The player is moved to state 3 last, after the telemetry is released and the
            // receivers are removed.
            player.transitionTo(3, null);
        }
    }

    /** The fragment answers for its own initialization. */
    public final VdoPlayerSupportFragment initializer = this;

    /** Asks for the player when none is made yet. */
    public final void ensureInitialized() {
        // Unlike a direct initializePlayer call, this does nothing once a player exists, so
        // listeners added after that are not told by it.
        if (player == null) {
            initializePlayer();
        }
    }

    /** The resize mode that the embedding app asked for (0 fit, 1 fixed width, 2 fixed height, 3 fill, 4 zoom). */
    public int resizeMode;

    public final void setResizeMode(int mode) {
        resizeMode = mode;
    }
}
