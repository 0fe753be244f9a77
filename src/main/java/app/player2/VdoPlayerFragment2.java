/*
 * Hosts a child video player fragment and adds its own control overlay, cast connect view,
 * offline-save button, fullscreen mode and picture-in-picture handling. The showControls flag is
 * read in onInflate and onCreate, and it decides whether the later lifecycle steps wire up most of
 * this machinery. onViewCreated finds the views, the cast context and the saved state; onStart and
 * onResume register listeners and build the cast player; onPause or onStop release them again.
 * switchPlayer moves playback between localPlayer and castPlayer by rebuilding initParams with the
 * outgoing player's position. Fullscreen moves the player container between its own layout and a
 * black container attached to the activity's content view, and updateSystemUi keeps the window
 * flags and action bar in step.
 */
package app.player2;

import android.app.Activity;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.m_2;
import androidx.lifecycle.y_2;
import androidx.lifecycle.z_2;

import activity.Cancellable;
import activity.OnBackPressedCallback;

import app.player.AudioFocusHelper;
import app.player.OptionListener;
import app.player.OptionSelectorDialog;
import app.player3.FragmentObserver;
import app.player3.VdoControlView;
import app.dispatch.HostActivity;
import app.dispatch.TypeSwitchHandler;
import playback.ClippedMedia;
import playback.FragmentInitListener;
import playback.Player;
import playback.PlayerEventHandler;
import playback.PlayerListener;
import app.playback.AppDatabase;
import app.compat.CharArrayHolder;
import app.compat.MultiTypeHolder;
import app.crash.AttrIds;
import app.download.ListenerRegistry;
import app.multi.MediaCache;
import app.usage.UsageLogger;

import appbar.DataRateFormatter;

import binder.CastRemote;

import callbacks.LifecycleCallback;

import cast.vdo.CastVdoPlayer;

import castframework.CastContext;
import session.SessionManager;
import castframework.CastStateCallback;
import castframework.CastTag;

import castutil.CastConstants;

import checks.ThreadAsserts;

import com.ralronia.aegis.cast.internal.CastConnectView;
import com.ralronia.aegis.player.VdoPlayerSupportFragment;
import com.ralronia.aegis.ui.view.VdoPlayerControlView;

import s1.r0_2;

import fragment.BackPressedHandler;
import fragment.Fragment;
import fragment.FragmentViewLifecycleOwner;

import livedata.ObserverMap;

import mediacommon.Util;

import tasks.ThreadTask;

import kotlin.text.StringsKt;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listener fields below are built with this fragment when it is constructed, so each one can
 * call back into it.
 */
public class VdoPlayerFragment2 extends Fragment {


    /**
     * sendAnalyticsEvent drops every event while this is null.
     */
    public MediaCache analytics = null;
    /**
     * Set to true when entering picture-in-picture moves the player into the fullscreen container.
     */
    public boolean controlsShown = false;


    public AudioFocusHelper audioFocusHelper;

    public RelativeLayout fastForwardView;

    public TextView rightHint, leftHint;

    /**
     * onSaveInstanceState saves these only when otp and playbackInfo are both non-null, and
     * onViewCreated reads them back.
     */
    public volatile String otp, playbackInfo, customPlayerId;
    /**
     * Starts true, so onViewStateRestored shows the saved-offline UI until setOnlineUi sets it to
     * false.
     */
    public volatile boolean savedOffline = true;

    public VdoPlayerControlView controlView;
    public CastConnectView castConnectView;
    /**
     * Media parameters read by onResume, switchPlayer and onSaveInstanceState; switchPlayer
     * replaces them with a copy that carries the outgoing player's position.
     */
    public ClippedMedia initParams = null;
    public boolean wasPlaying = false;
    public boolean fullscreen = false;
    /**
     * Name of the last fullscreen event sent. It starts empty, so the first setFullscreen call in
     * either direction goes through and a repeated direction is ignored.
     */
    public String fullscreenState = "";
    public boolean controlsEnabled = true;
    public boolean showControls = true;
    public static final int DEFAULT_FLAG = 0;
    public PlayerListener playerListener;
    /**
     * Set in onViewCreated and onConfigurationChanged; in onConfigurationChanged it selects the
     * layout branch for a non-landscape configuration.
     */
    public boolean landscapeFlag = false;
    public BooleanHandler fullscreenListener;
    public VdoPlayerSupportFragment playerFragment;
    public LinearLayout fullscreenContainer;
    public RelativeLayout playerContainer, videoContainer;
    /**
     * Layout params of the player view captured in onViewCreated, applied again when the
     * orientation is neither landscape nor portrait.
     */
    public ViewGroup.LayoutParams defaultLayoutParams;
    public Dialog dialog = null;
    /**
     * A Configuration orientation value: 1 is portrait and 2 is landscape, as the log line in
     * onConfigurationChanged maps them.
     */
    public int orientation;
    /**
     * Decor view flags captured in onActivityCreated before any fullscreen change, so
     * updateSystemUi can restore them on exit.
     */
    public int systemUiVisibility = 0;
    public UsageLogger usageLogger;
    public boolean dialogShowing = false;
    /**
     * Requested orientation saved in onViewCreated and requested again when fullscreen is left.
     */
    public int savedOrientation;
    /**
     * True when the host's action bar was showing in onActivityCreated; updateSystemUi shows the
     * bar again only when this is set.
     */
    public boolean restoreFullscreen = false;


