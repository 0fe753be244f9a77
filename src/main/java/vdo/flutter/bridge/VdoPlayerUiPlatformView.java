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
import android.support.v4.media.session.u_2;
import android.support.v4.media.session.y_2;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import co.ivyonline.app.R;

import io.flutter.plugin.platform.PlatformView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Bridges one native player view to Flutter. It hosts the player fragment in a container, answers
 * calls on a per-view method channel, and forwards player callbacks both as method calls and as
 * maps on a per-view event stream.
 */
public final class VdoPlayerUiPlatformView implements PlatformView, nb.k_2, ua.b_2, ua.h_2, ya.a_2 {
    public final Activity activity;
    public final Context context;
    public final int containerId;
    public final m5.i_2 methodChannel;
    public final boolean showControls;
    public final double aspectRatio;
    public final int viewId;
    public final LinearLayout container;

    public final WeakReference<AudioManager> audioManagerRef;
    public nb.g_2 eventSink;

    public final x4.k_2 lifecycleCallback = new x4.k_2(2, this);
    public VdoPlayerFragment2 playerFragment;
    public ua.i_2 player;

    public final ya.g_2 audioFocusListener = new ya.g_2(1, this);
    public nb.l_2 pendingResult;

    public m5.t_2 mediaSession;

    public VdoPlayerUiPlatformView(Context context, int viewId, final nb.f_2 messenger,
                                   final Map creationParams, Activity activity) {
        this.activity = activity;
        this.context = context;
        this.viewId = viewId;

        // Missing params or a missing key give false; a present key must hold a Boolean or the
        // cast throws.
        this.showControls = creationParams != null
                && creationParams.containsKey("showControls")
                ? (boolean) creationParams.get("showControls") : false;

        // The default 16/9 is computed in float (about 1.7778) and then widened to double; a
        // present value must be a Double.
        this.aspectRatio = creationParams != null
                && creationParams.containsKey("aspectRatio")
                ? (double) creationParams.get("aspectRatio") : 16 / 9f;

        container = new LinearLayout(context);
        container.setClickable(false);
        container.setGravity(Gravity.CENTER);

        playerFragment = new VdoPlayerFragment2();
        final Bundle args = new Bundle();
        args.putBoolean("showControls", showControls);
        // The fragment reads showControls from its arguments, so the bundle is set before the
        // fragment is attached.
        playerFragment.W(args);

        final FrameLayout fragContainer = new FrameLayout(context);
        fragContainer.setKeepScreenOn(true);
        // Each view gets its own container id so fragment lookups hit the right container; view 0
        // uses 30 and view 1 uses 31.
        this.containerId = viewId + 30;
        fragContainer.setId(containerId);
        container.addView(fragContainer);
        fragContainer.addOnAttachStateChangeListener(new l.f_2(3, this));

        // Both channel names end with the view id, so several player views on one screen each get
        // separate method and event channels.
        methodChannel = new m5.i_2(messenger, i4.b_2.w("com.ralronia.flutter.vdoplayer_", viewId));
        methodChannel.g0(this);
        final m5.n_2 eventChannel = new m5.n_2(messenger,
                i4.b_2.w("com.ralronia.flutter.vdoplayer.events_", viewId));
        eventChannel.m(new PlayerEventForwarder(this));

        final AudioManager audioManager = (AudioManager) activity.getBaseContext().getSystemService(Context.AUDIO_SERVICE);
        // Held weakly; every later use calls get() directly.
        audioManagerRef = new WeakReference<>(audioManager);
    }

    @Override
    public final View getView() {
        return container;
    }

