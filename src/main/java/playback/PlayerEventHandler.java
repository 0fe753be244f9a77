/*
 * Routes each PlayerEventListener callback to one of three UI targets chosen by kind, casting the
 * shared target field to the matching type on every call. Kind 0 refreshes media info when media
 * loads or its info arrives, and reloads the playback host on warnings when the process is not in
 * the foreground. Kind 1 mostly logs. On load it also stores the init params, requests stored
 * listener data, may start a cast load and logs usage, and on status changes it requests or
 * abandons audio focus. Other kinds drive the control view: onMediaLoading resets it and shows the
 * spinner, onMediaLoaded sizes the seekbar and decides which option buttons appear, and later
 * callbacks keep the time, buffer, tracks, errors and end state current.
 */
package playback;

import android.app.ActivityManager;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import castframework.CastContext;
import cast.vdo.CastVdoPlayer;
import com.ralronia.aegis.player.VdoPlayerSupportFragment;
import app.player3.VdoControlView;
import format.DataRateFormatter;
import app.player.AudioFocusHelper;
import app.player.OptionListener;
import kotlin.jvm.internal.ArrayIteratorKt;
import keys.ListenerKey;
import app.model.ErrorReport;
import video.VideoInfo;
import media.MediaTrack2;
import app.multi.MultiWrapper;
import player.ChapterState;
import sessions.SessionStore;
import app.download.ListenerRegistry;
import xc.ThreadUtils;
import app.player2.PlaylistResultListener;
import app.player2.VdoPlayerFragment2;
import app.compat.CharArrayHolder;

import kotlin.jvm.internal.Intrinsics;

import java.io.UnsupportedEncodingException;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.json.JSONException;

/**
 * Forwards player events to one of three targets, selected by {@code kind}:
 * 0 = {@link VdoPlayerSupportFragment}, 1 = {@link VdoPlayerFragment2}, other = {@link VdoControlView}.
 */
public final class PlayerEventHandler implements PlayerEventListener {
    /**
     * Chooses the branch in every callback. It must match the runtime type of target, or the casts
     * in those branches throw ClassCastException.
     */
    public final int kind;
    /**
     * Cast to VdoPlayerSupportFragment for kind 0, VdoPlayerFragment2 for kind 1 and
     * VdoControlView for any other kind.
     */
    public final Object target;

