/*
 * Builds a custom expanded cast controller screen on top of ExpandedControllerActivity. onCreate
 * inflates the layout and checks each child view, reads a "meta" JSON string from the remote
 * media's custom data into a parsed video description, and then, control by control, either hides
 * a view or wires it through the inherited B0 and click listeners, as the player options in that
 * description direct. The same description supplies the caption tracks and the playback speed
 * choices, which are kept in fields. onCreateOptionsMenu wires the media route menu item, and
 * onResume obtains the shared cast context and registers an observer on it.
 */
package com.ralronia.aegis.cast.internal;

import android.content.Context;
import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import b1.ActivityHolder;

import app.handler.ChannelHandler;

import c0.DrawableResources;

import co.ivyonline.app.R;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.widget.CastSeekBar;
import com.google.android.gms.internal.cast.d0_2;
import com.google.android.gms.internal.cast.e0_2;
import com.google.android.gms.internal.cast.o2_2;
import com.google.android.gms.internal.cast.p1_2;
import com.google.android.gms.internal.cast.q_2;
import com.google.android.gms.internal.cast.t_2;
import com.google.android.gms.internal.cast.u_2;
import com.google.android.gms.internal.cast.v_2;
import com.google.android.gms.internal.cast.x_2;
import com.google.android.gms.internal.cast.z_2;

import kotlin.jvm.internal.Intrinsics;

import castframework.CastContext;
import castframework.CastOptions;
import i6.MediaRouteMenuHelper;
import session.SessionManager;

import j3.DataRateFormatter;

import picker.PickHints;
import media.RemoteMediaClient;

import tasks.TaskExecutors;
import tasks.TaskCompletionSource;

import app.compat.MultiTypeHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import k0.DisplayCutoutCompat;
import k0.DisplayCutoutHelper;
import k0.WindowInsetsCompat;

import l6.ButtonClickListener;
import l6.ControllerClickListener;

import m5.ExpandedControlsBinding;

import m6.ExpandedControllerActivity;

import n6.CastSessionContext;

import org.json.JSONObject;

import app.variant.VariantHolder;

import video.VideoInfo;

import u1.ServiceLookup;

import app.cast.ExpandedControlsClickListener;

import xc.ThreadUtils;

import y6.a_2;

import app.multi.MultiWrapper;

import kotlin.collections.CollectionsKt;

import z3.RouterFactory;

/** Custom Expanded Controls Activity Class */
public final class CustomExpandedControlsActivity extends ExpandedControllerActivity {
    public static final int DEFAULT_MODE = 0;
    /**
     * Set once in onCreate, only after every required child view has been found; read through
     * getBinding.
     */
    public ExpandedControlsBinding binding;
    public VariantHolder metadataParser;
    public VideoInfo mediaData;
    /**
     * Raw list filled by the parser's addCaptions in onCreate; when it ends up empty, both caption
     * buttons are removed from the layout.
     */
    public ArrayList tracks;
    /**
     * Playback speeds from the player options, in their given order; stays null unless onCreate
     * finds a non-empty option list.
     */
    public List<Float> speeds;
    /**
     * Display labels kept parallel to speeds, so speedLabels.get(i) describes speeds.get(i); for
     * example 1.5 gives "1.5x" and 2.0 gives "2x".
     */
    public ArrayList<String> speedLabels;
    /**
     * Starts at 1, but onCreate replaces it with the index computed from speeds, or with null when
     * speeds is null.
     */
    public Integer selectedSpeedIndex = 1;
    public final MultiTypeHolder controllerCallback = new MultiTypeHolder(27, this);
    public SessionManager sessionManager;

    public final ExpandedControlsBinding getBinding() {
        return binding;
    }

