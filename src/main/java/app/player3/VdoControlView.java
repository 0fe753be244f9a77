/*
 * A custom FrameLayout that inflates the control layout, binds its views, and sends every click
 * and the seek bar's events to one ControlClickHandler. Player state arrives through setPlayer,
 * which adds a PlayerEventHandler, and media arrives through the static setCurrentMedia, which
 * applies that media's player options. updateControlsVisibility and hideControls pass VISIBLE or
 * GONE to controllerVisibilityLive instead of setting the panel's visibility directly.
 * hideRunnable is removed before every reschedule, so at most one hide is pending. The static
 * helpers take the view as an argument and read or write its public fields directly.
 */
package app.player3;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.c0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cast.SearchDialogShowListener;
import app.handler.ChannelHandler;
import app.model.ErrorReport;
import app.player.ClickAction;
import app.player.MenuListener;
import app.player2.BooleanHandler;
import app.player2.VdoParamsGenerator;

import co.ivyonline.app.R;

import com.ralronia.aegis.ui.view.internal.CustomAppCompatSeekbar;

import format.DataRateFormatter;

import media.MediaTrack2;

import playback.ClippedMedia;
import playback.Player;
import playback.PlayerEventHandler;

import s1.r0_2;

import player.ChapterState;
import player.QualityLabels;

import video.ChapterItem;
import video.VideoInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The player's control bar: play/pause and seek buttons, a seek bar with chapter marks and the
 * times, speed, quality, caption, chapter and settings buttons that open the settings sheets through
 * the menu listener, caption search, lock, fullscreen, and the error and replay layouts. Shown
 * controls hide by themselves after AUTO_HIDE_MS while playing (or always, with hideControlsOnPause).
 */
public class VdoControlView extends FrameLayout {
    /**
     * Each scheduleAutoHide restarts this delay, so it counts from the latest call and not from
     * when the controls first appeared.
     */
    public static final long AUTO_HIDE_MS = 3000;
    /** The speeds of the speed sheet (view type 1). */
    public static final ArrayList playbackSpeeds = new ArrayList(Arrays.asList(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f));
    /** Codes of errors that need new playback params: the retry button cannot cure them. */
    public static final List noRetryErrorCodes = Arrays.asList(2005, 2036, 2039, 4101);

    /**
     * One handler receives clicks, seek bar changes and global focus changes; it is created with
     * this view before the constructor body runs.
     */
    public final ControlClickHandler clickHandler = new ControlClickHandler(this);
    /**
     * Kept in a field so that removeCallbacks finds the same Runnable instance that postDelayed
     * queued.
     */
    public final Runnable hideRunnable = this::hideControls;
    /**
     * Starts false; setFullscreenState is the only method in this class that writes to it.
     */
    public final c0_2 fullscreenLive = new c0_2(false);
    public final c0_2 insetsLive = new c0_2();
    /** The control panel's visibility (View.VISIBLE or View.GONE). */
    public final c0_2 controllerVisibilityLive = new c0_2();
    /** The position under the thumb while the user drags the seek bar. */
    public final PositionUpdater positionUpdater = new PositionUpdater();
    /**
     * Each tilt rotates by its angle about the view's centre and then plays back, ending where it
     * started.
     */
    public final Animation tiltAnimation = tilt(30f);
    public final Animation reverseTiltAnimation = tilt(-30f);