    public PlayerEventHandler(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onVideoInfo(final VideoInfo videoInfo) {
        switch (this.kind) {
            case 0: {
                // Only kind 0 applies video info here. The control view reads current media itself
                // in onMediaLoaded through setCurrentMedia.
                VdoPlayerSupportFragment.applyMediaInfo((VdoPlayerSupportFragment) target, videoInfo);
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void onPositionChanged(final long positionMs) {
        switch (this.kind) {
            case 0:
            case 1: {
                return;
            }
            default: {
                final VdoControlView vdoControlView = (VdoControlView) target;
                // The time text is refreshed on every call. The seekbar moves only while
                // isScrubbing and isSpinnerHidden are both false, so a drag in progress is not
                // overwritten by playback ticks.
                vdoControlView.updateTimeDisplay();
                if (!vdoControlView.isScrubbing && !vdoControlView.isSpinnerHidden) {
                    // The cast keeps the low 32 bits of the position, matching the int seekbar max
                    // that onMediaLoaded takes from the truncated duration.
                    final int progress = (int) positionMs;
                    vdoControlView.seekbar.setProgress(progress);
                    // seekbarProgress mirrors the seekbar value. onMediaLoading resets both to 0.
                    vdoControlView.seekbarProgress = progress;
                    final Player player = vdoControlView.player;
                    Intrinsics.checkNotNull(player);
                    // The chapter label is refreshed only while the player plays no ad.
                    if (!player.isPlayingAd()) {
                        final String chapterTitleAt = VdoControlView.getChapterTitleAt(vdoControlView, positionMs);
                        final View currentChapterLayout = vdoControlView.currentChapterLayout;
                        final AppCompatTextView currentChapterText = vdoControlView.currentChapterText;
                        final ChapterState playerOptionConfig = vdoControlView.playerOptionConfig;
                        // The label shows only when a title exists at this position and
                        // showChapters is exactly Boolean.TRUE. A null title, a null config or a
                        // null or false showChapters hides the whole chapter layout.
                        if (chapterTitleAt != null && playerOptionConfig != null
                                && Intrinsics.areEqual(playerOptionConfig.showChapters, Boolean.TRUE)) {
                            currentChapterText.setText(chapterTitleAt);
                            currentChapterText.setVisibility(View.VISIBLE);
                            currentChapterLayout.setVisibility(View.VISIBLE);
                        } else {
                            currentChapterLayout.setVisibility(View.GONE);
                            currentChapterText.setVisibility(View.GONE);
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onMediaLoaded(final ClippedMedia initParams) {
        try {
            switch (this.kind) {
                case 0: {
                    final Object target = this.target;
                    try {
                        final VdoPlayerSupportFragment fragment = (VdoPlayerSupportFragment) target;
                        // ensureInitialized runs first. A null playbackHost afterwards throws
                        // PlayerNotReadyException, which the catch below swallows, so nothing is
                        // applied.
                        fragment.initializer.ensureInitialized();
                        final PlaybackStateListener playbackHost = fragment.playbackHost;
                        if (playbackHost == null) {
                            throw new PlayerNotReadyException();
                        }
                        final VideoInfo currentMedia = fragment.player.getCurrentMedia();
                        // The condition reduces to a non-null currentMedia with a non-null
                        // mediaId. Media without an id is skipped.
                        if ((currentMedia == null || currentMedia.mediaId != null) && currentMedia != null) {
                            VdoPlayerSupportFragment.applyMediaInfo((VdoPlayerSupportFragment) target, currentMedia);
                        }
                    } catch (PlayerNotReadyException ex) {
                    }
                    return;
                }
                case 1: {
                    final VdoPlayerFragment2 fragment = (VdoPlayerFragment2) this.target;
                    // These fields are stored before anything else because the lookups, analytics
                    // and cast steps below read fragment.playbackInfo and the stored params.
                    fragment.initParams = initParams;
                    fragment.otp = initParams.otp;
                    fragment.playbackInfo = initParams.playbackInfo;
                    fragment.customPlayerId = initParams.customPlayerId;
                    // The listener-store lookup needs a context. A detached fragment skips it but
                    // still runs the analytics and cast steps below.
                    if (fragment.getContext() != null) {
                        final ListenerRegistry store = ListenerRegistry.getInstance(fragment.requireContext());
                        String source;
                        try {
                            // The id comes from playbackInfo when present, otherwise from
                            // thumbnailUrl as it is, even if empty. Parse errors are logged and
                            // leave source null, which skips the lookup.
                            if (fragment.playbackInfo != null) {
                                source = CharArrayHolder.extractVideoId(fragment.playbackInfo);
                            } else {
                                source = initParams.thumbnailUrl;
                            }
                        } catch (UnsupportedEncodingException | IllegalArgumentException | JSONException e) {
                            Log.getStackTraceString(e);
                            source = null;
                        }
                        if (source != null) {
                            // The key parses the source. Any exception from parse leaves parsed
                            // false and cancels both requests.
                            final ListenerKey key = new ListenerKey(21);
                            boolean parsed = true;
                            try {
                                key.parse(source);
                            } catch (Exception e) {
                                e.getMessage();
                                parsed = false;
                            }
                            if (parsed) {
                                // Both requests use the same key, one through request with a
                                // kind-0 PlaylistResultListener and one through requestAll with a
                                // kind-1 listener, each carrying the fragment and init params.
                                store.request(key, new PlaylistResultListener(fragment, initParams, 0));
                                store.requestAll(key, new PlaylistResultListener(fragment, initParams, 1));
                            }
                        }
                    }
                    Log.i("VdoPlayerUIFragment", "onLoaded");
                    // Live media skips the analytics cache, the cast load and usage logging.
                    if (!initParams.isLive) {
                        String s = null;
                        final String sourceUrl = initParams.thumbnailUrl;
                        // The order here is the reverse of the lookup above: a non-empty
                        // thumbnailUrl wins and playbackInfo is the fallback. An empty
                        // thumbnailUrl counts as missing here but not above. Extraction errors are
                        // ignored and leave s null.
                        if (sourceUrl != null && !sourceUrl.isEmpty()) {
                            s = initParams.thumbnailUrl;
                        } else {
                            try {
                                s = CharArrayHolder.extractVideoId(fragment.playbackInfo);
                            } catch (UnsupportedEncodingException | IllegalArgumentException | JSONException e) {
                            }
                        }
                        if (s != null) {
                            // No cache is created when neither source yields an id, so any earlier
                            // analytics value stays in place.
                            fragment.analytics = new app.multi.MediaCache(s);
                        }
                        final Reference reference = fragment.castContextRef;
                        // Both a null reference and a cleared one skip the cast step.
                        if (reference != null && reference.get() != null) {
                            final CastContext castSessionHolder = fragment.castContextRef.get();
                            // The main-thread check runs before the cast session is read.
                            ThreadUtils.checkMainThread();
                            // With an active cast session the local control view is hidden. The
                            // cast load runs only if castPlayer exists; castPlayer then becomes
                            // currentPlayer before loadMedia is called.
                            if (castSessionHolder.sessionHolder.getSession() != null) {
                                fragment.controlView.setVisibility(View.GONE);
                                if (fragment.castPlayer != null) {
                                    fragment.castConnectView.updateCastState(true, fragment.playbackInfo, fragment.castPlayer.statusLive);
                                    final CastVdoPlayer castPlayer = fragment.castPlayer;
                                    fragment.currentPlayer = castPlayer;
                                    castPlayer.loadMedia(initParams);
                                }
                            }
                        }
                        if (fragment.usageLogger != null) {
                            fragment.usageLogger.logUsage();
                        }
                    }
                    return;
                }
                default: {
                    final VdoControlView vdoControlView = (VdoControlView) target;
                    // Storing the params and clearing playerReset mark the view as holding loaded
                    // media. setCurrentMedia then fills currentMedia, which the chapters block
                    // below reads.
                    vdoControlView.vdoParams = initParams;
                    vdoControlView.playerReset = false;
                    final Player player = vdoControlView.player;
                    Intrinsics.checkNotNull(player);
                    VdoControlView.setCurrentMedia(vdoControlView, player.getCurrentMedia());
                    // Above API 21, the clear-storage option is decided later by the callback: it
                    // is shown when the store returns a non-empty list for the key. At API 21 and
                    // below the option is turned off.
                    if (Build.VERSION.SDK_INT > 21) {
                        ListenerRegistry.getInstance(vdoControlView.getContext())
                                .request(new ListenerKey(21), list -> vdoControlView.setShowClearStorageOption(!list.isEmpty()));
                    } else {
                        vdoControlView.setShowClearStorageOption(false);
                    }
                    vdoControlView.updateTimeDisplay();
                    // The max set here is overwritten by the duration below. The final
                    // seekbar max is getDuration() truncated to int.
                    vdoControlView.seekbar.setMax((int) vdoControlView.seekbarMax);
                    final TextView durationText = vdoControlView.durationText;
                    final Player player1 = vdoControlView.player;
                    Intrinsics.checkNotNull(player1);
                    // The duration text and the seekbar max both use getDuration() cast to int,
                    // the same truncation applied to positions in onPositionChanged.
                    durationText.setText(DataRateFormatter.format((int) player1.getDuration()));
                    final ProgressBar seekbar = vdoControlView.seekbar;
                    final Player player2 = vdoControlView.player;
                    Intrinsics.checkNotNull(player2);
                    seekbar.setMax((int) player2.getDuration());
                    final Player player3 = vdoControlView.player;
                    Intrinsics.checkNotNull(player3);
                    final MediaTrack2[] tracks = player3.getTracks();
                    final Player player4 = vdoControlView.player;
                    Intrinsics.checkNotNull(player4);
                    final MediaTrack2[] selectedTracks = player4.getSelectedTracks();
                    Log.i("VdoPlayerControlView", tracks.length + " tracks available");
                    // All type-3 tracks are gathered first. captionSelected then records whether
                    // any selected track is type 3, which gates the search button below.
                    final ArrayList<MediaTrack2> captionTracks = new ArrayList<>();
                    for (final MediaTrack2 track : tracks) {
                        if (track.type == 3) {
                            captionTracks.add(track);
                        }
                    }
                    Intrinsics.checkNotNull(selectedTracks);
                    boolean captionSelected = false;
                    for (final MediaTrack2 track : selectedTracks) {
                        if (track.type == 3) {
                            captionSelected = true;
                            break;
                        }
                    }
                    final View searchButton = vdoControlView.searchButton;
                    final View captionsButton = vdoControlView.captionsButton;
                    // The labelled block lets the shown paths break out early. Falling through to
                    // its end hides both buttons and removes captions and captionSearch from
                    // collapseInSettings, so the settings list no longer holds them.
                    captions: {
                        // Caption buttons are considered only with at least one type-3 track, and
                        // only while the player is null or plays no ad.
                        if (captionTracks.size() > 0) {
                            final Player player5 = vdoControlView.player;
                            if (player5 == null || !player5.isPlayingAd()) {
                                final ChapterState config = vdoControlView.playerOptionConfig;
                                if (config != null) {
                                    final ChapterState config2;
                                    final ArrayList items;
                                    // The captions button shows only when showCaptionsControl is
                                    // TRUE and collapseInSettings exists without captions. A null
                                    // list hides the button rather than being treated as empty.
                                    if (Intrinsics.areEqual(config.showCaptionsControl, Boolean.TRUE)
                                            && (config2 = vdoControlView.playerOptionConfig) != null
                                            && (items = config2.collapseInSettings) != null
                                            && !items.contains("captions")) {
                                        // 0 is the value of View.VISIBLE.
                                        vdoControlView.setViewVisibility(captionsButton, 0);
                                    } else {
                                        captionsButton.setVisibility(View.GONE);
                                    }
                                } else {
                                    captionsButton.setVisibility(View.GONE);
                                }
                                final ChapterState config3 = vdoControlView.playerOptionConfig;
                                // The search button needs enableCaptionSearch TRUE, a non-null
                                // list without captionSearch and a selected type-3 track.
                                // Otherwise it is hidden, while the captions button keeps the
                                // result decided above.
                                if (config3 != null && Intrinsics.areEqual(config3.enableCaptionSearch, Boolean.TRUE)) {
                                    final ChapterState config4 = vdoControlView.playerOptionConfig;
                                    if (config4 != null) {
                                        final ArrayList items = config4.collapseInSettings;
                                        if (items != null && !items.contains("captionSearch") && captionSelected) {
                                            vdoControlView.setViewVisibility(searchButton, 0);
                                            break captions;
                                        }
                                    }
                                }
                                searchButton.setVisibility(View.GONE);
                                break captions;
                            }
                        }
                        // Reached with no type-3 tracks or while an ad plays. For example,
                        // collapseInSettings holding captions, captionSearch and quality is left
                        // holding quality.
                        captionsButton.setVisibility(View.GONE);
                        searchButton.setVisibility(View.GONE);
                        final ChapterState config = vdoControlView.playerOptionConfig;
                        if (config != null) {
                            final ArrayList items = config.collapseInSettings;
                            if (items != null) {
                                items.remove("captions");
                            }
                        }
                        final ChapterState config2 = vdoControlView.playerOptionConfig;
                        if (config2 != null) {
                            final ArrayList items = config2.collapseInSettings;
                            if (items != null) {
                                items.remove("captionSearch");
                            }
                        }
                    }
                    final VideoInfo currentMedia = vdoControlView.currentMedia;
                    final AppCompatImageButton chaptersButton = vdoControlView.chaptersButton;
                    // The chapters block follows the same pattern. With chapters and no ad it may
                    // show the button; otherwise it hides the button and removes chapters from
                    // collapseInSettings.
                    chapters: {
                        if (currentMedia != null) {
                            final Collection chapterList = currentMedia.chapters;
                            // checkNotNull throws if the media carries a null chapter list, so
                            // non-null media must have a list, empty or not.
                            Intrinsics.checkNotNull(chapterList);
                            if (!chapterList.isEmpty()) {
                                final Player player5 = vdoControlView.player;
                                if (player5 == null || !player5.isPlayingAd()) {
                                    ArrayList items = null;
                                    final ChapterState config = vdoControlView.playerOptionConfig;
                                    if (config != null) {
                                        items = config.collapseInSettings;
                                    }
                                    if (items != null && !items.contains("chapters")) {
                                        vdoControlView.setViewVisibility(chaptersButton, 0);
                                    }
                                    // If menuItems is missing or already holds "chapters", the
                                    // button's visibility is left unchanged.
                                    break chapters;
                                }
                            }
                        }
                        // 8 is the value of View.GONE.
                        vdoControlView.setViewVisibility(chaptersButton, 8);
                        final ChapterState config = vdoControlView.playerOptionConfig;
                        if (config != null) {
                            final ArrayList items = config.collapseInSettings;
                            if (items != null) {
                                items.remove("chapters");
                            }
                        }
                    }
                    final Player player6 = vdoControlView.player;
                    Intrinsics.checkNotNull(player6);
                    // Tracks are fetched again here rather than reusing the earlier array, and the
                    // count is logged a second time.
                    final MediaTrack2[] allTracks = player6.getTracks();
                    Log.i("VdoPlayerControlView", allTracks.length + " tracks available");
                    final ArrayList<MediaTrack2> videoTracks = new ArrayList<>();
                    for (final MediaTrack2 track : allTracks) {
                        if (track.type == 2) {
                            videoTracks.add(track);
                        }
                    }
                    final View qualityButton = vdoControlView.qualityButton;
                    // Quality needs more than one type-2 track. With two tracks,
                    // showQualityControl TRUE and a list without quality, the button shows. With
                    // one or none, quality is removed from collapseInSettings.
                    if (videoTracks.size() > 1) {
                        final ChapterState config = vdoControlView.playerOptionConfig;
                        if (config != null && Intrinsics.areEqual(config.showQualityControl, Boolean.TRUE)) {
                            final ChapterState config2 = vdoControlView.playerOptionConfig;
                            if (config2 != null) {
                                final ArrayList items = config2.collapseInSettings;
                                if (items != null && !items.contains("quality")) {
                                    vdoControlView.setViewVisibility(qualityButton, 0);
                                } else {
                                    qualityButton.setVisibility(View.GONE);
                                }
                            } else {
                                qualityButton.setVisibility(View.GONE);
                            }
                        } else {
                            qualityButton.setVisibility(View.GONE);
                        }
                    } else {
                        qualityButton.setVisibility(View.GONE);
                        final ChapterState config = vdoControlView.playerOptionConfig;
                        if (config != null) {
                            final ArrayList items = config.collapseInSettings;
                            if (items != null) {
                                items.remove("quality");
                            }
                        }
                    }
                    // The base controls are shown for every new media. saveOfflineButton is optional and
                    // may be null.
                    vdoControlView.updateSpeedLabel();
                    vdoControlView.seekBackButton.setVisibility(View.VISIBLE);
                    vdoControlView.seekForwardButton.setVisibility(View.VISIBLE);
                    vdoControlView.speedButton.setVisibility(View.VISIBLE);
                    vdoControlView.fullscreenLayout.setVisibility(View.VISIBLE);
                    final View saveOfflineButton = vdoControlView.saveOfflineButton;
                    if (saveOfflineButton != null) {
                        saveOfflineButton.setVisibility(View.VISIBLE);
                    }
                    // refreshControls runs last, after every visibility above has been decided.
                    vdoControlView.refreshControls();
                    return;
                }
            }
        } catch (Throwable t) {
            // Any throwable from the branches, checked ones included, leaves this method
            // unchanged. The throw keyword is only there for the compiler, since rethrowUnchecked
            // never returns normally.
            throw rethrowUnchecked(t);
        }
    }

    @Override
    public final void onFinished() {
        switch (this.kind) {
            case 0:
            case 1: {
                return;
            }
            default: {
                ((VdoControlView) this.target).updateTimeDisplay();
                return;
            }
        }
    }

    @Override
    public final void onTracksChanged(final MediaTrack2[] array, final MediaTrack2[] array2) {
        switch (this.kind) {
            case 0: {
                break;
            }
            case 1: {
                // Kind 1 only logs. Bitrates are divided by 1000 with integer division, so 2500000
                // prints as 2500 kbps. Each available type-2 track adds a trailing comma.
                Log.i("VdoPlayerUIFragment", "onTracksChanged");
                final StringBuilder sb = new StringBuilder("available video bitrates: ");
                for (final MediaTrack2 mediaTrack2 : array) {
                    if (mediaTrack2.type == 2) {
                        sb.append(mediaTrack2.bitrate / 1000);
                        sb.append(" kbps, ");
                    }
                }
                Log.i("VdoPlayerUIFragment", sb.toString());
                final StringBuilder sb2 = new StringBuilder("selected video bitrate: ");
                for (final MediaTrack2 mediaTrack3 : array2) {
                    if (mediaTrack3.type == 2) {
                        sb2.append(mediaTrack3.bitrate / 1000);
                        sb2.append(" kbps");
                    }
                }
                Log.i("VdoPlayerUIFragment", sb2.toString());
                break;
            }
            default: {
                final VdoControlView vdoControlView = (VdoControlView) target;
                // b records whether any selected track is type 3. A null array counts as none.
                boolean b = false;
                if (array2 != null) {
                    final Iterator iterator = ArrayIteratorKt.iterator(array2);
                    while (iterator.hasNext()) {
                        if (((MediaTrack2) iterator.next()).type == 3) {
                            b = true;
                            break;
                        }
                    }
                }
                final ChapterState playerOptionConfig;
                final ArrayList items;
                // With a selected type-3 track, captionSearchEnabled set and a list without
                // captionSearch, captionSearch is inserted at index 0. After that insert, the
                // check below finds it present and hides the search button. With no selected
                // type-3 track, captionSearch is removed. Other cases leave the list as it is.
                if (b && vdoControlView.captionSearchEnabled
                        && (playerOptionConfig = vdoControlView.playerOptionConfig) != null
                        && (items = playerOptionConfig.collapseInSettings) != null
                        && !items.contains("captionSearch")) {
                    final ChapterState playerOptionConfig2 = vdoControlView.playerOptionConfig;
                    if (playerOptionConfig2 != null) {
                        final ArrayList items2 = playerOptionConfig2.collapseInSettings;
                        if (items2 != null) {
                            items2.add(0, "captionSearch");
                        }
                    }
                } else if (!b) {
                    final ChapterState playerOptionConfig2 = vdoControlView.playerOptionConfig;
                    if (playerOptionConfig2 != null) {
                        final ArrayList items2 = playerOptionConfig2.collapseInSettings;
                        if (items2 != null) {
                            items2.remove("captionSearch");
                        }
                    }
                }
                final ChapterState playerOptionConfig3 = vdoControlView.playerOptionConfig;
                // A caption search with the literal query text runs only with enableCaptionSearch
                // TRUE, a list without captionSearch and a selected type-3 track. Every other path
                // ends by hiding the search button.
                if (playerOptionConfig3 != null && Intrinsics.areEqual(playerOptionConfig3.enableCaptionSearch, Boolean.TRUE)) {
                    final ChapterState playerOptionConfig4 = vdoControlView.playerOptionConfig;
                    if (playerOptionConfig4 != null) {
                        final ArrayList items3 = playerOptionConfig4.collapseInSettings;
                        if (items3 != null && !items3.contains("captionSearch") && b) {
                            final Player player = vdoControlView.player;
                            if (player != null) {
                                player.searchCaptions("query", new OptionListener(vdoControlView));
                            }
                            // This return skips the hiding step even when player is null and no
                            // search was started.
                            return;
                        }
                    }
                }
                vdoControlView.setViewVisibility(vdoControlView.searchButton, 8);
                return;
            }
        }
    }

    @Override
    public final void onBufferChanged(final long bufferedMs) {
        switch (this.kind) {
            case 0:
            case 1: {
                return;
            }
            default: {
                final VdoControlView vdoControlView = (VdoControlView) this.target;
                // Buffer progress is left unchanged while scrubbing. The value is truncated to
                // int, like the position.
                if (!vdoControlView.isScrubbing) {
                    vdoControlView.seekbar.setSecondaryProgress((int) bufferedMs);
                }
                return;
            }
        }
    }

    @Override
    public final void onMediaLoading(final ClippedMedia media) {
        switch (this.kind) {
            case 0: {
                break;
            }
            case 1: {
                Log.i("VdoPlayerUIFragment", "onLoading");
                break;
            }
            default: {
                final VdoControlView vdoControlView = (VdoControlView) this.target;
                // Clears the earlier failure and error so a retry starts fresh, and zeroes the
                // progress and both time labels. It also hides the option buttons until
                // onMediaLoaded decides them again, and shows the spinner until onStatusChanged
                // reports a status other than 2.
                vdoControlView.playerReset = false;
                vdoControlView.failedParams = null;
                VdoControlView.showError(vdoControlView, null);
                vdoControlView.seekbarProgress = 0;
                final ProgressBar seekbar = vdoControlView.seekbar;
                seekbar.setProgress(0);
                seekbar.setSecondaryProgress(0);
                final String zero = DataRateFormatter.format(0);
                vdoControlView.positionText.setText(zero);
                vdoControlView.durationText.setText(DataRateFormatter.format(0));
                vdoControlView.captionsButton.setVisibility(View.GONE);
                vdoControlView.searchButton.setVisibility(View.GONE);
                vdoControlView.settingsButton.setVisibility(View.GONE);
                vdoControlView.castButton.setVisibility(View.GONE);
                vdoControlView.errorLayout.setVisibility(View.GONE);
                final AppCompatTextView currentChapterText = vdoControlView.currentChapterText;
                currentChapterText.setText("");
                vdoControlView.currentChapterLayout.setVisibility(View.GONE);
                currentChapterText.setVisibility(View.GONE);
                vdoControlView.setSpinnerVisible(true);
                return;
            }
        }
    }

    @Override
    public final void onStatusChanged(final int playbackState, final boolean wasPlaying) {
        final Object target = this.target;
        switch (this.kind) {
            case 0: {
                break;
            }
            case 1: {
                // playing is true only for a status other than 1, 2 and 4 together with
                // wasPlaying. For example, status 3 with wasPlaying true requests focus, while
                // status 3 with false neither requests nor abandons it.
                final boolean playing = playbackState != 1 && playbackState != 4 && playbackState != 2 && wasPlaying;
                final VdoPlayerFragment2 fragment = (VdoPlayerFragment2) target;
                // An unavailable player skips focus handling and leaves the stored wasPlaying
                // unchanged.
                if (fragment.playerUnavailable) {
                    break;
                }
                if (playing) {
                    final AudioFocusHelper audioFocusHelper = fragment.audioFocusHelper;
                    if (audioFocusHelper != null) {
                        boolean granted = true;
                        final Reference audioManagerRef = audioFocusHelper.managerRef;
                        // A null or cleared AudioManager reference counts as refused, as does a
                        // missing helper in the outer else.
                        if (audioManagerRef != null && audioManagerRef.get() != null) {
                            final int sdk = Build.VERSION.SDK_INT;
                            final AudioManager manager = (AudioManager) audioManagerRef.get();
                            // API 26 and later use the prebuilt focus request. Anything other than
                            // AUDIOFOCUS_REQUEST_GRANTED counts as refused.
                            if (sdk >= 26 ? AudioManager.AUDIOFOCUS_REQUEST_GRANTED != manager.requestAudioFocus(audioFocusHelper.focusRequest)
                                    : AudioManager.AUDIOFOCUS_REQUEST_GRANTED != manager.requestAudioFocus(audioFocusHelper.focusListener,
                                            AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)) {
                                granted = false;
                            }
                        } else {
                            granted = false;
                        }
                        if (!granted) {
                            Log.i("VdoPlayerUIFragment", "Audio focus not granted");
                        }
                    } else {
                        Log.i("VdoPlayerUIFragment", "Audio focus not granted");
                    }
                } else if (playbackState == 4) {
                    final AudioFocusHelper audioFocusHelper = fragment.audioFocusHelper;
                    if (audioFocusHelper != null) {
                        audioFocusHelper.abandonAudioFocus();
                    }
                }
                // wasPlaying is stored on every path that passes the availability check, whatever
                // the focus result.
                fragment.wasPlaying = wasPlaying;
                break;
            }
            default: {
                final VdoControlView vdoControlView = (VdoControlView) target;
                final ArrayList speeds = VdoControlView.playbackSpeeds;
                vdoControlView.updatePlayPauseIcon();
                // The spinner shows only for status 2. This is what hides the spinner that
                // onMediaLoading turns on.
                vdoControlView.setSpinnerVisible(playbackState == 2);
                // A deferred seek runs on status 3 with seekOnReady set. A zero offset only clears
                // the flag.
                if (playbackState == 3 && vdoControlView.seekOnReady) {
                    if (vdoControlView.seekOffsetMs != 0L) {
                        final Player player = vdoControlView.player;
                        Long position;
                        if (player != null) {
                            position = player.getPosition();
                        } else {
                            position = null;
                        }
                        if (position != null) {
                            final Player player2 = vdoControlView.player;
                            if (player2 != null) {
                                // The pending seek target is position plus seekOffsetMs, clamped
                                // to the range from 0 to the duration. For example,
                                // position 60000 and offset -10000 give 50000. With a
                                // duration of 40000 that becomes 40000, and an offset of -70000
                                // becomes 0.
                                final long target2 = position + vdoControlView.seekOffsetMs;
                                final Player player3 = vdoControlView.player;
                                Intrinsics.checkNotNull(player3);
                                player2.seekTo(Math.max(0L, Math.min(target2, player3.getDuration())));
                            }
                        }
                        // The offset is reset even when no position was available, so a seek
                        // dropped for lack of a position is not retried.
                        vdoControlView.seekOffsetMs = 0L;
                    }
                    // The flag is cleared on every path through this branch, so each request runs
                    // at most once.
                    vdoControlView.seekOnReady = false;
                }
                return;
            }
        }
    }

    @Override
    public final void onMediaFailed(final ClippedMedia params, final ErrorReport errorReport) {
        switch (this.kind) {
            case 0: {
                break;
            }
            case 1: {
                // Kind 1 only logs the error code and message. Kind 0 ignores failures entirely.
                Log.e("VdoPlayerUIFragment", "onLoadError code: " + errorReport.errorCode + ": " + errorReport.errorMessage);
                break;
            }
            default: {
                final VdoControlView vdoControlView = (VdoControlView) this.target;
                vdoControlView.failedParams = params;
                // cannotRetry records whether the error code is in noRetryErrorCodes. failedParams
                // keeps the failed params.
                vdoControlView.cannotRetry = VdoControlView.noRetryErrorCodes.contains(errorReport.errorCode);
                VdoControlView.showError(vdoControlView, errorReport);
                return;
            }
        }
    }

    @Override
    public final void onMediaWarning(final ClippedMedia params, final ErrorReport errorReport) {
        final int code = errorReport.errorCode;
        final Object target = this.target;
        switch (this.kind) {
            case 0: {
                final VdoPlayerSupportFragment vdoPlayerSupportFragment = (VdoPlayerSupportFragment) target;
                if (vdoPlayerSupportFragment.getActivity() != null) {
                    final ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
                    ActivityManager.getMyMemoryState(info);
                    // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND, so the host reloads only
                    // when the process is not in the foreground. A fragment without an activity
                    // does nothing.
                    if (info.importance != 100) {
                        vdoPlayerSupportFragment.playbackHost.reload();
                    }
                }
                return;
            }
            case 1: {
                Log.e("VdoPlayerUIFragment", "onError code " + code + ": " + errorReport.errorMessage);
                return;
            }
            default: {
                final VdoControlView vdoControlView = (VdoControlView) target;
                vdoControlView.failedParams = params;
                // Same handling as onMediaFailed: params kept in failedParams, cannotRetry set
                // from noRetryErrorCodes.
                vdoControlView.cannotRetry = VdoControlView.noRetryErrorCodes.contains(code);
                VdoControlView.showError(vdoControlView, errorReport);
                return;
            }
        }
    }

    @Override
    public final void onMediaEnded(final ClippedMedia media) {
        switch (this.kind) {
            case 0: {
                break;
            }
            case 1: {
                Log.i("VdoPlayerUIFragment", "onMediaEnded");
                break;
            }
            default: {
                final VdoControlView vdoControlView = (VdoControlView) this.target;
                final ChapterState playerOptionConfig = vdoControlView.playerOptionConfig;
                // The replay view shows only when showReplayAtEnd is exactly TRUE. The controls
                // are then hidden and focus moves to the replay button.
                if (playerOptionConfig != null && Intrinsics.areEqual(playerOptionConfig.showReplayAtEnd, Boolean.TRUE)) {
                    vdoControlView.replayLayout.setVisibility(View.VISIBLE);
                    vdoControlView.hideControls();
                    vdoControlView.replayButton.requestFocus();
                }
                return;
            }
        }
    }

    @Override
    public final void onSpeedChanged(final float speed) {
        switch (this.kind) {
            case 0: {
                break;
            }
            case 1: {
                Log.i("VdoPlayerUIFragment", "onPlaybackSpeedChanged " + speed);
                break;
            }
            default: {
                final VdoControlView vdoControlView = (VdoControlView) this.target;
                final ArrayList speeds = VdoControlView.playbackSpeeds;
                // The label is redrawn by updateSpeedLabel. The speed argument itself is not read
                // in this branch.
                vdoControlView.updateSpeedLabel();
                return;
            }
        }
    }

    /** Rethrows any throwable as is, without wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it cannot fail at runtime and the original
        // throwable propagates as it is.
        throw (T) thrown;
    }
}