    /** Overrides Default Activity Life Cycle */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent and without attaching, then handed to setContentView below once
        // all of its children are checked.
        View view =
                layoutInflater.inflate(R.layout.vdo_custom_expended_ui_controller, null, false);
        ExpandedControlsBinding inflated = null;
        int missingId;
        // resolve every required child view; the first missing one aborts with its id
        bind:
        {
            // missingId is set before each lookup, so after a break it still holds the id of the
            // view that was not found.
            missingId = R.id.ivBackWard;
            AppCompatImageButton ivBackWard =
                    (AppCompatImageButton) a_2.A(view, missingId);
            if (ivBackWard == null) break bind;
            missingId = R.id.iv_caption_search;
            AppCompatImageButton ivCaptionSearch =
                    (AppCompatImageButton) a_2.A(view, missingId);
            if (ivCaptionSearch == null) break bind;
            missingId = R.id.iv_captions;
            AppCompatImageButton ivCaptions =
                    (AppCompatImageButton) a_2.A(view, missingId);
            if (ivCaptions == null) break bind;
            missingId = R.id.iv_chapters;
            AppCompatImageButton ivChapters =
                    (AppCompatImageButton) a_2.A(view, missingId);
            if (ivChapters == null) break bind;
            missingId = R.id.ivForward;
            AppCompatImageButton ivForward =
                    (AppCompatImageButton) a_2.A(view, missingId);
            if (ivForward == null) break bind;
            missingId = R.id.iv_mute_unmute;
            AppCompatImageButton ivMuteUnmute =
                    (AppCompatImageButton) a_2.A(view, missingId);
            if (ivMuteUnmute == null) break bind;
            missingId = R.id.iv_play_pause;
            AppCompatImageButton ivPlayPause =
                    (AppCompatImageButton) a_2.A(view, missingId);
            if (ivPlayPause == null) break bind;
            missingId = R.id.iv_thumbnail;
            AppCompatImageView ivThumbnail =
                    (AppCompatImageView) a_2.A(view, missingId);
            if (ivThumbnail == null) break bind;
            missingId = R.id.ll_button;
            LinearLayout llButton = (LinearLayout) a_2.A(view, missingId);
            if (llButton == null) break bind;
            missingId = R.id.llTitle;
            LinearLayoutCompat llTitle =
                    (LinearLayoutCompat) a_2.A(view, missingId);
            if (llTitle == null) break bind;
            missingId = R.id.seek_bar;
            CastSeekBar seekBar = (CastSeekBar) a_2.A(view, missingId);
            if (seekBar == null) break bind;
            missingId = R.id.tvDeviceName;
            AppCompatTextView tvDeviceName =
                    (AppCompatTextView) a_2.A(view, missingId);
            if (tvDeviceName == null) break bind;
            missingId = R.id.tvSeekTime;
            AppCompatTextView tvSeekTime =
                    (AppCompatTextView) a_2.A(view, missingId);
            if (tvSeekTime == null) break bind;
            missingId = R.id.tv_sub_title;
            AppCompatTextView tvSubTitle =
                    (AppCompatTextView) a_2.A(view, missingId);
            if (tvSubTitle == null) break bind;
            missingId = R.id.tv_title;
            AppCompatTextView tvTitle =
                    (AppCompatTextView) a_2.A(view, missingId);
            if (tvTitle == null) break bind;
            missingId = R.id.tvTotalTime;
            AppCompatTextView tvTotalTime =
                    (AppCompatTextView) a_2.A(view, missingId);
            if (tvTotalTime == null) break bind;
            missingId = R.id.vdo_speed;
            AppCompatTextView vdoSpeed =
                    (AppCompatTextView) a_2.A(view, missingId);
            if (vdoSpeed == null) break bind;
            // Reached only when all seventeen lookups succeeded; the inflated view itself becomes
            // the binding's root.
            inflated =
                    new ExpandedControlsBinding(
                            (ConstraintLayout) view,
                            ivBackWard,
                            ivCaptionSearch,
                            ivCaptions,
                            ivChapters,
                            ivForward,
                            ivMuteUnmute,
                            ivPlayPause,
                            ivThumbnail,
                            llButton,
                            llTitle,
                            seekBar,
                            tvDeviceName,
                            tvSeekTime,
                            tvSubTitle,
                            tvTitle,
                            tvTotalTime,
                            vdoSpeed);
        }
        // inflated stays null only after a break, so the exception reports the resource name of
        // the first absent view, and onCreate stops before any content is set.
        if (inflated == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = inflated;
        // The cast requires the layout's root element to be a ConstraintLayout.
        ConstraintLayout root = (ConstraintLayout) getBinding().rootView;
        setContentView(root);

        ThreadUtils.checkMainThread();
        // The remote client and its media info may both be absent; either null carries through to
        // customData and then into the parser input.
        RemoteMediaClient remoteMediaClient = B0.remoteMediaClient;
        MediaInfo remoteMediaInfo =
                remoteMediaClient != null ? remoteMediaClient.getMediaInfo() : null;
        JSONObject customData = remoteMediaInfo == null ? null : remoteMediaInfo.L;
        // If parsing throws, finish() is requested but onCreate carries on with metadataParser
        // still null, so mediaData is null and every option check below treats the options as
        // absent.
        try {
            metadataParser =
                    new VariantHolder(customData != null ? customData.getString("meta") : null);
        } catch (Exception e) {
            finish();
        }
        // buildVideoInfo receives an empty string and three nulls; mediaData is null whenever the
        // parser is.
        mediaData =
                metadataParser != null ? metadataParser.buildVideoInfo(null, null, "", null) : null;
        // A new list on each onCreate; with no parser it stays empty, which later removes both
        // caption buttons.
        tracks = new ArrayList();
        if (metadataParser != null) {
            metadataParser.addCaptions(tracks);
        }

        ThreadUtils.checkMainThread();
        ThreadUtils.checkMainThread();
        // Title and subtitle are each bound through B0 with a single metadata key.
        B0.bindView(
                binding.tvTitle,
                new z_2(
                        binding.tvTitle,
                        Collections.singletonList(MediaMetadata.KEY_TITLE))); // bind title
        ThreadUtils.checkMainThread();
        ThreadUtils.checkMainThread();
        B0.bindView(
                binding.tvSubTitle,
                new z_2(
                        binding.tvSubTitle,
                        Collections.singletonList(MediaMetadata.KEY_SUBTITLE))); // bind subtitle
        Display display;
        Point point = null;
        // The window size found here feeds the thumbnail's size hints further down.
        Object windowService = ServiceLookup.getWindowService(this);
        WindowManager windowManager = (WindowManager) windowService;
        int width;
        int height;

        // On API 30 and above the size comes from the current window bounds; older versions read
        // the default display's metrics into the same Point.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            WindowInsets windowInsets = windowManager.getCurrentWindowMetrics().getWindowInsets();

            WindowInsetsCompat insetsCompat =
                    WindowInsetsCompat.h(this.getWindow().getDecorView().getRootView(), windowInsets);

            Insets insets =
                    windowInsets.getInsets(WindowInsets.Type.navigationBars()); // Navigation
            DisplayCutoutCompat compat = insetsCompat.a.e();
            if (compat != null) {
                Insets.max(
                        insets,
                        Insets.of(
                                Build.VERSION.SDK_INT >= 28
                                        ? DisplayCutoutHelper.getSafeInsetLeft(compat.a)
                                        : 0,
                                Build.VERSION.SDK_INT >= 28
                                        ? DisplayCutoutHelper.getSafeInsetTop(compat.a)
                                        : 0,
                                Build.VERSION.SDK_INT >= 28
                                        ? DisplayCutoutHelper.getSafeInsetRight(compat.a)
                                        : 0,
                                Build.VERSION.SDK_INT >= 28
                                        ? DisplayCutoutHelper.getSafeInsetBottom(compat.a)
                                        : 0));
            }

            width = windowManager.getCurrentWindowMetrics().getBounds().width();
            height = windowManager.getCurrentWindowMetrics().getBounds().height();
            point = new Point(width, height);
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display = windowManager.getDefaultDisplay();
            display.getMetrics(displayMetrics);

            point = new Point();

            point.x = displayMetrics.widthPixels;
            point.y = displayMetrics.heightPixels;
        }