    @Override
    public final void j(ua.d_2 playbackInfo, final ua.i_2 createdPlayer, boolean fromOffline) {
        player = createdPlayer;
        player.v(this);
        methodChannel.P("onPlatformPlayerCreated", viewId, null);
        // With built-in controls shown, no session is created, and o() and dispose() skip session
        // updates and audio focus as well.
        if (!showControls) {
            this.mediaSession = new m5.t_2(activity);
            mediaSession.M(true);
            final m5.t_2 sessionImpl = (m5.t_2) mediaSession.w;
            // The decor view tag lets compat media-controller lookups on this activity find the
            // session.
            activity.getWindow().getDecorView().setTag(R.id.media_controller_compat_view_tag, sessionImpl);
            MediaController mediaController = null;
            if (sessionImpl != null) {
                // A null session impl leaves the controller null, which clears the activity's
                // media controller.
                mediaController = new MediaController(activity, (MediaSession.Token) sessionImpl.t().v);
            }
            activity.setMediaController(mediaController);
            final Bundle bundle = new Bundle();
            // The empty bundle publishes metadata with no fields.
            final MediaMetadataCompat metadata = new MediaMetadataCompat(bundle);
            mediaSession.P(metadata);
            final u_2 u_2Callback = new u_2(player);
            mediaSession.O(u_2Callback, null);
            // Uses the same playing rule as o(), so the first published state agrees with later
            // updates.
            int state = PlaybackStateCompat.STATE_PAUSED;
            // states 1 and 4 never count as playing
            if (player != null && player.a() != 1 && player.a() != 4) {
                boolean playWhenReady = player.k();
                state = playWhenReady ? PlaybackStateCompat.STATE_PLAYING
                        : PlaybackStateCompat.STATE_PAUSED;
            }
            if (player != null && !showControls) {
                long duration = player.b();
                float playBackSpeed = player.i();
                // This first state advertises only play, pause and play/pause. o() copies these
                // actions from the session, so they persist.
                final PlaybackStateCompat playbackState = new PlaybackStateCompat(state,
                        /* currentPosition = */ duration,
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
    public final void g(ua.d_2 playbackInfo, ra.d_2 errorInfo) {
    }

    @Override
    public final void l(ua.f_2 media) {
        Log.i("VdoPlayerUiPlatformView", "onLoading");
        methodChannel.P("onLoading", g9.t_2.s(media), null);
    }

    @Override
    public final void e(ua.f_2 newMedia) {
        Log.i("VdoPlayerUiPlatformView", "onLoaded");
        methodChannel.P("onLoaded", g9.t_2.s(newMedia), null);
        // A "load" call stays unanswered until this point. Clearing it means each load is answered
        // at most once, and a loaded event with no pending call replies to nothing.
        if (pendingResult != null && player != null) {
            ((m9.b_2) pendingResult).c(a7.f_2.F(player.z()));
            pendingResult = null;
        }
        if (eventSink != null && player != null) {
            final ra.h_2[] availableTracks = player.r();
            final ra.h_2[] selectedTracks = player.s();
            final Map<String, Object> event = new HashMap<>();
            event.put("name", "onTracksChanged");
            event.put("available", a7.f_2.b0(availableTracks));
            event.put("selected", a7.f_2.b0(selectedTracks));
            eventSink.a(event);
        }
    }

    @Override
    public final void o(final int playbackState, final boolean playWhenReady) {
        if (eventSink != null) {
            final Map<String, Object> event = new HashMap<>();
            event.put("name", "onPlayerStateChanged");
            event.put("playWhenReady", playWhenReady);
            // States 1 to 4 map to the names Dart expects; any other value is sent as "unknown".
            event.put("playbackState", playbackState == 2 ? "buffering"
                    : playbackState == 3 ? "ready"
                    : playbackState == 1 ? "idle"
                    : playbackState == 4 ? "ended"
                    : "unknown");
            eventSink.a(event);
        }
        // Ended (4) and idle (1) never count as playing, even with playWhenReady set.
        final boolean isPlaying = playbackState != 4
                && playbackState != 1
                && playWhenReady;

        if (player != null && !showControls) {
            final int state = isPlaying ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
            final long position = player.b();
            final float playBackSpeed = player.i();
            // Actions are copied from the session's current state. Position and speed are read
            // fresh, and the update time is stamped now.
            final PlaybackStateCompat playbackState_ = new PlaybackStateCompat(state,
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
            ((y_2) mediaSession.v).i(playbackState_);
        }

        // Focus is requested on every playing update and released only on ended (4); a plain pause
        // keeps focus.
        if (!showControls) {
            if (isPlaying) {
                if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED != audioManagerRef.get()
                        .requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)) {
                    // A refused request is only logged, and playback is not stopped.
                    Log.i("VdoPlayerUiPlatformView", "Audio focus not granted");
                }
            } else if (playbackState == 4) {
                audioManagerRef.get().abandonAudioFocus(audioFocusListener);
            }
        }
    }

    @Override
    public final void i(final ra.h_2[] availableTracks, final ra.h_2[] selectedTracks) {
        if (eventSink != null) {
            final Map<String, Object> event = new HashMap<>();
            event.put("name", "onTracksChanged");
            event.put("available", a7.f_2.b0(availableTracks));
            event.put("selected", a7.f_2.b0(selectedTracks));
            eventSink.a(event);
        }
    }

    @Override
    public final void f() {
    }

    @Override
    public final void d(final long positionMs) {
        methodChannel.P("onProgress", positionMs, null);
    }

    @Override
    public final void k(final long bufferPositionMs) {
        methodChannel.P("onBufferUpdate", bufferPositionMs, null);
    }

    @Override
    public final void h() {
    }

    @Override
    public final void m() {
    }

    @Override
    public final void p() {
    }

    @Override
    public final void r() {
    }

    @Override
    public final void s() {
    }

    @Override
    public final void u(ua.f_2 media) {
        Log.i("VdoPlayerUiPlatformView", "onMediaEnded");
        methodChannel.P("onMediaEnded", g9.t_2.s(media), null);
        if (eventSink != null) {
            final Map<String, Object> event = new HashMap<>();
            event.put("name", "onMediaEnded");
            eventSink.a(event);
        }
    }

    @Override
    public final void a(ra.f_2 media) {
        // no-op
    }

    @Override
    public final void q(ua.f_2 media, ra.d_2 errorInfo) {
        Log.e("VdoPlayerUiPlatformView", "onLoadError " + errorInfo);
        final Map<String, Object> event = new HashMap<>();
        event.put("embedInfo", g9.t_2.s(media));
        event.put("errorDescription", a7.f_2.x(errorInfo));
        methodChannel.P("onLoadError", event, null);
        if (eventSink != null) {
            final Map<String, Object> event2 = new HashMap<>();
            event2.put("name", "onError");
            event2.put("errorDescription", a7.f_2.x(errorInfo));
            eventSink.a(event2);
        }
    }

    @Override
    public final void t(ua.f_2 media, ra.d_2 errorInfo) {
        final Map<String, Object> event = new HashMap<>();
        event.put("embedInfo", g9.t_2.s(media));
        event.put("errorDescription", a7.f_2.x(errorInfo));
        methodChannel.P("onError", event, null);
        if (eventSink != null) {
            final Map<String, Object> event2 = new HashMap<>();
            event2.put("name", "onError");
            event2.put("errorDescription", a7.f_2.x(errorInfo));
            eventSink.a(event2);
        }
    }

    @Override
    public final void v(float speed) {
        if (eventSink != null) {
            final Map<String, Object> event = new HashMap<>();
            event.put("name", "onPlaybackSpeedChanged");
            event.put("value", speed);
            eventSink.a(event);
        }
    }

    @Override
    public final void n(ga.c_2 call, m9.b_2 result) {
        if (player == null) {
            return;
        }
        switch ((String) call.v) {
            case "load":
                final Map<String, Object> args = (Map<String, Object>) call.w;
                // "restore" must be present. When it is true, nothing is loaded and the result
                // waits for the next loaded callback.
                final boolean restore = (boolean) args.get("restore");
                if (!restore) {
                    final Map<String, Object> embedInfoMap = (Map<String, Object>) args.get("embedInfo");
                    final ua.f_2 media = new e4.x_2(embedInfoMap).b();
                    player.x(media);
                }
                // Replaces any earlier pending result, which then never receives a reply.
                pendingResult = result;
                break;
            case "getDuration":
                result.c(player.o());
                break;
            case "stop":
            // Both are acknowledged without touching the player.
            case "packUp":
                result.c(null);
                break;
            case "seek":
                // The position must arrive as an Integer; any other boxed type fails the cast.
                player.d((int) call.w);
                result.c(null);
                break;
            case "getPlayWhenReady":
                result.c(player.k());
                break;
            case "setPlayWhenReady":
                // No reply is sent for this call.
                player.h(((boolean) call.w));
                break;
            case "getPlaybackProperty":
                final String property = (String) call.w;
                final Object value = player.q(property);
                result.c(value);
                break;
            case "getPlaybackAndBufferedPositions":
                final Map<String, Object> positions = new HashMap<>();
                final long duration = player.b();
                final long bufferedPosition = player.t();
                // Negative readings are reported as 0.
                positions.put("position", duration >= 0 ? duration : 0);
                positions.put("bufferedPosition", bufferedPosition >= 0 ? bufferedPosition : 0);
                result.c(positions);
                break;
            case "enterFullScreen":
                // When the fragment is gone, no reply is sent. When U0 is false, the app handles
                // fullscreen itself and the call is still acknowledged.
                if (playerFragment != null) {
                    if (playerFragment.U0) {
                        playerFragment.d0(true);
                    } else {
                        Log.e(ya.j_2.class.getName(), "Please manage fullscreen mode within your custom implementation.");
                    }
                    result.c(null);
                }
                break;
            case "setPlaybackSpeed":
                // Dart numbers arrive as Double and are narrowed to float for the player.
                final double speed = (double) call.w;
                player.e((float) speed);
                result.c(null);
                break;
            case "setAdaptive":
                player.w(new ra.h_2[]{ra.h_2.G});
                result.c(null);
                break;
            case "exitFullScreen":
                if (playerFragment != null) {
                    if (playerFragment.U0) {
                        playerFragment.d0(false);
                    } else {
                        Log.e(ya.j_2.class.getName(), "Please manage exit fullscreen mode within your custom implementation.");
                    }
                    result.c(null);
                }
                break;
            case "setAudioTrack":
            case "setVideoTrack":
                // The id is matched against each available track's u field. An unknown id changes
                // nothing but is still acknowledged.
                final int trackId = (Integer) call.w;
                if (this.player != null) {
                    ra.h_2 targetTrack = null;
                    for (final ra.h_2 possibleTrack : this.player.r()) {
                        if (possibleTrack.u == trackId) {
                            targetTrack = possibleTrack;
                            break;
                        }
                    }
                    if (targetTrack != null) {
                        this.player.w(new ra.h_2[]{targetTrack});
                    }
                }
                result.c(null);
                break;
            case "setSubtitleLanguage": {
                boolean success = false;
                final String language = (String) call.w;
                if (this.player != null) {
                    // A null language applies ra.h_2.F and reports true. Otherwise the first
                    // available track whose v is 3 and whose z equals the language is applied, and
                    // false means none matched.
                    if (language == null) {
                        this.player.w(new ra.h_2[]{ra.h_2.F});
                        success = true;
                    } else {
                        final ra.h_2[] possibleTrackNumbers = player.r();
                        for (ra.h_2 track : possibleTrackNumbers) {
                            if (track.v == 3 && language.equals(track.z)) {
                                this.player.w(new ra.h_2[]{track});
                                success = true;
                                break;
                            }
                        }
                    }
                }
                result.c(success);
                break;
            }
            case "setResizeMode":
                final String resizeMode = (String) call.w;
                // Unrecognised names keep mode 0. No reply is sent, including when the fragment is
                // gone.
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
                fragment.O0.b();
                if (fragment.v0 != null) {
                    fragment.v0.Z(mode);
                }
                break;
            case "onBackPressed":
                // No reply is sent for this call.
                if (playerFragment != null) {
                    if (playerFragment.h0() && playerFragment.w0.o()) {
                        playerFragment.w0.q();
                    } else if (!playerFragment.h0() && playerFragment.R0) {
                        if (playerFragment.q0 == null || playerFragment.q0.getVisibility() == View.VISIBLE) {
                            playerFragment.d0(false);
                            playerFragment.w0.setFullscreenState(false);
                        }
                    }
                }
                break;
            default:
                // Unknown method names get the not-implemented reply.
                result.b();
                break;
        }

    }

    @Override
    public final boolean c(boolean isFullScreen) {
        this.methodChannel.P("onFullscreenAction", isFullScreen, null);
        return false;
    }

    @Override
    public final void dispose() {
        // release resources
        final String vdoPlaybackMode;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.ralronia.flutter.sharedprefs", Context.MODE_PRIVATE);
        vdoPlaybackMode = sharedPreferences.getString("vdoPlaybackMode", null);
        // playback modes: 1 stops on dispose, 2 continues on back press, 3 continues on app exit
        int playbackMode = 1;
        if (this.playerFragment != null) {
            playbackMode = (vdoPlaybackMode != null && vdoPlaybackMode.equals("VdoPlaybackMode.continuePlaybackOnBackPress")) ? 2 :
                    (vdoPlaybackMode != null && vdoPlaybackMode.equals("VdoPlaybackMode.continuePlaybackOnAppExit")) ? 3 : 1;
            // Only mode 1 stops the player; modes 2 and 3 leave it playing while the fragment is
            // removed.
            if (this.player != null && playbackMode == 1) {
                this.player.stop();
            }
            final b1.v0_2 supportFragmentManager = ((b1.h0_2) activity).A();
            if (!supportFragmentManager.I) {
                final b1.a_2 transaction = new b1.a_2(supportFragmentManager);
                final b1.e0_2 fragment = supportFragmentManager.E(playerFragment.R);
                // A fragment not found under R throws here instead of committing an empty removal.
                Objects.requireNonNull(fragment);
                transaction.g(fragment);
                transaction.d(true);
            }
            playerFragment = null;
        }

        // Focus is abandoned on every dispose without controls, whatever the playback mode.
        if (this.audioManagerRef != null && !showControls) {
            this.audioManagerRef.get().abandonAudioFocus(this.audioFocusListener);
        }

        if (mediaSession != null && !showControls) {
            mediaSession.K();
        }

        if(activity != null) {
            ((b1.h0_2) activity).y(this.lifecycleCallback);
        }
    }
}