    public View controlParent;
    public View controlPanel;
    public View controlsLayout;
    public View playPauseLayout;
    public AppCompatImageButton playPauseButton;
    public View seekBackButton;
    public View seekForwardButton;
    public View extraOptionLayout;
    public TextView speedButton;
    public AppCompatImageButton captionsButton;
    public AppCompatImageButton qualityButton;
    public View searchButton;
    public AppCompatImageButton chaptersButton;
    public View settingsButton;
    public View castButton;
    public View saveOfflineButton;
    public View liveButton;
    public View lockLayout;
    public AppCompatImageButton lockButton;
    public View playbackTimeLayout;
    public TextView positionText;
    public TextView durationText;
    public CustomAppCompatSeekbar seekbar;
    public View fullscreenLayout;
    public View enterFullscreenButton;
    public View exitFullscreenButton;
    public View currentChapterLayout;
    public AppCompatTextView currentChapterText;
    public View scrubbingFrame;
    public View scrubbingPlayerView;
    public AppCompatTextView previewTimeText;
    public AppCompatTextView chapterTitleText;
    public ProgressBar loadingSpinner;
    public View errorLayout;
    public TextView errorText;
    public View errorButton;
    public View replayLayout;
    public View replayButton;
    public Dialog captionSearchDialog;
    /** The scrubbing preview's own engine player (none unless a preview is shown) and its error logger. */
    public r0_2 exoPlayer;
    public final PlayerEventLogger exoListener = new PlayerEventLogger();

    public Player player;
    public ClippedMedia vdoParams;
    /** The params whose load failed, kept for the retry button. */
    public ClippedMedia failedParams;
    public VideoInfo currentMedia;
    public ChapterState playerOptionConfig;
    public MenuListener menuListener;
    public BooleanHandler fullscreenActionListener;
    public ToggleListener pipRequestListener;
    public VisibilityListener controllerVisibilityListener;
    public VdoParamsGenerator vdoParamsGenerator;
    /** Set while the player is reset; a tap on play/pause then asks the fragment to start it again. */
    public ChannelHandler restartHandler;
    /**
     * Starts at DEFAULT; showCaptionSearch sets it to CLICK.
     */
    public ClickAction currentStep = ClickAction.DEFAULT;

    /** Set when the player is reset, cleared with new media: play/pause then goes to restartHandler. */
    public boolean playerReset;
    public boolean isLocked;
    public boolean isFullscreen;
    public boolean isScrubbing;
    public boolean isSpinnerHidden;
    public boolean hasScrubPreview;
    /** Whether an error is shown; the retry button acts only then. */
    public boolean errorShown;
    /** Whether the error's code is among noRetryErrorCodes. */
    public boolean cannotRetry;
    public boolean seekOnReady;
    public long seekOffsetMs;
    public boolean captionSearchEnabled;
    public boolean showClearStorage;
    public boolean savedOffline;
    /**
     * Read once in the constructor and final, so a change of UI mode after creation is not
     * reflected.
     */
    public final boolean isTvMode;
    /**
     * One of the LAYOUT_IN_DISPLAY_CUTOUT_MODE values of WindowManager; only SHORT_EDGES and
     * ALWAYS let cutout insets through in onApplyWindowInsets.
     */
    public int displayCutoutMode;
    public int seekbarProgress;
    public long seekbarMax;
    /** Seconds that the rewind button steps back. */
    public int rewindSeconds = 10;
    /** Seconds that the fast-forward button steps on. */
    public int forwardSeconds = 10;
    /**
     * Starts at index 2, the 1.0 entry; indexOf finds it because Float.equals compares by value
     * after autoboxing.
     */
    public int speedIndex = playbackSpeeds.indexOf(1.0f);