        // Width and height from either branch are passed as given, so a 1080 by 2340 window gives
        // PickHints(4, 1080, 2340).
        PickHints imageSize = new PickHints(4, point.x, point.y);
        ThreadUtils.checkMainThread();
        B0.bindView(
                binding.ivThumbnail,
                new x_2(
                        binding.ivThumbnail,
                        B0.activity,
                        imageSize,
                        R.drawable.vdo_logo_thumb,
                        null,
                        null)); // binding thumbnail

        // The listener's second argument is 0 here, 1 for chapters, 2 for caption search and 3 for
        // speed, so one listener class serves these four buttons with this activity passed in.
        binding.ivMuteUnmute.setOnClickListener(
                new ExpandedControlsClickListener(this, 0)); // binding mute toggle
        // Each option is compared with Intrinsics.areEqual against false, so only an explicit
        // false hides its control; a null mediaData, playerConfig, options or option value leaves
        // it shown.
        if (mediaData != null
                && mediaData.playerConfig != null
                && mediaData.playerConfig.options != null
                && Intrinsics.areEqual(mediaData.playerConfig.options.showProgressBar, false)) {
            // INVISIBLE keeps the seek bar's space in the layout, unlike the GONE used further
            // down for chapters, captions and speed.
            binding.seekBar.setVisibility(View.INVISIBLE);
        } else {
            ThreadUtils.checkMainThread();
            o2_2.a(p1_2.SEEK_CONTROLLER);
            binding.seekBar.z = new MultiWrapper(B0);
            B0.bindView(
                    binding.seekBar,
                    new t_2(binding.seekBar, B0.progressSupport)); // binding seekbar update
        }
        if (mediaData != null
                && mediaData.playerConfig != null
                && mediaData.playerConfig.options != null
                && Intrinsics.areEqual(mediaData.playerConfig.options.showTimeText, false)) {
            // Both time texts are hidden together by the single showTimeText option.
            binding.tvSeekTime.setVisibility(View.INVISIBLE);
            binding.tvTotalTime.setVisibility(View.INVISIBLE);
        } else {
            // The position text is added to B0.positionUpdaters and also bound, while the duration
            // text below is only bound.
            ThreadUtils.checkMainThread();
            e0_2 positionText =
                    new e0_2(
                            binding.tvSeekTime,
                            B0.activity.getString(R.string.cast_invalid_stream_position_text));
            B0.positionUpdaters.add(positionText);
            B0.bindView(binding.tvSeekTime, positionText);
            ThreadUtils.checkMainThread();
            B0.bindView(
                    binding.tvTotalTime,
                    new d0_2(
                            binding.tvTotalTime,
                            B0.activity.getString(R.string.cast_invalid_stream_duration_text)));
        }

