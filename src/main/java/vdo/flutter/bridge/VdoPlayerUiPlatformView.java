/*
 * Embeds a native player fragment in a Flutter platform view and bridges it in both directions.
 * Dart calls arrive on a method channel and are served by onMethodCall once onSuccess has stored
 * the created Player. Player callbacks go back out as method-channel invocations and, once
 * eventSink is set, as map events on the event channel. When built-in controls are off, onSuccess
 * also creates a media session, onStatusChanged keeps its playback state and the audio focus in
 * step with the player, and dispose handles both. dispose also removes the fragment when the
 * fragment manager's state allows it, and decides from the stored playback mode whether to stop
 * the player.
 */
package vdo.flutter.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.media.session.PlayerSessionCallback;
import android.support.v4.media.session.y_2;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import co.ivyonline.app.R;

import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import app.model.ErrorReport;
import app.player2.AudioFocusListener;
import app.player2.BooleanHandler;
import app.player2.VdoPlayerFragment2;
import callbacks.LifecycleCallback;
import fragment.Fragment;
import fragment.FragmentActivity;
import fragment.FragmentManager;
import fragment.FragmentTransaction;
import media.MediaTrack2;
import playback.ClippedMedia;
import playback.PlaybackInfo;
import playback.Player;
import playback.PlayerEventListener;
import playback.PlayerListener;
import video.VideoInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class VdoPlayerUiPlatformView implements PlatformView, MethodChannel.MethodCallHandler, PlayerListener, PlayerEventListener, BooleanHandler {
    public final Activity activity;
    public final Context context;
    /**
     * View id of the fragment container, derived from viewId in the constructor.
     */
    public final int containerId;
    public final MethodChannel methodChannel;
    /**
     * When true, no media session is created, and audio focus is never requested or abandoned by
     * this view.
     */
    public final boolean showControls;
    public final double aspectRatio;
    public final int viewId;
    public final LinearLayout container;

    public final WeakReference<AudioManager> audioManagerRef;
    /**
     * Never assigned in this class. Each emitting method checks it for null, so events raised
     * before it is set are dropped.
     */
    public EventChannel.EventSink eventSink;

    public final LifecycleCallback lifecycleCallback = new LifecycleCallback(2, this);
    public VdoPlayerFragment2 playerFragment;
    /**
     * Null until onSuccess, and onMethodCall ignores every call while it is null.
     */
    public Player player;

    public final AudioFocusListener audioFocusListener = new AudioFocusListener(1, this);
    /**
     * Result of the latest 'load' call, answered and cleared by the next onMediaLoaded. A later
     * 'load' before then replaces it.
     */
    public MethodChannel.Result pendingResult;

    /**
     * Created in onSuccess only when showControls is false, and stays null otherwise.
     */
    public m5.t_2 mediaSession;

    public VdoPlayerUiPlatformView(Context context, int viewId, final BinaryMessenger messenger,
                                   final Map creationParams, Activity activity) {
        this.activity = activity;
        this.context = context;
        this.viewId = viewId;

        // A missing map or key defaults to false, so by default the media session and audio focus
        // handling are active.
        this.showControls = creationParams != null
                && creationParams.containsKey("showControls")
                ? (boolean) creationParams.get("showControls") : false;

        // The default 16 / 9f is float division, about 1.7778, widened to double.
        this.aspectRatio = creationParams != null
                && creationParams.containsKey("aspectRatio")
                ? (double) creationParams.get("aspectRatio") : 16 / 9f;

        container = new LinearLayout(context);
        container.setClickable(false);
        container.setGravity(Gravity.CENTER);

        playerFragment = new VdoPlayerFragment2();
        final Bundle args = new Bundle();
        // showControls reaches the fragment through its arguments Bundle.
        args.putBoolean("showControls", showControls);
        playerFragment.setArguments(args);

        final FrameLayout fragContainer = new FrameLayout(context);
        fragContainer.setKeepScreenOn(true);
        // For example, viewId 5 gives container id 35.
        this.containerId = viewId + 30;
        fragContainer.setId(containerId);
        container.addView(fragContainer);
        fragContainer.addOnAttachStateChangeListener(new l.ContainerAttachListener(3, this));

        // Both channel names are obtained from i4.b_2.w with a fixed prefix and viewId.
        methodChannel = new MethodChannel(messenger, i4.b_2.w("com.ralronia.flutter.vdoplayer_", viewId));
        methodChannel.setMethodCallHandler(this);
        final EventChannel eventChannel = new EventChannel(messenger,
                i4.b_2.w("com.ralronia.flutter.vdoplayer.events_", viewId));
        eventChannel.setStreamHandler(new PlayerEventForwarder(this));

        // The audio service is looked up once, through the activity's base context.
        final AudioManager audioManager = (AudioManager) activity.getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        audioManagerRef = new WeakReference<>(audioManager);
    }

    @Override
    public final View getView() {
        return container;
    }

    @Override
    public final void onSuccess(PlaybackInfo playbackInfo, final Player createdPlayer, boolean fromOffline) {
        player = createdPlayer;
        player.addListener(this);
        // player is assigned before onPlatformPlayerCreated is sent, so Dart calls made in
        // response pass onMethodCall's null check.
        methodChannel.invokeMethod("onPlatformPlayerCreated", viewId, null);
        // With built-in controls shown, no session is created, and onStatusChanged and dispose skip session
        // updates and audio focus as well.
        if (!showControls) {
            this.mediaSession = new m5.t_2(activity);
            mediaSession.M(true);
            final m5.t_2 sessionImpl = (m5.t_2) mediaSession.w;
            activity.getWindow().getDecorView().setTag(R.id.media_controller_compat_view_tag, sessionImpl);
            MediaController mediaController = null;
            // If the session has no implementation, the activity's media controller is set to
            // null.
            if (sessionImpl != null) {
                mediaController = new MediaController(activity, (MediaSession.Token) sessionImpl.t().v);
            }
            activity.setMediaController(mediaController);
            final Bundle bundle = new Bundle();
            // The session starts with metadata built from an empty Bundle.
            final MediaMetadataCompat metadata = new MediaMetadataCompat(bundle);
            mediaSession.P(metadata);
            // The session callback is built around the player stored above.
            final PlayerSessionCallback sessionCallback = new PlayerSessionCallback(player);
            mediaSession.O(sessionCallback, null);
            // Uses the same playing rule as onStatusChanged, so the first published state agrees with later
            // updates.
            int state = PlaybackStateCompat.STATE_PAUSED;
            // states 1 and 4 never count as playing
            if (player != null && player.getState() != 1 && player.getState() != 4) {
                boolean playWhenReady = player.isPlaying();
                state = playWhenReady ? PlaybackStateCompat.STATE_PLAYING
                        : PlaybackStateCompat.STATE_PAUSED;
            }
            if (player != null && !showControls) {
                long position = player.getPosition();
                float playBackSpeed = player.getSpeed();
                // This first state advertises only play, pause and play/pause. onStatusChanged copies these
                // actions from the session, so they persist.
                final PlaybackStateCompat playbackState = new PlaybackStateCompat(state,
                        /* currentPosition = */ position,
                        /* bufferedPositionMs = */ 0,
                        /* playbackSpeed */ playBackSpeed,
                        /* actions */ PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE,
                        /* Error Code = */ 0,
                        /* Error cause = */ null,
                        /* last position update time */ SystemClock.elapsedRealtime(),
                        /* custom actions */ new ArrayList<>(),
                        /* active queue item id */ -1,
                        /* extras */ null);
                ((y_2) mediaSession.v).i(playbackState);
            }
        }
    }

    @Override
    public final void onError(PlaybackInfo playbackInfo, ErrorReport errorInfo) {
    }

    @Override
    public final void onMediaLoading(ClippedMedia media) {
        Log.i("VdoPlayerUiPlatformView", "onLoading");
        methodChannel.invokeMethod("onLoading", a7.DartValues.embedInfo(media), null);
    }

    @Override
    public final void onMediaLoaded(ClippedMedia newMedia) {
        Log.i("VdoPlayerUiPlatformView", "onLoaded");
        methodChannel.invokeMethod("onLoaded", a7.DartValues.embedInfo(newMedia), null);
        // Answers the 'load' call held in pendingResult with info on the player's current media,
        // then clears it so that call gets exactly one reply.
        if (pendingResult != null && player != null) {
            pendingResult.success(a7.DartValues.videoInfo(player.getCurrentMedia()));
            pendingResult = null;
        }
        // Pushes a track snapshot in the same event shape as onTracksChanged, so listeners receive
        // tracks as soon as media loads.
        if (eventSink != null && player != null) {
            final MediaTrack2[] availableTracks = player.getTracks();
            final MediaTrack2[] selectedTracks = player.getSelectedTracks();
            final Map<String, Object> event = new HashMap<>();
            event.put("name", "onTracksChanged");
            event.put("available", a7.DartValues.tracks(availableTracks));
            event.put("selected", a7.DartValues.tracks(selectedTracks));
            eventSink.success(event);
        }
    }

    @Override
    public final void onStatusChanged(final int playbackState, final boolean playWhenReady) {
        if (eventSink != null) {
            final Map<String, Object> event = new HashMap<>();
            event.put("name", "onPlayerStateChanged");
            event.put("playWhenReady", playWhenReady);
            // Numeric states map to names: 1 idle, 2 buffering, 3 ready, 4 ended, and anything
            // else unknown.
            event.put("playbackState", playbackState == 2 ? "buffering"
                    : playbackState == 3 ? "ready"
                    : playbackState == 1 ? "idle"
                    : playbackState == 4 ? "ended"
                    : "unknown");
            eventSink.success(event);
        }
        // For example, state 3 with playWhenReady true counts as playing, and so does state 2 with
        // true. States 4 and 1 never count as playing, whatever playWhenReady says.
        final boolean isPlaying = playbackState != 4
                && playbackState != 1
                && playWhenReady;

        if (player != null && !showControls) {
            final int state = isPlaying ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
            final long position = player.getPosition();
            final float playBackSpeed = player.getSpeed();
            // Each update rebuilds the state with the player's current position and speed,
            // buffered position 0 and a fresh elapsedRealtime timestamp.
            final PlaybackStateCompat sessionState = new PlaybackStateCompat(state,
                    /* currentPosition = */ position,
                    /* bufferedPositionMs = */ 0,
                    /* playbackSpeed */ playBackSpeed,
                    /* actions */ ((android.support.v4.media.session.j_2) ((m5.t_2) mediaSession.w).v).a().y,
                    /* Error Code = */ 0,
                    /* Error cause = */ null,
                    /* last position update time */ SystemClock.elapsedRealtime(),
                    /* custom actions */ new ArrayList<>(),
                    /* active queue item id */ -1,
                    /* extras */ null);
            ((y_2) mediaSession.v).i(sessionState);
        }

        if (!showControls) {
            // Focus is requested on every update that counts as playing and abandoned only on
            // state 4, so pausing or buffering keeps it.
            if (isPlaying) {
                if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED != audioManagerRef.get()
                        .requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)) {
                    // A refused request is only logged; playback continues.
                    Log.i("VdoPlayerUiPlatformView", "Audio focus not granted");
                }
            } else if (playbackState == 4) {
                audioManagerRef.get().abandonAudioFocus(audioFocusListener);
            }
        }
    }

    @Override
    public final void onTracksChanged(final MediaTrack2[] availableTracks, final MediaTrack2[] selectedTracks) {
        if (eventSink != null) {
            final Map<String, Object> event = new HashMap<>();
            event.put("name", "onTracksChanged");
            event.put("available", a7.DartValues.tracks(availableTracks));
            event.put("selected", a7.DartValues.tracks(selectedTracks));
            eventSink.success(event);
        }
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onPositionChanged(final long positionMs) {
        // Position and buffer updates go only over the method channel, never to the event sink.
        methodChannel.invokeMethod("onProgress", positionMs, null);
    }

    @Override
    public final void onBufferChanged(final long bufferPositionMs) {
        methodChannel.invokeMethod("onBufferUpdate", bufferPositionMs, null);
    }

    @Override
    public final void onReset() {
    }

    public final void m() {
    }

    public final void p() {
    }

    public final void r() {
    }

    public final void s() {
    }

    @Override
    public final void onMediaEnded(ClippedMedia media) {
        Log.i("VdoPlayerUiPlatformView", "onMediaEnded");
        methodChannel.invokeMethod("onMediaEnded", a7.DartValues.embedInfo(media), null);
        if (eventSink != null) {
            final Map<String, Object> event = new HashMap<>();
            event.put("name", "onMediaEnded");
            eventSink.success(event);
        }
    }

    @Override
    public final void onVideoInfo(VideoInfo media) {
        // no-op
    }

    @Override
    public final void onMediaFailed(ClippedMedia media, ErrorReport errorInfo) {
        Log.e("VdoPlayerUiPlatformView", "onLoadError " + errorInfo);
        // A failure is reported twice: as 'onLoadError' with the media and the error on the method
        // channel, and as an 'onError' event on the sink, where the media is not included.
        final Map<String, Object> event = new HashMap<>();
        event.put("embedInfo", a7.DartValues.embedInfo(media));
        event.put("errorDescription", a7.DartValues.error(errorInfo));
        methodChannel.invokeMethod("onLoadError", event, null);
        if (eventSink != null) {
            final Map<String, Object> event2 = new HashMap<>();
            event2.put("name", "onError");
            event2.put("errorDescription", a7.DartValues.error(errorInfo));
            eventSink.success(event2);
        }
    }

    @Override
    public final void onMediaWarning(ClippedMedia media, ErrorReport errorInfo) {
        final Map<String, Object> event = new HashMap<>();
        event.put("embedInfo", a7.DartValues.embedInfo(media));
        event.put("errorDescription", a7.DartValues.error(errorInfo));
        // Unlike onMediaFailed, the method-channel call here is named 'onError'. The sink event is
        // named 'onError' in both cases, so its name alone does not tell a warning from a load
        // failure.
        methodChannel.invokeMethod("onError", event, null);
        if (eventSink != null) {
            final Map<String, Object> event2 = new HashMap<>();
            event2.put("name", "onError");
            event2.put("errorDescription", a7.DartValues.error(errorInfo));
            eventSink.success(event2);
        }
    }

    @Override
    public final void onSpeedChanged(float speed) {
        if (eventSink != null) {
            final Map<String, Object> event = new HashMap<>();
            event.put("name", "onPlaybackSpeedChanged");
            event.put("value", speed);
            eventSink.success(event);
        }
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Before onSuccess, every call, unknown ones included, returns without any reply.
        if (player == null) {
            return;
        }
        switch ((String) call.method) {
            case "load":
                final Map<String, Object> args = (Map<String, Object>) call.arguments;
                // restore must be present. When it is true, nothing is loaded and the reply waits
                // for the next onMediaLoaded.
                final boolean restore = (boolean) args.get("restore");
                if (!restore) {
                    final Map<String, Object> embedInfoMap = (Map<String, Object>) args.get("embedInfo");
                    // The embedInfo map from Dart is turned into a ClippedMedia through
                    // e4.EmbedInfo.
                    final ClippedMedia media = new e4.EmbedInfo(embedInfoMap).toMedia();
                    player.loadMedia(media);
                }
                // The reply is deferred, and onMediaLoaded sends it.
                pendingResult = result;
                break;
            case "getDuration":
                result.success(player.getDuration());
                break;
            case "stop":
            // Both are only acknowledged; the player is not touched.
            case "packUp":
                result.success(null);
                break;
            case "seek":
                // The argument must arrive as an Integer, which the cast unboxes.
                player.seekTo((int) call.arguments);
                result.success(null);
                break;
            case "getPlayWhenReady":
                result.success(player.isPlaying());
                break;
            case "setPlayWhenReady":
                // No reply is sent for this call.
                player.setPlayWhenReady(((boolean) call.arguments));
                break;
            case "getPlaybackProperty":
                final String property = (String) call.arguments;
                // Whatever getExtra returns for the key, null included, is sent back.
                final Object value = player.getExtra(property);
                result.success(value);
                break;
            case "getPlaybackAndBufferedPositions":
                final Map<String, Object> positions = new HashMap<>();
                final long position = player.getPosition();
                final long bufferedPosition = player.getBufferedPosition();
                // Negative values are clamped; for example, a position of -1 is sent as 0.
                positions.put("position", position >= 0 ? position : 0);
                positions.put("bufferedPosition", bufferedPosition >= 0 ? bufferedPosition : 0);
                result.success(positions);
                break;
            case "enterFullScreen":
                // When the fragment is gone, no reply is sent. When controlsEnabled is false, the app handles
                // fullscreen itself and the call is still acknowledged.
                if (playerFragment != null) {
                    if (playerFragment.controlsEnabled) {
                        playerFragment.setFullscreen(true);
                    } else {
                        Log.e(VdoPlayerFragment2.class.getName(), "Please manage fullscreen mode within your custom implementation.");
                    }
                    result.success(null);
                }
                break;
            case "setPlaybackSpeed":
                // Dart doubles arrive as Double and are narrowed to float for setSpeed.
                final double speed = (double) call.arguments;
                player.setSpeed((float) speed);
                result.success(null);
                break;
            case "setAdaptive":
                player.selectTracks(new MediaTrack2[]{MediaTrack2.AUTO});
                result.success(null);
                break;
            case "exitFullScreen":
                if (playerFragment != null) {
                    if (playerFragment.controlsEnabled) {
                        playerFragment.setFullscreen(false);
                    } else {
                        Log.e(VdoPlayerFragment2.class.getName(), "Please manage exit fullscreen mode within your custom implementation.");
                    }
                    result.success(null);
                }
                break;
            case "setAudioTrack":
            case "setVideoTrack":
                // The id is matched against each available track's trackId. An unknown id changes
                // nothing but is still acknowledged.
                final int trackId = (Integer) call.arguments;
                if (this.player != null) {
                    MediaTrack2 targetTrack = null;
                    for (final MediaTrack2 possibleTrack : this.player.getTracks()) {
                        if (possibleTrack.trackId == trackId) {
                            targetTrack = possibleTrack;
                            break;
                        }
                    }
                    if (targetTrack != null) {
                        this.player.selectTracks(new MediaTrack2[]{targetTrack});
                    }
                }
                result.success(null);
                break;
            case "setSubtitleLanguage": {
                boolean success = false;
                final String language = (String) call.arguments;
                if (this.player != null) {
                    // A null language applies MediaTrack2.CAPTIONS_OFF and reports true. Otherwise the first
                    // available track whose type is 3 and whose language equals it is applied, and
                    // false means none matched.
                    if (language == null) {
                        this.player.selectTracks(new MediaTrack2[]{MediaTrack2.CAPTIONS_OFF});
                        success = true;
                    } else {
                        final MediaTrack2[] possibleTrackNumbers = player.getTracks();
                        for (MediaTrack2 track : possibleTrackNumbers) {
                            if (track.type == 3 && language.equals(track.language)) {
                                this.player.selectTracks(new MediaTrack2[]{track});
                                success = true;
                                break;
                            }
                        }
                    }
                }
                result.success(success);
                break;
            }
            case "setResizeMode":
                final String resizeMode = (String) call.arguments;
                // Mapping: zoom 4, fixedWidth 1, fixedHeight 2, fill 3, and any other string keeps
                // 0. This call never replies, whether or not the fragment exists.
                int mode = 0;
                VdoPlayerFragment2 fragment = playerFragment;
                if (fragment == null) {
                    break;
                }
                switch (resizeMode) {
                    case "ResizeMode.zoom":
                        mode = 4;
                        break;
                    case "ResizeMode.fixedWidth":
                        mode = 1;
                        break;
                    case "ResizeMode.fixedHeight":
                        mode = 2;
                        break;
                    case "ResizeMode.fill":
                        mode = 3;
                        break;
                }
                // Usage is logged before the mode is applied, and the mode reaches only the
                // fragment's inner playerFragment, when that is set.
                fragment.usageLogger.logUsage();
                if (fragment.playerFragment != null) {
                    fragment.playerFragment.setResizeMode(mode);
                }
                break;
            case "onBackPressed":
                if (playerFragment != null) {
                    // In TV mode a back press hides the controls if they are visible. Outside TV
                    // mode it leaves fullscreen when the fullscreen container is absent or
                    // visible. Otherwise nothing changes, and no reply is sent either way.
                    if (playerFragment.isTvMode() && playerFragment.controlView.isControllerVisible()) {
                        playerFragment.controlView.hideControls();
                    } else if (!playerFragment.isTvMode() && playerFragment.fullscreen) {
                        if (playerFragment.fullscreenContainer == null || playerFragment.fullscreenContainer.getVisibility() == View.VISIBLE) {
                            playerFragment.setFullscreen(false);
                            playerFragment.controlView.setFullscreenState(false);
                        }
                    }
                }
                break;
            default:
                // Only method names without a case above reach this reply.
                result.notImplemented();
                break;
        }

    }

    @Override
    public final boolean handle(boolean isFullScreen) {
        // Forwards every fullscreen toggle to Dart and returns false in every case.
        this.methodChannel.invokeMethod("onFullscreenAction", isFullScreen, null);
        return false;
    }

    @Override
    public final void dispose() {
        // release resources
        final String vdoPlaybackMode;
        // Reads the mode string that VdoMethodHandler stores under vdoPlaybackMode. Without it,
        // the mode stays 1.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.ralronia.flutter.sharedprefs", Context.MODE_PRIVATE);
        vdoPlaybackMode = sharedPreferences.getString("vdoPlaybackMode", null);
        // playback modes: 1 stops on dispose, 2 continues on back press, 3 continues on app exit
        int playbackMode = 1;
        if (this.playerFragment != null) {
            playbackMode = (vdoPlaybackMode != null && vdoPlaybackMode.equals("VdoPlaybackMode.continuePlaybackOnBackPress")) ? 2 :
                    (vdoPlaybackMode != null && vdoPlaybackMode.equals("VdoPlaybackMode.continuePlaybackOnAppExit")) ? 3 : 1;
            // Only mode 1 stops the player, while modes 2 and 3 leave it running after this view
            // goes away. For example, an unset preference maps to 1 and stops playback.
            if (this.player != null && playbackMode == 1) {
                this.player.stop();
            }
            // The activity must be a FragmentActivity.
            final FragmentManager supportFragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            // When state has been saved, the removal is skipped, but playerFragment is still
            // cleared below.
            if (!supportFragmentManager.isStateSaved()) {
                final FragmentTransaction transaction = new FragmentTransaction(supportFragmentManager);
                final Fragment fragment = supportFragmentManager.findFragmentByTag(playerFragment.mTag);
                // A fragment not found under its tag throws here instead of committing an empty removal.
                Objects.requireNonNull(fragment);
                transaction.remove(fragment);
                transaction.commitNow();
            }
            playerFragment = null;
        }

        // As in onStatusChanged, focus and the session are handled here only when showControls is
        // false.
        if (this.audioManagerRef != null && !showControls) {
            this.audioManagerRef.get().abandonAudioFocus(this.audioFocusListener);
        }

        if (mediaSession != null && !showControls) {
            mediaSession.K();
        }

        if(activity != null) {
            ((FragmentActivity) activity).removeLifecycleCallback(this.lifecycleCallback);
        }
    }
}