    /**
     * Player last chosen by switchPlayer, compared by identity with castPlayer and localPlayer.
     */
    public Player currentPlayer;

    public final BackPressedHandler backPressCallback = new BackPressedHandler(1, this, true);
    public final OptionListener castStateListener = new OptionListener(this);
    public final androidx.mediarouter.app.SaveOfflineClickListener offlineClickListener = new androidx.mediarouter.app.SaveOfflineClickListener(6,this);
    public final ControlsVisibilityHandler downloadDialogOwner = new ControlsVisibilityHandler(this);
    public final FragmentInitListener initListener = new FragmentInitListener(2,this);
    public final TypeSwitchHandler menuListener = new TypeSwitchHandler(27,this);
    public final MultiTypeHolder sheetCallback = new MultiTypeHolder(29, this);
    public final DownloadListener downloadListener = new DownloadListener(this);
    public final PlayerEventHandler localPlayerListener = new PlayerEventHandler(1, this);
    public final LifecycleCallback pipModeListener = new LifecycleCallback(1, this);
    public final ControlsVisibilityHandler pipRequestListener = new ControlsVisibilityHandler(this);
    public final ControlsVisibilityHandler fullscreenActionListener = new ControlsVisibilityHandler(this);
    public final PlayerRef controllerVisibilityListener = new PlayerRef(this);
    public PlayerWrapper playerListenerWrapper = new PlayerWrapper(this);
    public Player localPlayer;
    public final SystemUiListener systemUiListener = new SystemUiListener(this);
    /**
     * Assigned only in onViewCreated, and only when cast is supported; each use checks both the
     * reference and its referent for null.
     */
    public WeakReference<CastContext> castContextRef;
    /**
     * Built in onResume; released and set to null in onPause on API 23 or lower, and in onStop
     * above that.
     */
    public CastVdoPlayer castPlayer;
    public final PlayerRef castVideoListener = new PlayerRef(this);
    public boolean playerUnavailable = false;
    public final AudioFocusListener audioFocusListener = new AudioFocusListener(0, this);

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Usage is logged only when the arguments carry showControls; the value is read again
        // here, with true as the default.
        boolean usageLoggingRequired = false;
        if (null == this.usageLogger) {
            this.usageLogger = UsageLogger.getInstance2(requireContext());
        }

        if (this.mArguments != null && this.mArguments.containsKey("showControls")) {
            usageLoggingRequired = true;
            this.showControls = this.mArguments.getBoolean("showControls", true);
        }

        if (usageLoggingRequired) {
            if (null == this.usageLogger) {
                this.usageLogger = UsageLogger.getInstance2(requireContext());
            }
            this.usageLogger.logUsage();
        }

        Activity activity = requireActivity();
        // Captured before any fullscreen call changes the flags, so leaving fullscreen can put
        // them back.
        systemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();

        DataRateFormatter prevActionBar = null;

        // Only a HostActivity host is asked for its action bar; any other host leaves
        // restoreFullscreen false.
        if (activity instanceof HostActivity)
            prevActionBar = ((HostActivity) requireActivity()).getSupportActionBar();


