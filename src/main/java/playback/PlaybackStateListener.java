/*
 * Main-thread state holder for one player's on-screen views: the shutter overlay, the progress
 * spinner and the watermark view. reload and loadMedia show the loading views and set
 * pendingReset. refresh hides them again and clears the flag once frames arrive. It also tracks
 * the media it waits for and the active-view broadcasts that decide whether this player is in
 * front.
 */
package playback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import j1.b1_2;
import j1.d1_2;
import video.VideoInfo;
import watermark.WatermarkView;

import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The views that show one player's state: the shutter overlay hidden once video frames arrive, the
 * progress spinner shown while media loads, and the watermarks. It remembers the clip on screen
 * and the media it waits for.
 */
public final class PlaybackStateListener {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final View overlayView;
    public final View progressView;
    public final WatermarkView playerView;
    public d1_2 player;
    public ClippedMedia lastClip;
    public ClippedMedia pendingMedia;
    public VideoInfo currentMedia;
    public boolean pendingReset;
    public boolean detached;
    public boolean released;
    public boolean destroyed;
    public boolean stopped;
    public boolean active;

    public PlaybackStateListener(Context context) {
        this.overlayView = new View(context);
        this.progressView = new ProgressBar(context);
        this.playerView = new WatermarkView(context);
        // watermarkOverlay and playerView are the same object.
        this.watermarkOverlay = this.playerView;
    }

    /** Video frames are on screen: the shutter and the spinner go away. */
    public static void refresh(PlaybackStateListener view) {
        view.overlayView.setVisibility(View.GONE);
        view.progressView.setVisibility(View.GONE);
        // Clearing pendingReset marks that frames arrived; reload and loadMedia set it again.
        view.pendingReset = false;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** The marker view that a kind 26 TypeSwitchHandler highlights. */
    public widgets.MarkerView markerView;

    /** Media is loaded again: the shutter and the spinner come back until its frames arrive. */
    public void reload() {
        overlayView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
        // Unlike loadMedia, this also brings back the shutter over the old frames.
        pendingReset = true;
    }

    /** The view that the annotation broadcasts draw their watermarks on (the watermark view). */
    public final WatermarkView watermarkOverlay;

    /** The broadcast that names the active player view (extra "vdo_active_player_view_id"). */
    public static final String ACTIVE_VIEW_ACTION = "vdo_active_player_view_filter";

    /** This player's view id, and the id that the last active-player broadcast named. */
    public final String ownViewId = UUID.randomUUID().toString();
    public String activeViewId;

    /** Set while another player view is active; cleared once this one is active again. */
    public boolean needsRestore;

    /** Told when another player view takes over (onReset). */
    public final CopyOnWriteArraySet<PlayerListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * The engine listener of these views (a player.PlayerListener of kind 1: first frames refresh
     * them), set by the one that gives them their engine; added to the engine when this view is active.
     */
    public b1_2 engineListener;

    /** The media id that these views wait for, as the last loadMedia named it. */
    public String loadingMediaId;

    /** The views wait for media (given, or named by mediaId): the spinner shows until its frames arrive. */
    public void loadMedia(ClippedMedia media, String mediaId) {
        pendingMedia = media;
        loadingMediaId = mediaId;
        // Removing every pending callback and message drops work queued while waiting for the
        // previous media.
        handler.removeCallbacksAndMessages(null);
        // Only the spinner is shown here; the shutter keeps whatever visibility it had.
        progressView.setVisibility(View.VISIBLE);
        pendingReset = true;
    }
}