        if (mediaData != null
                && mediaData.playerConfig != null
                && mediaData.playerConfig.options != null
                && Intrinsics.areEqual(mediaData.playerConfig.options.showForward, false)) {
            binding.ivForward.setVisibility(View.INVISIBLE);
        } else {
            // When the forward button stays visible but no skipDuration is set, neither a click
            // listener nor a binding is attached to it here.
            if (mediaData != null
                    && mediaData.playerConfig != null
                    && mediaData.playerConfig.options != null
                    && mediaData.playerConfig.options.skipDuration != null) {
                // skipDuration is unboxed with intValue(), and the backward button uses the same
                // amount; only the last argument, 0 here and 1 there, differs.
                int forward = mediaData.playerConfig.options.skipDuration.intValue();
                ThreadUtils.checkMainThread();
                binding.ivForward.setOnClickListener(new ButtonClickListener(B0, forward, 0));
                B0.bindView(
                        binding.ivForward,
                        new v_2(binding.ivForward, B0.progressSupport, 0)); // bind forward button
            }
        }
        if (mediaData != null
                && mediaData.playerConfig != null
                && mediaData.playerConfig.options != null
                && Intrinsics.areEqual(mediaData.playerConfig.options.showBackward, false)) {
            binding.ivBackWard.setVisibility(View.INVISIBLE);
        } else {
            // As with forward, a visible backward button gets no listener or binding when
            // skipDuration is null.
            if (mediaData != null
                    && mediaData.playerConfig != null
                    && mediaData.playerConfig.options != null
                    && mediaData.playerConfig.options.skipDuration != null) {
                int rewind = mediaData.playerConfig.options.skipDuration.intValue();
                ThreadUtils.checkMainThread();
                binding.ivBackWard.setOnClickListener(new ButtonClickListener(B0, rewind, 1));
                B0.bindView(
                        binding.ivBackWard,
                        new v_2(binding.ivBackWard, B0.progressSupport, 1)); // bind backward button
            }
        }
        if (mediaData != null
                && mediaData.playerConfig != null
                && mediaData.playerConfig.options != null
                && Intrinsics.areEqual(mediaData.playerConfig.options.showPlayPauseBtn, false)) {
            binding.ivPlayPause.setVisibility(View.INVISIBLE);
        } else {
            // requireNonNull below makes a failed drawable lookup throw here rather than inside
            // the toggle binding.
            Drawable playDrawable =
                    DrawableResources.getDrawable(getResources(), R.drawable.vdo_ic_play, null);
            Drawable pauseDrawable =
                    DrawableResources.getDrawable(getResources(), R.drawable.vdo_ic_pause, null);
            Drawable stopDrawable =
                    DrawableResources.getDrawable(getResources(), R.drawable.vdo_ic_pause, null);
            B0.bindPlayPauseToggle(
                    binding.ivPlayPause,
                    Objects.requireNonNull(playDrawable),
                    Objects.requireNonNull(pauseDrawable),
                    Objects.requireNonNull(stopDrawable));
        }
        if (mediaData != null
                && mediaData.playerConfig != null
                && mediaData.playerConfig.options != null
                && Intrinsics.areEqual(mediaData.playerConfig.options.showChapters, false)) {
            binding.ivChapters.setVisibility(View.GONE);
        } else {
            // Chapters are removed only when the list exists and is empty; with no mediaData or a
            // null list the button keeps its click listener.
            if (mediaData != null && mediaData.chapters != null && mediaData.chapters.size() == 0) {
                binding.ivChapters.setVisibility(View.GONE);
            } else {
                binding.ivChapters.setOnClickListener(new ExpandedControlsClickListener(this, 1));
            }
        }
        // Caption search and the captions button below share the showCaptionsControl option and
        // the emptiness of tracks, so they are shown or removed together.
        if (mediaData != null
                && mediaData.playerConfig != null
                && mediaData.playerConfig.options != null
                && Intrinsics.areEqual(mediaData.playerConfig.options.showCaptionsControl, false)) {
            binding.ivCaptionSearch.setVisibility(View.GONE);
        } else {
            // tracks was assigned a new list earlier in onCreate, so in practice only its size
            // decides here.
            if (this.tracks != null && tracks.size() == 0) {
                binding.ivCaptionSearch.setVisibility(View.GONE);
            } else {
                binding.ivCaptionSearch.setOnClickListener(
                        new ExpandedControlsClickListener(this, 2));
            }
        }
        if (mediaData != null
                && mediaData.playerConfig != null
                && mediaData.playerConfig.options != null
                && Intrinsics.areEqual(mediaData.playerConfig.options.showCaptionsControl, false)) {
            binding.ivCaptions.setVisibility(View.GONE);
        } else {
            if (tracks != null && tracks.size() == 0) {
                binding.ivCaptions.setVisibility(View.GONE);
            } else {
                ThreadUtils.checkMainThread();
                // Unlike the other buttons, the captions button's listener is built on B0 with
                // code 4 rather than on this activity.
                binding.ivCaptions.setOnClickListener(new ControllerClickListener(B0, 4));
                B0.bindView(
                        binding.ivCaptions,
                        new u_2(B0.activity, binding.ivCaptions)); // bind captions button
            }
        }
        if (mediaData != null
                && mediaData.playerConfig != null
                && mediaData.playerConfig.options != null
                && Intrinsics.areEqual(mediaData.playerConfig.options.showSpeedControl, false)) {
            binding.vdoSpeed.setVisibility(View.GONE);
        } else {
            // The speed listener is attached whenever the option is not explicitly false, even if
            // no speed options exist.
            binding.vdoSpeed.setOnClickListener(new ExpandedControlsClickListener(this, 3));
        }
        // The options list is cast unchecked; a list of another runtime type fails here with
        // ClassCastException, and non-Double elements would fail inside the loop.
        final ArrayList<Double> speedList =
                mediaData != null && mediaData.playerConfig != null && mediaData.playerConfig.options != null
                        ? (ArrayList<Double>) mediaData.playerConfig.options.playbackSpeedOptions
                        : null;
        if (speedList != null && !speedList.isEmpty()) {
            this.speeds = new ArrayList<>();
            this.speedLabels = new ArrayList<>();

            for (Double value : speedList) {
                List<Float> currentSpeeds = speeds;
                if (currentSpeeds != null) {
                    currentSpeeds.add((float) value.doubleValue());
                }
                ArrayList<String> labels = this.speedLabels;
                if (labels == null) {
                    continue;
                }
                // whole speeds are labelled without a decimal part
                String label =
                        Math.floorMod((int) (value * 10), 10) != 0
                                ? String.format("%sx", (float) value.doubleValue())
                                : String.format("%sx", (int) value.doubleValue());
                // Only the tenths digit is tested: 1.5 gives (int) 15, remainder 5, so "1.5x"; 2.0
                // gives 20, remainder 0, so "2x"; 0.75 gives 7, so "0.75x".
                labels.add(label);
            }
        }
        // The index comes from DataRateFormatter.indexOf over speeds converted to a float array
        // with 1f as the value; when speeds is null the field becomes null too.
        selectedSpeedIndex =
                speeds != null
                        ? DataRateFormatter.indexOf(CollectionsKt.toFloatArray(speeds), 1f)
                        : null;
        ThreadUtils.checkMainThread();
        RemoteMediaClient playbackClient = B0.remoteMediaClient;
        // Runs only when a remote client is present and always passes a fixed 1.0, whatever the
        // speed list holds.
        if (playbackClient != null) {
            playbackClient.A(1.0); // Default speed is 1x
        }
    }

    /** Create Options Menu */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // A null menu fails this parameter check before anything else runs.
        Intrinsics.checkNotNullParameter(menu, "menu");
        super.onCreateOptionsMenu(menu);
        ThreadUtils.checkMainThread();
        Integer menuItemId = R.id.media_route_menu_item;
        // The lookup follows the superclass call, so the menu must hold media_route_menu_item by
        // then, or an IllegalArgumentException naming the id is thrown.
        MenuItem item = menu.findItem(R.id.media_route_menu_item);
        if (item == null) {
            throw new IllegalArgumentException(
                    String.format(
                            Locale.ROOT,
                            "menu doesn't contain a menu item whose ID is %d.",
                            menuItemId));
        }
        try {
            // Setup and tracking share one try, so an IllegalArgumentException from setUpMenuItem
            // is rethrown with the menu item id and the original as cause.
            MediaRouteMenuHelper.setUpMenuItem(this, item);
            synchronized (MediaRouteMenuHelper.lock) {
                // A WeakReference is stored so the shared list does not keep the item alive; adds
                // are serialized on MediaRouteMenuHelper.lock.
                MediaRouteMenuHelper.menuItems.add(new WeakReference<>(item));
            }
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException(
                    String.format(
                            Locale.ROOT,
                            "menu item with ID %d doesn't have a MediaRouteActionProvider.",
                            menuItemId),
                    e);
        }
        o2_2.a(p1_2.CAST_DEFAULT_MEDIA_ROUTER_DIALOG);

        // Returning true lets the menu be displayed.
        return true;
    }

    /** Obtains the shared cast context and notifies this activity once it is available. */
    @Override
    public final void onResume() {
        super.onResume();
        ThreadUtils.checkMainThread();
        TaskCompletionSource registry;
        // When no shared instance exists yet, the context is set up from the application context
        // and handed to the registry, as an existing instance is. Both branches then register the
        // same observer.
        if (CastContext.sharedInstance == null) {
            Context applicationContext = getApplicationContext();
            CastOptions castOptions =
                    CastContext.getOptionsProvider(applicationContext)
                            .getCastOptions(applicationContext);
            CastSessionContext sessionContext = new CastSessionContext(applicationContext);
            q_2 setup = new q_2(
                    applicationContext,
                    RouterFactory.getInstance(applicationContext),
                    castOptions,
                    sessionContext);
            registry = new TaskCompletionSource();
            // The completion source is finished at once, so the task has already succeeded when
            // the listener is added.
            registry.setResult(setup.castContext);
        } else {
            CastContext instance = CastContext.sharedInstance;
            registry = new TaskCompletionSource();
            registry.setResult(instance);
        }
        ActivityHolder sessionListener = new ActivityHolder(2, this);
        ChannelHandler action = new ChannelHandler(5, sessionListener);
        // A fresh task and listener are created on every resume, and the listener runs on the
        // main-thread executor.
        registry.getTask().addOnSuccessListener(TaskExecutors.MAIN_THREAD, action);
    }

}