        if (prevActionBar != null) {
            restoreFullscreen = prevActionBar.isShowing();
        }


    }

    /** The argument decides which views onCreateView and onViewCreated set up, so it is read before them. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.mArguments != null && this.mArguments.containsKey("showControls")) {
            this.showControls = this.mArguments.getBoolean("showControls", true);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With controls off no observer is registered, but the layout below is inflated in both
        // cases.
        if (this.showControls) {
            // The application context is held through a weak reference, so the observer map does
            // not keep it alive.
            ObserverMap liveData = new ObserverMap(new WeakReference<>(requireContext().getApplicationContext()));
            FragmentViewLifecycleOwner owner = getViewLifecycleOwner();
            FragmentObserver fragmentObserver = new FragmentObserver(2,this);
            // registers the observer for the view lifecycle unless that lifecycle is already destroyed
            a0_2.a("observe");
            owner.initialize();
            if (owner.lifecycleRegistry.c != m_2.DESTROYED) {
                y_2 boundObserver = new y_2(liveData, owner, fragmentObserver);
                z_2 existing = (z_2) liveData.b.l(fragmentObserver, boundObserver);
                if (existing != null && !existing.j(owner)) {
                    throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
                }
                if (existing == null) {
                    owner.initialize();
                    owner.lifecycleRegistry.a(boundObserver);
                }
            }
        }
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(co.ivyonline.app.R.layout.vdo_sample_player, container, false);
    }


    @Override
    public final void onDestroyView() {
        mCalled = true;
        // initListener is removed here, matching the add in resumePlayerFragment.
        this.playerFragment.usageLogger.logUsage();
        // This uses playerFragment, which onViewCreated looks up from the child fragment manager.
        FragmentInitListener initListener = this.initListener;
        if (initListener != null) {
            this.playerFragment.initListeners.remove(initListener);
        }
        // Both are rebuilt on demand: onResume creates a new wrapper when it finds null, and the
        // control view comes from the next onViewCreated.
        this.controlView = null;
        this.playerListenerWrapper = null;
    }

    @Override
    public final void onDestroy() {

        mCalled = true;
        // Each Cancellable registered through backPressCallback is cancelled. Iterating a
        // CopyOnWriteArrayList walks a snapshot, so entries removed during cancel do not disturb
        // the loop.
        OnBackPressedCallback backPressCallback = this.backPressCallback;
        if (backPressCallback != null) {
            for (Cancellable cancellable : (CopyOnWriteArrayList<Cancellable>) backPressCallback.cancellables) {
                cancellable.cancel();
            }
        }
        // Clears the decor view listener and the keep-screen-on flag set in onViewCreated, so the
        // activity window no longer calls back into this fragment or keeps the screen on.
        requireActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
        requireActivity().getWindow().clearFlags(128);
    }

    @Override
    public final void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        // Index 0 gives controlsEnabled, defaulting to true. Index 1 sets showControls only when
        // the layout declares it, so an absent attribute leaves the current value, which onCreate
        // may still replace from the arguments.
        TypedArray obtainStyledAttributes = requireActivity().obtainStyledAttributes(attrs, AttrIds.attrIds);

        boolean controlsEnabled = obtainStyledAttributes.getBoolean(0, true);
        this.controlsEnabled = controlsEnabled;
        if (obtainStyledAttributes.hasValue(1)) {
            boolean showControls = obtainStyledAttributes.getBoolean(1, true);
            if (null == this.usageLogger) {
                this.usageLogger = UsageLogger.getInstance2(requireContext());
            }
            this.usageLogger.logUsage();
            this.showControls = showControls;
        }
        // Recycling returns the TypedArray for reuse, so it must not be read after this line.
        obtainStyledAttributes.recycle();
    }

    @Override
    public final void onPause() {
        mCalled = true;
        // The same release runs in onStop when SDK_INT is above 23, so a single pass through the
        // lifecycle releases the player once. The player's listener is removed before its
        // resources go, and exoPlayer is set to null so the check in onStop finds nothing left to
        // release.
        if (this.showControls && Util.SDK_INT <= 23) {
            VdoControlView vdoControlView = this.controlView;
            r0_2 player = vdoControlView.exoPlayer;
            if (player != null) {
                player.removeListener(vdoControlView.exoListener);
                player.releaseResources();
            }
            vdoControlView.exoPlayer = null;

            if (this.castPlayer != null) {
                CastVdoPlayer castVdoPlayer = this.castPlayer;
                UsageLogger usageLogger = castVdoPlayer.threadChecker;
                if (usageLogger != null) {
                    usageLogger.logUsage();
                }
                // An empty weak reference replaces the wrapper, so the cast player no longer
                // reaches this fragment's views.
                castVdoPlayer.viewRef = new WeakReference<>(null);
                this.castPlayer.releaseListeners();
            }
            this.castPlayer = null;
            // The state listener is removed only while the cast context is still reachable.
            WeakReference<CastContext> weakReference = this.castContextRef;
            if (!(weakReference == null || weakReference.get() == null)) {
                this.castContextRef.get().removeStateListener(this.castStateListener);
            }
            this.playerListenerWrapper = null;
        }
    }

    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        // The analytics event is sent even when controls are off; the rest of this method runs
        // only with controls.
        sendAnalyticsEvent(isInPictureInPictureMode ? "pipEnter" : "pipExit");
        if (this.showControls) {
            if (this.fullscreenContainer == null) {
                initFullscreenContainer();
            }
            if (isInPictureInPictureMode) {
                // In landscape with the fullscreen container already visible (0 is View.VISIBLE),
                // the method returns early, which also skips the finish check below.
                if (this.orientation == 2 && this.fullscreenContainer.getVisibility() == 0) {
                    return;
                }
                moveToFullscreenContainer();
                this.controlsShown = true;
            } else {
                // On exit, the task runs 200 ms later on a Handler bound to the current thread's
                // looper.
                new Handler().postDelayed(new ThreadTask(23,this), 200);
            }
            // A mode change arriving while the fragment's lifecycle registry reports CREATED
            // finishes the host activity, whichever branch ran above.
            if (this.mLifecycleRegistry.c == m_2.CREATED) {
                getActivity().finish();
            }
        }
    }

    @Override
    public final void onResume() {
        mCalled = true;
        // The child player fragment is resumed even when controls are off.
        playerFragment.onResume();
        if (this.showControls && DataRateFormatter.isCastSupported(requireContext())) {
            WeakReference<CastContext> weakReference = this.castContextRef;
            // A cast player is built only when none exists and the cast context is still
            // reachable.
            if (this.castPlayer == null && !(weakReference == null || weakReference.get() == null)) {
                CastContext castContextHolder = this.castContextRef.get();
                // A new cast player is built on a resume after onPause or onStop released the last
                // one; a resume after a pause that released nothing keeps it.
                this.castPlayer = new CastVdoPlayer(castContextHolder);

                CastVdoPlayer vdoCastPlayer = this.castPlayer;
                if (this.playerListenerWrapper == null) {
                    this.playerListenerWrapper = new PlayerWrapper(this);
                }
                PlayerWrapper playerWrapper = this.playerListenerWrapper;

                UsageLogger usageLogger = vdoCastPlayer.threadChecker;
                if (usageLogger != null) {
                    usageLogger.logUsage();
                }
                // The cast player keeps the wrapper through a weak reference; onPause and onStop
                // swap in an empty one.
                vdoCastPlayer.viewRef = new WeakReference<>(playerWrapper);
                ThreadAsserts.check();
                SessionManager castSessionHolder = castContextHolder.sessionHolder;

                if (castSessionHolder.getSession() != null) {
                    CastVdoPlayer vdoCastPlayer2 = this.castPlayer;
                    UsageLogger usageLogger2 = vdoCastPlayer2.threadChecker;
                    if (usageLogger2 != null) {
                        usageLogger2.logUsage();
                    }
                    // An existing session selects the cast player when its remote client exists,
                    // otherwise localPlayer. Without a session only a cast load of the params is
                    // tried.
                    Player player = vdoCastPlayer2.remoteClient != null ? this.castPlayer : this.localPlayer;
                    switchPlayer(player, false);
                } else{
                    final ClippedMedia clippedMedia = this.initParams;
                    if (clippedMedia != null) {
                        this.castPlayer.tryCastLoad(clippedMedia);
                    }
                }


                ThreadAsserts.check();

                // castStateListener is wrapped in a CastStateCallback and sent through the session
                // remote's parcel transaction. A RemoteException is logged with the method and tag
                // names and is not rethrown, so the resume still completes.
                ThreadAsserts.register(castStateListener);
                try {
                    CastRemote remote = castSessionHolder.remote;
                    CastStateCallback stateCallback = new CastStateCallback(castStateListener);
                    Parcel obtainParcel = remote.obtainParcel();
                    com.google.android.gms.internal.cast.w_2.d(obtainParcel, stateCallback);
                    remote.transact(obtainParcel, 4);
                } catch (RemoteException e) {
                    Object[] args = {"addCastStateListener",CastTag.class.getSimpleName()};
                    SessionManager.LOG.error(e,"Unable to call %s on %s.",args);

                }
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Log.v("VdoPlayerUIFragment", "onSaveInstanceState called");
        // customPlayerId may be null and is saved as it is; initParams goes in as a Parcelable
        // under the key that onViewCreated reads back.
        if (this.showControls && this.otp != null && this.playbackInfo != null) {
            bundle.putString("otp", this.otp);
            bundle.putString("playbackInfo", this.playbackInfo);
            bundle.putString("customPlayerId", this.customPlayerId);
            bundle.putParcelable("vdoInitParams", this.initParams);
        }
    }

    @Override
    public final void onStart() {
        // usageLogger is set in onActivityCreated, which runs before onStart.
        this.usageLogger.logUsage();
        Log.d("VdoPlayerUIFragment", "onStart called");
        mCalled = true;
        if (showControls) {
            // The download listener is registered only above API 21, matching the unregister in
            // onStop under the same check.
            if (Build.VERSION.SDK_INT > 21) {
                ListenerRegistry.getInstance(requireContext()).register(this.downloadListener);
            }
            if (getActivity() != null) {
                // Paired with removeLifecycleCallback in onStop.
                getActivity().addLifecycleCallback(this.pipModeListener);
            }
        }
    }

    @Override
    public final void onStop() {
        this.usageLogger.logUsage();
        Log.d("VdoPlayerUIFragment", "onStop called");
        if (this.showControls) {

            if (Build.VERSION.SDK_INT > 21) {
                ListenerRegistry.getInstance(requireContext()).unregister(this.downloadListener);
            }

            // Mirrors onPause: above API 23 the player and cast resources are released here
            // instead.
            if (Util.SDK_INT > 23) {
                VdoControlView vdoControlView = this.controlView;
                r0_2 player = vdoControlView.exoPlayer;
                if (player != null) {
                    player.removeListener(vdoControlView.exoListener);
                    player.releaseResources();
                }
                vdoControlView.exoPlayer = null;

                if (this.castPlayer != null) {
                    CastVdoPlayer castVdoPlayer = this.castPlayer;
                    UsageLogger usageLogger = castVdoPlayer.threadChecker;
                    if (usageLogger != null) {
                        usageLogger.logUsage();
                    }

                    castVdoPlayer.viewRef = new WeakReference<>(null);
                    this.castPlayer.releaseListeners();
                }
                this.castPlayer = null;
                WeakReference<CastContext> weakReference = this.castContextRef;
                if (!(weakReference == null || weakReference.get() == null)) {
                    this.castContextRef.get().removeStateListener(this.castStateListener);
                }

                this.playerListenerWrapper = null;
            }

            if (getActivity() != null) {
                // Undoes the registrations made in onStart.
                getActivity().removeLifecycleCallback(this.pipModeListener);
            }
            Player player = this.localPlayer;
            if (player != null) {
                PlayerEventHandler playerEventHandler = this.localPlayerListener;
                if (playerEventHandler != null) {
                    // Leaving the foreground takes its listener off the local player, and
                    // audio focus is abandoned below.
                    player.removeListener(playerEventHandler);
                }
            }
            AudioFocusHelper focusHelper = this.audioFocusHelper;
            if (focusHelper != null) {
                focusHelper.abandonAudioFocus();
            }
        }
        // mCalled is set last, after the release work, and also when controls are off.
        mCalled = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.v("VdoPlayerUIFragment", "onCreate called");
        // Saved before any fullscreen call can request a new orientation, so setFullscreen(false)
        // can return to it.
        savedOrientation = requireActivity().getRequestedOrientation();


        this.playerFragment = (VdoPlayerSupportFragment) getChildFragmentManager()
                .findFragmentById(co.ivyonline.app.R.id.online_vdo_player_fragment);

        VdoPlayerSupportFragment vdoPlayerSupportFragment = this.playerFragment;
        // defaultLayoutParams stays null when the child fragment is not found.
        if(vdoPlayerSupportFragment!=null)
            this.defaultLayoutParams = vdoPlayerSupportFragment.mView.getLayoutParams();

        this.playerContainer = (RelativeLayout) view.findViewById(co.ivyonline.app.R.id.rlView);
        this.videoContainer = (RelativeLayout) view.findViewById(co.ivyonline.app.R.id.rlVideo);
        if (this.showControls) {
            // Saved state replaces any values already in the fields.
            if (savedInstanceState != null) {
                this.otp = savedInstanceState.getString("otp");
                this.playbackInfo = savedInstanceState.getString("playbackInfo");
                this.customPlayerId = savedInstanceState.getString("customPlayerId");
                this.initParams = savedInstanceState.getParcelable("vdoInitParams");
            }
            // Without cast support castContextRef stays null, and the branch below hides the cast
            // view.
            if (DataRateFormatter.isCastSupported(requireContext())) {
                CastConstants constants = CastContext.CONSTANTS;
                ThreadAsserts.check();
                CastContext sharedInstance = CastContext.sharedInstance;
                this.castContextRef = new WeakReference<>(sharedInstance);
            }

            // The back-press callback is bound to the view lifecycle owner, not to the fragment.
            requireActivity().getOnBackPressedDispatcher().addCallback(this.getViewLifecycleOwner(), this.backPressCallback);

            // Flag 128 and the listener are both cleared in onDestroy.
            requireActivity().getWindow().addFlags(128);
            requireActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this.systemUiListener);
            this.audioFocusHelper = new AudioFocusHelper(requireContext(), this.audioFocusListener);
            this.fastForwardView = view.findViewById(co.ivyonline.app.R.id.rlfastForward);
            // The fast-forward overlay and the two hints start hidden.
            this.fastForwardView.setVisibility(View.GONE);

            this.rightHint = view.findViewById(co.ivyonline.app.R.id.tvRight);
            this.rightHint.setVisibility(View.GONE);

            this.leftHint = view.findViewById(co.ivyonline.app.R.id.tvLeft);
            this.leftHint.setVisibility(View.GONE);

            this.controlView = (VdoPlayerControlView) view.findViewById(co.ivyonline.app.R.id.vdo_player_control_view);

            VdoControlView vdoControlView = this.controlView;
            // setSavedOfflineUi later removes this listener and setOnlineUi puts it back.
            vdoControlView.findViewById(co.ivyonline.app.R.id.vdo_save_offline).setOnClickListener(this.offlineClickListener);
            this.castConnectView = (CastConnectView) view.findViewById(co.ivyonline.app.R.id.player_cast_view);
            this.castConnectView.setCastVideoPlayerListener(this.castVideoListener);

            // The cast view is shown only when a cast context exists, a session exists and that
            // session is connected; in every other case the control view is shown.
            WeakReference<CastContext> weakReference = this.castContextRef;
            if (weakReference == null || weakReference.get() == null) {
                this.castConnectView.setVisibility(View.GONE);
                this.controlView.setVisibility(View.VISIBLE);
            }
            else {
                CastContext castContextHolder = this.castContextRef.get();
                CastConnectView castConnectView2 = this.castConnectView;

                castConnectView2.setCastContext(castContextHolder);
                ThreadAsserts.check();
                SessionManager castSessionHolder = castContextHolder.sessionHolder;
                if (castSessionHolder.getSession() == null) {
                    this.castConnectView.setVisibility(View.GONE);
                    this.controlView.setVisibility(View.VISIBLE);
                } else {
                    ThreadAsserts.check();
                    if (castContextHolder.sessionHolder.getSession().isConnected()) {
                        this.castConnectView.setVisibility(View.VISIBLE);
                        this.controlView.setVisibility(View.GONE);
                    } else {
                        this.castConnectView.setVisibility(View.GONE);
                        this.controlView.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Controls start hidden once the views are wired.
            this.setControlsVisible(false);
            int currentOrientation = getResources().getConfiguration().orientation;
            this.orientation = currentOrientation;
            // Landscape at creation marks landscapeFlag.
            if (currentOrientation == 2) {
                this.landscapeFlag = true;
            }
            // From API 28 the window's cutout mode is copied to the control view; any exception is
            // turned into a string, discarded, and setup continues.
            if (Build.VERSION.SDK_INT >= 28) {
                try {
                    this.controlView.setDisplayCutoutMode(requireActivity().getWindow().getAttributes().layoutInDisplayCutoutMode);
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                    char[] values = CharArrayHolder.values;
                }
            }
        }
    }

    @Override
    public final void onViewStateRestored(Bundle bundle) {
        mCalled = true;
        if (this.showControls) {
            // Because savedOffline starts true, the saved-offline UI is shown unless setOnlineUi
            // has already run.
            if (this.savedOffline) {
                setSavedOfflineUi();
            }
            else {
                setOnlineUi();
            }
        }
    }

    public final void sendAnalyticsEvent(String event) {
        MediaCache mediaCache = this.analytics;
        // Events are silently dropped while analytics is null.
        if (mediaCache != null) {
            mediaCache.logEvent(event, "");
        }
    }

    public final void showDownloadDialog(String otp, String playbackInfo, String customPlayerId) {
        // The dialog is given downloadDialogOwner and added to the child fragment manager, tagged
        // with its class name.
        this.dialogShowing = true;
        OptionSelectorDialog optionSelectorDialog = new OptionSelectorDialog(otp, playbackInfo, customPlayerId, this.downloadDialogOwner);
        optionSelectorDialog.show(getChildFragmentManager(), OptionSelectorDialog.class.getName());
    }

    public final void switchPlayer(Player player, boolean skipRestore) {
        // Nothing happens when the target is already current or when there are no params to hand
        // over.
        if (this.currentPlayer != player && this.initParams != null) {
            if (this.currentPlayer != null) {
                // The play state is read before the outgoing player is stopped or paused below.
                this.wasPlaying = this.currentPlayer.isPlaying();
                // The outgoing player's position becomes the start position of the rebuilt params.
                // When it is 0, the stored progress string for the title is parsed instead:
                // "90000" gives 90000. A lookup or parse failure leaves 0.
                long position = currentPlayer.getPosition();
                if (position == 0L) {
                    try {
                        // The progress entry for the title is looked up and its first value parsed
                        // as an int.
                        position = Integer.parseInt(AppDatabase.getInstance(getContext()).getProgress(initParams.title).first);

                    } catch (Exception e) {
                        // no stored position; keep 0
                    }
                }
                new HashMap<>();
                UsageLogger usageLogger = UsageLogger.getInstance2(null);
                // The position is narrowed to int for the params. Values up to Integer.MAX_VALUE
                // milliseconds, about 24.8 days, pass through unchanged.
                long seekPos = position;
                if (usageLogger != null) {
                    usageLogger.logUsage();
                }
                if (usageLogger != null) {
                    usageLogger.logUsage();
                }
                if (usageLogger != null) {
                    usageLogger.logUsage();
                }
                // The new params reuse the old fields and take seekPos and wasPlaying;
                // requestedTechs is copied into a fresh array.
                this.initParams = new ClippedMedia(initParams.otp, initParams.playbackInfo, initParams.customPlayerId, initParams.isLive,
                        initParams.title, initParams.clipStartMs, initParams.clipEndMs, (int) seekPos, initParams.isDrm,
                        this.wasPlaying, initParams.isLooping, initParams.autoplay, initParams.startIndex,
                        Arrays.copyOf(initParams.requestedTechs, initParams.requestedTechs.length), initParams.hasCaptions,
                        initParams.allowSeek, false, initParams.thumbnailUrl, initParams.extras,
                        initParams.source, initParams.forceHd, initParams.posterUrl, initParams.label, initParams.tag);

            }
            // A null target stops the current player. Switching to the cast player pauses the
            // local player. Any other target stops the cast player.
            if (player == null) {
                Player player2 = this.currentPlayer;
                if (player2 != null) {
                    player2.stop();
                }
            } else if (player == this.castPlayer) {
                if (this.localPlayer != null) {
                    this.localPlayer.setPlayWhenReady(false);
                }
            } else if (this.castPlayer != null) {
                this.castPlayer.stop();
            }
            // currentPlayer is updated before the cast check, so it is already set even when the
            // method returns early below.
            this.currentPlayer = player;

            CastVdoPlayer vdoCastPlayer = this.castPlayer;
            if (vdoCastPlayer != null) {
                // If the cast player's remote client has a media session and its options are not
                // 1 by 1 in aspectX and aspectY, the params are sent to cast. The method returns
                // whichever player was requested.
                boolean shouldCast = vdoCastPlayer.remoteClient != null && vdoCastPlayer.remoteClient.hasMediaSession() &&
                        (vdoCastPlayer.remoteClient.getOptions().aspectX != 1 ||
                        vdoCastPlayer.remoteClient.getOptions().aspectY != 1);
                if (shouldCast) {
                    if (this.initParams != null) {
                        this.castPlayer.tryCastLoad(this.initParams);
                    }
                    return;
                }
            }
            // Example: the local player is playing at 42000 ms and castPlayer has no media
            // session. The local player is paused, the params are rebuilt with 42000 and
            // wasPlaying true, and tryCastLoad runs; if it returns false, loadMedia runs instead.
            if (player != null && this.initParams != null) {
                if (player == this.castPlayer) {
                    // For the cast player a cast load is tried first, and loadMedia runs only
                    // when that returns false.
                    if (!this.castPlayer.tryCastLoad(this.initParams)) {
                        this.castPlayer.loadMedia(this.initParams);
                        return;
                    }
                    return;
                }
                // Only non-cast players get the seek and play-when-ready values from the params, and only
                // when skipRestore is false.
                if (!skipRestore) {
                    player.seekTo(this.initParams.startPositionMs);
                    player.setPlayWhenReady(this.initParams.playWhenReady);
                }
            }
        }
    }

    public final void initFullscreenContainer() {
        // Created lazily by setFullscreen and onPictureInPictureModeChanged. The container fills
        // its parent (-1 is MATCH_PARENT), centres its child (gravity 17), uses an opaque black
        // background, stacks vertically and starts as View.GONE (8).
        LinearLayout linearLayout = new LinearLayout(getActivity());
        this.fullscreenContainer = linearLayout;
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        this.fullscreenContainer.setGravity(17);
        this.fullscreenContainer.setBackgroundColor(-16777216);
        this.fullscreenContainer.setOrientation(LinearLayout.VERTICAL);
        this.fullscreenContainer.setVisibility(8);
    }

    public final void setControlsVisible(boolean visible) {
        Log.v("VdoPlayerUIFragment", (visible ? "show" : "hide").concat(" controls"));
        // controlView must already be set by onViewCreated. true calls updateControlsVisibility
        // and false calls hideControls.
        VdoPlayerControlView vdoControlView = this.controlView;
        if (visible) {
            vdoControlView.updateControlsVisibility();
        } else {
            vdoControlView.hideControls();
        }
    }

    public final void setSavedOfflineUi() {
        this.savedOffline = true;
        // In the saved state the button shows the done icon, its click listener is removed so a
        // tap does nothing, and the cast control is hidden.
        ImageButton imageButton = (ImageButton) this.controlView.findViewById(co.ivyonline.app.R.id.vdo_save_offline);
        imageButton.setImageResource(co.ivyonline.app.R.drawable.vdo_ic_outline_cloud_done_24);
        imageButton.setOnClickListener(null);
        this.controlView.setSavedOffline(true);
        this.controlView.setCastVisibility(false);

    }

    public final void setFullscreen(boolean enterFullscreen) {
        Log.v("VdoPlayerUIFragment", (enterFullscreen ? "enter" : "exit").concat(" fullscreen"));
        final String newState = enterFullscreen ? "fullScreenEnter" : "fullScreenExit";
        // Example: calling setFullscreen(true) twice sends one fullScreenEnter event; the second
        // call finds the same state name and returns without doing anything.
        if (!newState.equals(this.fullscreenState)) {
            sendAnalyticsEvent(newState);
            this.fullscreenState = newState;
            if (this.fullscreenContainer == null) {
                initFullscreenContainer();
            }
            if (enterFullscreen) {
                // the orientation is left alone when called from onConfigurationChanged
                StackTraceElement[] stackTrace2 = Thread.currentThread().getStackTrace();
                int length2 = stackTrace2.length;
                // At most the first 15 frames are inspected, starting from frame 1, and any method
                // name containing onConfigurationChanged marks the call as coming from a
                // configuration change.
                if (length2 > 15) {
                    length2 = 15;
                }
                boolean calledFromConfigChange = false;
                for (int i = 1; i < length2; i++) {
                    if (StringsKt.contains(stackTrace2[i].getMethodName(),"onConfigurationChanged", false)){
                        calledFromConfigChange = true;
                    }
                }
                if (!calledFromConfigChange) {
                    // A local media ratio that is nonzero and below 1.0 requests sensor portrait. A
                    // ratio of 0, or no local player or media, requests sensor landscape.
                    if (this.localPlayer != null && this.localPlayer.getCurrentMedia() != null && this.localPlayer.getCurrentMedia().aspectRatio < 1.0 && this.localPlayer.getCurrentMedia().aspectRatio != 0.0) {
                        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    } else {
                        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }
                }
                // Entering fullscreen makes the player view fill its parent in both dimensions
                // before it moves into the container.
                this.playerFragment.requireView().setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                this.fullscreen = true;
                moveToFullscreenContainer();
            } else {
                // The layout is chosen from the configuration in effect now, before the requested
                // orientation takes hold: landscape fills, portrait takes full width with wrapped
                // height, and anything else gets the params saved in onViewCreated.
                requireActivity().setRequestedOrientation(this.savedOrientation);
                if (getResources().getConfiguration().orientation == 2) {
                    this.playerFragment.requireView().setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                } else if (getResources().getConfiguration().orientation == 1) {
                    this.playerFragment.requireView().setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
                } else {
                    this.playerFragment.requireView().setLayoutParams(this.defaultLayoutParams);
                }
                this.fullscreen = false;
                detachFullscreenContainer();
            }
            // Both the control view and the player view stop fitting system windows, in either
            // direction.
            View view = this.controlView;
            if (view != null) {
                view.setFitsSystemWindows(false);
                this.playerFragment.mView.setFitsSystemWindows(false);
            }
            // The window flags are applied first, and then the listener gets the new fullscreen
            // value.
            updateSystemUi();
            BooleanHandler listener = this.fullscreenListener;
            if (listener != null) {
                listener.handle(this.fullscreen);
            }
        }
    }

    public final void setOnlineUi() {
        this.savedOffline = false;
        // Reverses setSavedOfflineUi: the save icon comes back, taps go to offlineClickListener,
        // and the cast control is shown.
        ImageButton imageButton = (ImageButton) this.controlView.findViewById(co.ivyonline.app.R.id.vdo_save_offline);
        imageButton.setImageResource(co.ivyonline.app.R.drawable.vdo_ic_outline_save_offline_24);
        imageButton.setOnClickListener(this.offlineClickListener);
        this.controlView.setSavedOffline(false);
        this.controlView.setCastVisibility(true);
    }

    public final void detachFullscreenContainer() {
        // Works only when the player container is inside the fullscreen container, so a second
        // exit is a no-op. The container is looked up again here, then moved back to
        // videoContainer, and the fullscreen container is removed from the content view.
        if (this.fullscreenContainer.findViewById(co.ivyonline.app.R.id.rlView) != null) {
            this.playerContainer = (RelativeLayout) this.fullscreenContainer.findViewById(co.ivyonline.app.R.id.rlView);
            this.fullscreenContainer.removeView(this.playerContainer);
            this.videoContainer.addView(this.playerContainer);
            this.fullscreenContainer.setVisibility(View.GONE);
            ((ViewGroup) requireActivity().findViewById(android.R.id.content)).removeView(this.fullscreenContainer);
        }
    }

    public final void resumePlayerFragment() {
        VdoPlayerSupportFragment vdoPlayerSupportFragment = this.playerFragment;
        // initListener is added here and removed in onDestroyView. initPending is set before the
        // player is initialized, either now or by the delayed task.
        vdoPlayerSupportFragment.usageLogger.logUsage();
        char[] values = CharArrayHolder.values;

        vdoPlayerSupportFragment = this.playerFragment;
        vdoPlayerSupportFragment.usageLogger.logUsage();
        FragmentInitListener initListener2 = this.initListener;
        if (initListener2 != null) {
            vdoPlayerSupportFragment.initListeners.add(initListener2);
        }
        vdoPlayerSupportFragment.initPending = true;
        // Without an activity the player fragment posts initTask on its handler after 1500 ms;
        // otherwise initializePlayer() runs at once.
        if (vdoPlayerSupportFragment.getActivity() == null) {
            vdoPlayerSupportFragment.handler.postDelayed(vdoPlayerSupportFragment.initTask, 1500);
        } else {
            vdoPlayerSupportFragment.initializePlayer();
        }
    }

    public final boolean isTvMode() {
        // True only when the UiModeManager reports the television mode type.
        return ((UiModeManager) requireContext().getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    public final void moveToFullscreenContainer() {
        ViewGroup viewGroup = (ViewGroup) getActivity().findViewById(android.R.id.content);
        // The container is detached from any earlier parent first, because addView throws
        // IllegalStateException for a child that already has a parent.
        if (this.fullscreenContainer.getParent() != null) {
            ((ViewGroup) this.fullscreenContainer.getParent()).removeView(this.fullscreenContainer);
        }
        viewGroup.addView(this.fullscreenContainer);
        // Old children are cleared before the player container moves in, so only the player
        // container is left inside.
        this.fullscreenContainer.removeAllViews();
        this.videoContainer.removeView(this.playerContainer);
        this.fullscreenContainer.addView(this.playerContainer);
        this.fullscreenContainer.setVisibility(View.VISIBLE);
    }

    public final void updateSystemUi() {
        if (getActivity() != null) {
            // Nothing happens without an activity. Entering fullscreen applies the fixed decor
            // flags and hides the HostActivity action bar; leaving restores the flags captured in
            // onActivityCreated.
            if (this.fullscreen) {
                requireActivity().getWindow().getDecorView().setSystemUiVisibility(5638);
                if ((requireActivity() instanceof HostActivity) && ((HostActivity) requireActivity()).getSupportActionBar() != null) {
                    DataRateFormatter prevActionBar = ((HostActivity) requireActivity()).getSupportActionBar();
                    Objects.requireNonNull(prevActionBar);
                    prevActionBar.hide();
                }
            } else {
                requireActivity().getWindow().getDecorView().setSystemUiVisibility(this.systemUiVisibility);
                if ((requireActivity() instanceof HostActivity) && ((HostActivity) requireActivity()).getSupportActionBar() != null && this.restoreFullscreen) {
                    DataRateFormatter prevActionBar2 = ((HostActivity) requireActivity()).getSupportActionBar();
                    Objects.requireNonNull(prevActionBar2);
                    prevActionBar2.show();
                }
            }
            // The control view is told the new state whenever it still exists.
            VdoControlView vdoControlView = this.controlView;
            if (vdoControlView != null) {
                vdoControlView.setFullscreenState(this.fullscreen);
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        this.usageLogger.logUsage();
        // The orientation from resources sets landscapeFlag when it is landscape and the local
        // media's aspect ratio is below 1.0, which includes 0. The field is then overwritten with
        // the new configuration's orientation.
        int currentOrientation = getResources().getConfiguration().orientation;
        this.orientation = currentOrientation;
        if (currentOrientation == 2 && this.localPlayer != null && this.localPlayer.getCurrentMedia() != null && this.localPlayer.getCurrentMedia().aspectRatio < 1.0) {
            this.landscapeFlag = true;
        }
        int newOrientation = configuration.orientation;
        this.orientation = newOrientation;
        if (this.showControls) {
            Log.i("VdoPlayerUIFragment", "new orientation ".concat(newOrientation == Configuration.ORIENTATION_PORTRAIT ? "PORTRAIT" : newOrientation == Configuration.ORIENTATION_LANDSCAPE ? "LANDSCAPE" : "UNKNOWN"));
            mCalled = true;
            // Landscape always makes the player view fill its parent.
            if (newOrientation == 2) {
                this.playerFragment.requireView().setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                this.controlView.setFitsSystemWindows(false);
            } else {
                // Example: portrait after landscapeFlag was set, not fullscreen, with resources
                // reporting 1, gives full width and wrapped height. Without the flag, or while
                // fullscreen, the height fills when fullscreen and wraps otherwise.
                if (this.landscapeFlag && !this.fullscreen) {
                    if (getResources().getConfiguration().orientation == 1) {
                        this.playerFragment.requireView().setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
                    } else {
                        this.playerFragment.requireView().setLayoutParams(this.defaultLayoutParams);
                    }
                } else {
                    this.playerFragment.requireView().setLayoutParams(new RelativeLayout.LayoutParams(-1, fullscreen ? -1 : ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                this.controlView.setFitsSystemWindows(false);
                this.controlView.setPadding(0, 0, 0, 0);
            }
            updateSystemUi();
        } else if (newOrientation == 2) {
            this.playerFragment.requireView().setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        } else if (newOrientation == 1) {
            this.playerFragment.requireView().setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
        }
        mCalled = true;
    }
}