    public VdoControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot true, so the layout's views become children of this view and
        // the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.vdo_player_control_view, this, true);
        controlParent = findViewById(R.id.vdo_control_parent);
        controlPanel = findViewById(R.id.vdo_control_panel);
        controlsLayout = findViewById(R.id.vdo_controls);
        playPauseLayout = findViewById(R.id.vdo_play_pause_layout);
        playPauseButton = findViewById(R.id.vdo_play_pause);
        seekBackButton = findViewById(R.id.vdo_rewind);
        seekForwardButton = findViewById(R.id.vdo_fast_forward);
        extraOptionLayout = findViewById(R.id.vdo_extra_options);
        speedButton = findViewById(R.id.vdo_speed);
        captionsButton = findViewById(R.id.vdo_captions);
        qualityButton = findViewById(R.id.vdo_quality);
        searchButton = findViewById(R.id.vdo_caption_search);
        chaptersButton = findViewById(R.id.vdo_chapters);
        settingsButton = findViewById(R.id.vdo_settings);
        castButton = findViewById(R.id.vdo_cast_button);
        saveOfflineButton = findViewById(R.id.vdo_save_offline);
        lockLayout = findViewById(R.id.vdo_lock_layout);
        lockButton = findViewById(R.id.vdo_lock);
        playbackTimeLayout = findViewById(R.id.vdo_time_layout);
        positionText = findViewById(R.id.vdo_position);
        durationText = findViewById(R.id.vdo_duration);
        seekbar = findViewById(R.id.vdo_seekbar);
        fullscreenLayout = findViewById(R.id.vdo_fullscreen_layout);
        enterFullscreenButton = findViewById(R.id.vdo_enter_fullscreen);
        exitFullscreenButton = findViewById(R.id.vdo_exit_fullscreen);
        currentChapterLayout = findViewById(R.id.vdo_current_chapter_layout);
        currentChapterText = findViewById(R.id.vdo_current_chapter);
        scrubbingFrame = findViewById(R.id.vdo_scrubbing_frame);
        previewTimeText = findViewById(R.id.vdo_preview_time);
        chapterTitleText = findViewById(R.id.vdo_preview_chapter);
        loadingSpinner = findViewById(R.id.vdo_loading);
        errorLayout = findViewById(R.id.vdo_error_layout);
        errorText = findViewById(R.id.vdo_error_text);
        errorButton = findViewById(R.id.vdo_error_retry);
        replayLayout = findViewById(R.id.vdo_replay_layout);
        replayButton = findViewById(R.id.vdo_replay);

        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // A missing UiModeManager counts as not TV.
        isTvMode = uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;

        // this is in the list, so a tap on empty space in the control view also reaches
        // clickHandler.
        View[] clickable = {this, playPauseButton, seekBackButton, seekForwardButton, speedButton, captionsButton,
                qualityButton, searchButton, chaptersButton, currentChapterLayout, settingsButton, lockButton,
                enterFullscreenButton, exitFullscreenButton, errorButton, errorText, replayButton};
        for (View view : clickable) {
            view.setOnClickListener(clickHandler);
        }
        seekbar.setSeekBarChangeListener(clickHandler);
        fullscreenLive.observeForever(new FragmentObserver(0, this));
        controllerVisibilityLive.observeForever(new FragmentObserver(1, this));
        // These first updates run without a player: isPlaying is false and the speed falls back to
        // 1.0, so the play icon and "1x" show until setPlayer runs.
        updateFullscreenButtons();
        updatePlayPauseIcon();
        updateSpeedLabel();
    }

    /** Hands the positions under the dragged thumb to their observers. */
    public static final class PositionUpdater extends c0_2 {
        public void update(long position) {
            i(position);
        }
    }

    private static Animation tilt(float degrees) {
        // The pivot is at half of the view's own width and height, its centre; a repeat count of 1
        // with REVERSE gives one pass forward and one back, 300 ms in all.
        RotateAnimation animation = new RotateAnimation(0f, degrees, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(150);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added here and removed in onDetachedFromWindow, so registration follows attachment to
        // the window.
        getViewTreeObserver().addOnGlobalFocusChangeListener(clickHandler);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalFocusChangeListener(clickHandler);
        // A pending auto-hide is dropped so that it cannot run after the view has left the window.
        removeCallbacks(hideRunnable);
        super.onDetachedFromWindow();
    }

    /** Keeps the display cutout's safe insets, or zeros when the window is not laid out into the cutout. */
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        DisplayCutout cutout = insets.getDisplayCutout();
        // Example: the DEFAULT or NEVER mode sends zeros, so no padding is added even on a display
        // with a cutout.
        boolean intoCutout = displayCutoutMode == WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                || displayCutoutMode == WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        // The array order is left, top, right, bottom, the order in which applyCutoutPadding reads
        // it.
        insetsLive.i(cutout == null || !intoCutout ? new int[]{0, 0, 0, 0}
                : new int[]{cutout.getSafeInsetLeft(), cutout.getSafeInsetTop(), cutout.getSafeInsetRight(), cutout.getSafeInsetBottom()});
        return super.onApplyWindowInsets(insets);
    }

    public void setDisplayCutoutMode(int mode) {
        displayCutoutMode = mode;
        // requestApplyInsets makes onApplyWindowInsets run again, so the new mode takes effect.
        requestApplyInsets();
    }

    /** Pads the controls clear of the cutout: left, top, right, bottom. */
    public void applyCutoutPadding(int[] insets) {
        setPadding(insets[0], insets[1], insets[2], insets[3]);
    }

    public void setPlayer(Player player) {
        this.player = player;
        // Call once per player: each call adds another PlayerEventHandler.
        player.addListener(new PlayerEventHandler(2, this));
        updatePlayPauseIcon();
        updateSpeedLabel();
    }

    public void setVdoParamsGenerator(VdoParamsGenerator vdoParamsGenerator) {
        this.vdoParamsGenerator = vdoParamsGenerator;
    }

    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public MenuListener getMenuListener() {
        return menuListener;
    }

    public void setFullscreenActionListener(BooleanHandler listener) {
        fullscreenActionListener = listener;
    }

    public void setPipRequestListener(ToggleListener listener) {
        pipRequestListener = listener;
    }

    public void setControllerVisibilityListener(VisibilityListener listener) {
        controllerVisibilityListener = listener;
    }

    public void setCurrentStep(ClickAction step) {
        currentStep = step;
    }

    public void setShowClearStorageOption(boolean show) {
        showClearStorage = show;
    }

    public void setSavedOffline(boolean savedOffline) {
        this.savedOffline = savedOffline;
    }

    public void setCastVisibility(Boolean visible) {
        // Null counts as hidden.
        castButton.setVisibility(Boolean.TRUE.equals(visible) ? VISIBLE : GONE);
    }

    public void setViewVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    public boolean isPlaying() {
        // With no player the view counts as paused, so scheduleAutoHide then hides nothing unless
        // hideControlsOnPause is set.
        return player != null && player.isPlaying();
    }

    public boolean isControllerVisible() {
        // Judged by controlPanel alone, not by controlParent or by this view.
        return controlPanel.getVisibility() == VISIBLE;
    }

    /** Shows the controls and schedules their hiding. */
    public void updateControlsVisibility() {
        controllerVisibilityLive.i(VISIBLE);
        updatePlayPauseIcon();
        scheduleAutoHide();
    }

    public void hideControls() {
        // Removing the pending runnable first keeps a manual hide from being followed by a second,
        // scheduled one.
        removeCallbacks(hideRunnable);
        controllerVisibilityLive.i(GONE);
    }

    public void scheduleAutoHide() {
        removeCallbacks(hideRunnable);
        // Only an explicit TRUE makes paused controls hide; a null flag or missing config keeps
        // them up while paused.
        boolean hideWhenPaused = playerOptionConfig != null && Boolean.TRUE.equals(playerOptionConfig.hideControlsOnPause);
        // Nothing is scheduled while the user drags the seek bar, so the controls stay up during
        // scrubbing.
        if (!isScrubbing && (isPlaying() || hideWhenPaused)) {
            postDelayed(hideRunnable, AUTO_HIDE_MS);
        }
    }

    public void setFullscreenState(boolean fullscreen) {
        // The field is set first because updateFullscreenButtons reads isFullscreen.
        isFullscreen = fullscreen;
        fullscreenLive.i(fullscreen);
        updateFullscreenButtons();
    }

    public void updateFullscreenButtons() {
        enterFullscreenButton.setVisibility(isFullscreen ? GONE : VISIBLE);
        exitFullscreenButton.setVisibility(isFullscreen ? VISIBLE : GONE);
    }

    public void updatePlayPauseIcon() {
        playPauseButton.setImageResource(isPlaying() ? R.drawable.vdo_ic_pause : R.drawable.vdo_ic_play);
    }

    /** Shows the player's speed as "1.5x" or "2x" and keeps its index among playbackSpeeds. */
    public void updateSpeedLabel() {
        // Without a player the label shows 1x.
        float speed = player != null ? player.getSpeed() : 1.0f;
        int index = playbackSpeeds.indexOf(speed);
        // A speed that is not in the list, such as 3.0, keeps its own label, but the index falls
        // back to 1.0, so the speed sheet then marks 1x.
        speedIndex = index >= 0 ? index : playbackSpeeds.indexOf(1.0f);
        // Example: 1.5 has a fraction and prints "1.5x", 2.0 prints "2x" and 0.75 prints "0.75x";
        // Locale.US keeps the decimal point a dot.
        speedButton.setText(speed % 1 != 0 ? String.format(Locale.US, "%sx", speed) : String.format(Locale.US, "%dx", (int) speed));
    }

    public void updateTimeDisplay() {
        if (player == null) {
            return;
        }
        positionText.setText(DataRateFormatter.format((int) player.getPosition()));
        durationText.setText(DataRateFormatter.format((int) player.getDuration()));
    }

    public void setSeekbarProgress(int progress) {
        seekbar.setProgress(progress);
        // The value is kept in seekbarProgress and copied into the position text, so the text
        // follows the thumb rather than the player.
        seekbarProgress = progress;
        positionText.setText(DataRateFormatter.format(progress));
    }

    /** Shows the loading spinner, unless a double-tap seek keeps it hidden. */
    public void setSpinnerVisible(boolean visible) {
        // isSpinnerHidden wins over visible: while it is true the spinner stays gone whatever is
        // asked.
        loadingSpinner.setVisibility(visible && !isSpinnerHidden ? VISIBLE : GONE);
    }

    /** Steps the position by the given seconds, within the media. */
    public void seekBy(int seconds) {
        // seconds * 1000L widens to long before multiplying, so large steps do not overflow int.
        long target = player.getPosition() + seconds * 1000L;
        long duration = player.getDuration();
        // Example: position 5000 and duration 60000: seekBy(-10) targets -5000 and clamps to 0,
        // and seekBy(60) targets 65000 and clamps to 60000. A duration of 0 or less skips the
        // upper clamp.
        player.seekTo(Math.max(0, duration > 0 ? Math.min(target, duration) : target));
    }

    /** Shows the controls that the media's player options leave on and hides those they switch off. */
    public void refreshControls() {
        ChapterState config = playerOptionConfig;
        View[] views = {playPauseButton, seekbar, positionText, durationText, speedButton, seekForwardButton, seekBackButton,
                lockButton, fullscreenLayout, settingsButton};
        // Without a config every entry is null, so every view shows. The time flag appears twice
        // because it drives both the position and the duration text; settings has null and always
        // shows.
        Boolean[] shown = config == null ? new Boolean[views.length] : new Boolean[]{config.showPlayPauseBtn, config.showProgressBar,
                config.showTimeText, config.showTimeText, config.showSpeedControl, config.showForward, config.showBackward,
                config.enableLockControls, config.showFullScreen, null};
        for (int i = 0; i < views.length; i++) {
            // Only an explicit FALSE hides a view.
            views[i].setVisibility(Boolean.FALSE.equals(shown[i]) ? GONE : VISIBLE);
        }
        // Save offline needs an explicit TRUE and never shows on TV.
        saveOfflineButton.setVisibility(config != null && Boolean.TRUE.equals(config.enableSaveOffline) && !isTvMode ? VISIBLE : GONE);
    }

    /** Opens the settings sheet with the speeds, the current one selected. */
    public void showSpeedMenu() {
        if (menuListener != null) {
            // The selected value is the index as text, e.g. "2" for 1.0x, not the speed itself.
            menuListener.showTrackDialog(1, String.valueOf(speedIndex), playbackSpeeds);
        }
    }

    /**
     * Opens the track sheet for captions (track type 3, sheet type 3, first row "captions off") or
     * video qualities (track type 2, sheet type 6, first row "auto"), the selected track marked.
     */
    public void showTrackSelection(int trackType, QualityLabels labels) {
        if (player == null || menuListener == null) {
            return;
        }
        ArrayList options = new ArrayList();
        // Row 0 is the special entry, so a selection of 0 means captions off or auto when no track
        // matches.
        options.add(new TrackOption(trackType == 3 ? MediaTrack2.CAPTIONS_OFF : MediaTrack2.AUTO, 0, 0L));
        int audioBitrate = 0;
        MediaTrack2[] selected = player.getSelectedTracks();
        // The selected audio track (type 1) gives the bitrate; if several are selected, the last
        // one wins.
        for (MediaTrack2 track : selected) {
            if (track.type == 1) {
                audioBitrate = track.bitrate;
            }
        }
        int selectedIndex = 0;
        for (MediaTrack2 track : player.getTracks()) {
            if (track.type != trackType) {
                continue;
            }
            // selectedIndex takes the row's position before the row is added, that is
            // options.size(). Example: rows [auto, 360p] plus a chosen 720p give 2; if several
            // match, the last one wins.
            for (MediaTrack2 chosen : selected) {
                if (chosen.type == trackType && chosen.trackId == track.trackId) {
                    selectedIndex = options.size();
                }
            }
            // Only video rows (type 2) carry the audio bitrate; caption rows get 0.
            options.add(new TrackOption(track, trackType == 2 ? audioBitrate : 0, 0L));
        }
        menuListener.showTrackDialog(trackType == 3 ? 3 : 6, String.valueOf(selectedIndex), options);
    }

    /** Opens the caption search dialog; a picked cue seeks the player and closes it. */
    public void showCaptionSearch() {
        setCurrentStep(ClickAction.CLICK);
        // Inflated with no parent, since the view is handed to the dialog below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.vdo_caption_search_dialog_view, null, false);
        SearchView searchView = view.findViewById(R.id.et_search);
        searchView.setQueryHint(getContext().getString(R.string.vdo_type_here));
        RecyclerView results = view.findViewById(R.id.rv_search_result);
        AppCompatTextView errorView = view.findViewById(R.id.tv_error_msg);
        // Media counts as clipped only with a positive clipEndMs; then both clip bounds go to the
        // adapter, otherwise zeros do.
        boolean clipped = vdoParams != null && vdoParams.clipEndMs > 0;
        CaptionResultAdapter adapter = new CaptionResultAdapter(getContext(), clipped,
                clipped ? vdoParams.clipStartMs : 0L, clipped ? vdoParams.clipEndMs : 0L, new ChannelHandler(10, this));
        results.setAdapter(adapter);
        results.setLayoutManager(new LinearLayoutManager(getContext()));
        searchView.setOnQueryTextListener(new CaptionSearchWatcher(errorView, adapter, this));
        // Kept in a field so that it can be dismissed from outside this method.
        captionSearchDialog = new AlertDialog.Builder(getContext()).setView(view).create();
        captionSearchDialog.setOnShowListener(new SearchDialogShowListener(this, searchView, 1));
        captionSearchDialog.show();
    }

    /** Keeps the new media and its player options, and marks its chapters on the seek bar. */
    public static void setCurrentMedia(VdoControlView view, VideoInfo media) {
        view.currentMedia = media;
        // A null media, or one without playerConfig, clears the options, so the controls fall back
        // to their defaults at the next refreshControls.
        ChapterState config = media != null && media.playerConfig != null ? media.playerConfig.options : null;
        view.playerOptionConfig = config;
        // Caption search is on only when collapseInSettings lists "captionSearch".
        view.captionSearchEnabled = config != null && config.collapseInSettings != null
                && config.collapseInSettings.contains("captionSearch");
        // Example: skipDuration 15000 sets both steps to 15 s; integer division turns 1500 into 1
        // and anything under 1000 into 0. Without a positive value the previous steps stay.
        if (config != null && config.skipDuration != null && config.skipDuration > 0) {
            view.rewindSeconds = config.skipDuration / 1000;
            view.forwardSeconds = config.skipDuration / 1000;
        }
        // Placing chapter marks needs the duration, so it happens only when a player is set;
        // otherwise seekbarMax keeps its old value.
        if (view.player != null) {
            view.seekbarMax = view.player.getDuration();
            // Media without chapters passes an empty list rather than null.
            view.seekbar.setChapterMarkers(view.seekbarMax, media != null && media.chapters != null ? media.chapters : new ArrayList());
        }
        view.updateSpeedLabel();
    }

    /** The title of the chapter playing at the given position (ms), or null without chapters. */
    public static String getChapterTitleAt(VdoControlView view, long position) {
        VideoInfo media = view.currentMedia;
        if (media == null || media.chapters == null) {
            return null;
        }
        String title = null;
        // The result is the last chapter in list order whose start is at or before position.
        // Example: starts "0", "60", "120" and position 90000 give the second chapter.
        for (Object item : media.chapters) {
            ChapterItem chapter = (ChapterItem) item;
            try {
                // startTime is read as seconds and scaled to milliseconds before the comparison.
                if (Long.parseLong(chapter.startTime) * 1000 <= position) {
                    title = chapter.title;
                }
            } catch (NumberFormatException e) {
                // a chapter without a numeric start is skipped
            }
        }
        return title;
    }

    /** Shows the error with its code (or hides the error layout for null); a shown error may be retried. */
    public static void showError(VdoControlView view, ErrorReport error) {
        // errorShown is set before the early return, so null clears it too.
        view.errorShown = error != null;
        if (error == null) {
            view.errorLayout.setVisibility(GONE);
            return;
        }
        // The spinner is hidden first so that it does not show together with the error.
        view.setSpinnerVisible(false);
        // Example: "Not found" with code 404 shows as "Not found (404)".
        view.errorText.setText(String.format(Locale.US, "%s (%d)", error.errorMessage, error.errorCode));
        view.errorLayout.setVisibility(VISIBLE);
    }

    /** Brings back the layouts that scrubbing hid. */
    public static void showNormalLayout(VdoControlView view) {
        view.scrubbingFrame.setVisibility(GONE);
        // The preview view may be null, hence the check.
        if (view.scrubbingPlayerView != null) {
            view.scrubbingPlayerView.setVisibility(GONE);
        }
        view.previewTimeText.setVisibility(GONE);
        view.chapterTitleText.setVisibility(GONE);
        View[] layouts = {view.extraOptionLayout, view.playPauseLayout, view.lockLayout, view.fullscreenLayout, view.playbackTimeLayout};
        for (View layout : layouts) {
            layout.setVisibility(VISIBLE);
        }
        // The chapter layout comes back only if its text is visible, so media with no current
        // chapter keeps it hidden.
        view.currentChapterLayout.setVisibility(view.currentChapterText.getVisibility() == VISIBLE ? VISIBLE : GONE);
    }

    /** The analytics session of the media, and the scrubbing preview's player view (none unless shown). */
    public app.multi.MediaCache sessionStore;
    public com.ralronia.aegis.player.VdoTexturePlayerView playerView;
}
