/*
 * Turns player callbacks into work for one of two targets chosen by kind. With kind 0 the target
 * is a VideoPlayer, and the callbacks for tracks, playback parameters, timeline, video size,
 * play-when-ready, cues and playback state post messages to its mainHandler (what codes 102 and
 * 104 to 109), report tracks and send broadcasts. With any other kind the target is a
 * PlaybackStateListener, and only S() does anything: it shows the overlay and refreshes it now or
 * through a delayed PlayerTask. All other callbacks are empty for both kinds.
 */
package player;

import broadcast.LocalBroadcast;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import j1.a1_2;
import j1.b1_2;
import j1.c1_2;
import j1.m1_2;
import androidx.media3.common.MediaItem;
import j1.q0_2;
import j1.s0_2;
import j1.s1_2;
import j1.u1_2;
import j1.w0_2;
import j1.x0_2;
import j1.x1_2;
import j1.z0_2;

import java.util.List;

import org.json.JSONException;

import app.compat.CharArrayHolder;
import format.DataRateFormatter;
import media.MediaTrack2;
import playback.ClippedMedia;
import playback.PlaybackStateListener;
import playback.PlayerTask;
import app.playback2.DispatchRunnable;
import app.report.Reporter;

public final class PlayerListener implements b1_2 {
    // 0: target is a VideoPlayer, anything else: target is a PlaybackStateListener
    public final int kind;
    public final Object target;

    public PlayerListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void B(int reason, c1_2 oldPosition, c1_2 newPosition) {}

    @Override
    public final void C(long pos) {}

    @Override
    public final void D(u1_2 tracks) {
        if (kind == 0) {
            VideoPlayer videoPlayer = (VideoPlayer) target;
            // When ignoreTrackChanges is set, this callback does nothing at all: no message,
            // report, selection or broadcast.
            if (!videoPlayer.mediaState.ignoreTrackChanges) {
                MediaTrack2[] trackInfo = videoPlayer.getSupportedTracks();
                MediaTrack2[] all = videoPlayer.getAllTracks();

                // Message 104 carries a Pair of the supported tracks and all tracks, in that
                // order.
                videoPlayer.mainHandler.obtainMessage(
                        104,
                        Pair.create(trackInfo, all)
                ).sendToTarget();
                try {
                    Reporter.reportTracks(videoPlayer.eventSink, all);
                } catch (JSONException e) {
                    Log.getStackTraceString(e);
                }
                if (videoPlayer.appContext != null) {
                    // DispatchRunnable 27 runs on its own new thread only when appContext is set,
                    // unlike DispatchRunnable 26 in K.
                    new Thread(new DispatchRunnable(this, 27, all)).start();
                }

                // Pending selections are applied only for loads that are not offline, and only
                // then cleared. For offline loads selectedTracks is kept as it is.
                if (!videoPlayer.mediaState.loadState.isOffline()) {
                    MediaTrack2[] pendingTracks = videoPlayer.selectedTracks;
                    if (pendingTracks != null && pendingTracks.length > 0) {
                        for (MediaTrack2 trackKey : pendingTracks) {
                            // A NullPointerException for one track is logged, and the remaining
                            // pending tracks are still selected.
                            try {
                                videoPlayer.selectTrack(trackKey);
                            } catch (NullPointerException e) {
                                Log.getStackTraceString(e);
                            }
                        }
                        videoPlayer.selectedTracks = null;
                    }
                }

                boolean isAdaptive = videoPlayer.hasAdaptiveTracks();
                Intent intent = new Intent("action_playback_data");
                intent.putExtra("is_adaptive_playback", isAdaptive);
                // The adaptive flag is broadcast after the pending selections above have been
                // applied, and only when appContext is set.
                if (videoPlayer.appContext != null) {
                    LocalBroadcast.getInstance(videoPlayer.appContext).sendBroadcast(intent);
                }
            }
        }
    }

    @Override
    public final void D0(s1_2 value) {}

    @Override
    public final void H0(int from, int to) {}

    @Override
    public final void K(x0_2 parameters) {
        if (kind == 0) {
            ((VideoPlayer) target).mainHandler.obtainMessage(
                    107,
                    Float.valueOf(parameters.a)
            ).sendToTarget();
            new Thread(new DispatchRunnable(this, 26, parameters)).start();
        }
    }

    @Override
    public final void L(j1.p_2 value) {}

    @Override
    public final void N0(q0_2 metadata) {}

    @Override
    public final void Q(w0_2 value) {}

    @Override
    public final void R(boolean flag) {
        if (kind == 0) {
            char[] unused = CharArrayHolder.chars;
        }
    }

    @Override
    public final void S() {
        if (kind == 0) {
            return;
        }
        PlaybackStateListener view = (PlaybackStateListener) target;
        // With no player attached the overlay is left as it is and nothing is refreshed.
        if (view.player != null) {
            view.overlayView.setVisibility(View.VISIBLE);
            MediaItem item = view.player.N0();
            if (item != null) {
                q0_2 metadata = item.d;
                if (metadata != null) {
                    Bundle extras = metadata.I;
                    // Items whose metadata extras hold isAudio=true keep the overlay visible and
                    // are never refreshed here.
                    if (extras != null && extras.getBoolean("isAudio")) {
                        return;
                    }
                }
                ClippedMedia clip = DataRateFormatter.clipOf(item);

                // On the first call the clip is only stored and PlayerTask 0 is posted after 150
                // ms. lastClip is not updated on later calls here.
                if (view.lastClip == null) {
                    view.lastClip = clip;
                    view.handler.postDelayed(new PlayerTask(this, 0), 150L);
                    return;
                }
                try {
                    // A clip equal to the stored one refreshes immediately. A different or null
                    // clip posts PlayerTask 1 after 100 ms, or nothing if the view is detached.
                    if (clip != null && clip.equals(view.lastClip)) {
                        PlaybackStateListener.refresh(view);
                        return;
                    }
                    if (!view.detached) {
                        view.handler.postDelayed(new PlayerTask(this, 1), 100L);
                    }
                    return;
                } catch (NullPointerException e) {
                    // refresh immediately below
                }
            }
            // Reached when the item is null or the comparison throws NullPointerException.
            PlaybackStateListener.refresh(view);
        }
    }

    @Override
    public final void X(m1_2 timeline, int reason) {
        if (kind == 0) {
            // Message 109 carries a Pair of a TimelineSnapshot built from the timeline and the
            // boxed reason.
            TimelineSnapshot reasonObj = new TimelineSnapshot(timeline);
            ((VideoPlayer) target).mainHandler.obtainMessage(
                    109,
                    Pair.create(
                            reasonObj,
                            Integer.valueOf(reason)
                    )
            ).sendToTarget();
        }
    }

    @Override
    public final void b0(List cueGroup) {}

    @Override
    public final void e1(int value, boolean flag) {}

    @Override
    public final void f1(boolean flag) {}

    @Override
    public final void g(s0_2 value) {}

    @Override
    public final void h0(a1_2 value) {}

    @Override
    public final void j(int value) {}

    @Override
    public final void k(x1_2 videoSize) {
        if (kind == 0) {
            ((VideoPlayer) target).applyVideoSize(videoSize);
        }
    }

    @Override
    public final void l(j1.g_2 value) {}

    @Override
    public final void m(boolean flag) {}

    @Override
    public final void m0(int reason, MediaItem item) {}

    @Override
    public final void n(q0_2 metadata) {}

    @Override
    public final void o(int value, boolean flag) {}

    @Override
    public final void o0(int reason, boolean playWhenReady) {
        if (kind == 0) {
            VideoPlayer videoPlayer = (VideoPlayer) target;
            // Message 105 here has arg1 1 or 0 for playWhenReady and arg2 from player.a(), while
            // w0 sends the same what code with the new state in arg2.
            videoPlayer.mainHandler.obtainMessage(
                    105,
                    playWhenReady ? 1 : 0,
                    videoPlayer.player.a()
            ).sendToTarget();
        }
    }

    @Override
    public final void p(boolean flag) {}

    @Override
    public final void q(l1.c_2 cues) {
        if (kind == 0) {
            SubtitleLayer layer = (SubtitleLayer) ((VideoPlayer) target).layerRef.get();
            // If layerRef returns null, the cues are dropped.
            if (layer != null) {
                layer.q(cues);
            }
        }
    }

    @Override
    public final void q0(float value) {}

    @Override
    public final void s(int value) {}

    @Override
    public final void t0(w0_2 value) {}

    @Override
    public final void v(long pos) {}

    @Override
    public final void w0(int newState) {
        if (kind == 0) {
            VideoPlayer videoPlayer = (VideoPlayer) target;
            videoPlayer.player.k();

            // In state 3, surfaceView is passed to player.j0 before the transition messages are
            // sent.
            if (newState == 3) {
                videoPlayer.player.j0(videoPlayer.surfaceView);
            }
            // The previous state decides the buffering messages. 1→2 or 3→2 posts 102 with arg1 1,
            // 2→3 posts 102 with arg1 0, and 1→3 or a repeated 2 posts neither.
            int tempState = videoPlayer.state;
            videoPlayer.state = newState;
            switch (newState) {
                case 1:
                    break;
                case 2:
                    if (tempState != 2) {
                        videoPlayer.mainHandler.obtainMessage(
                                102,
                                1,
                                0
                        ).sendToTarget();
                    }
                    break;
                case 3:
                    // Re-arms allowAutoStart, which PlaybackReceiver uses up on its next
                    // auto-retry.
                    videoPlayer.allowAutoStart = true;
                    videoPlayer.scheduleReady(true);
                    if (tempState == 2) {
                        videoPlayer.mainHandler.obtainMessage(
                                102,
                                0,
                                0
                        ).sendToTarget();
                    }
                    break;
                case 4:
                    // State 4 posts message 106 with no arguments.
                    videoPlayer.mainHandler.obtainMessage(
                            106
                    ).sendToTarget();
                    break;
                default:
                    break;
            }
            // Sent for every state, including 1 and unknown ones, after any transition message.
            videoPlayer.mainHandler.obtainMessage(
                    105,
                    videoPlayer.player.k() ? 1 : 0,
                    newState
            ).sendToTarget();
        }
    }

    @Override
    public final void x(boolean flag) {}

    @Override
    public final void x0(long pos) {}

    @Override
    public final void y(int value) {}

    @Override
    public final void z0(z0_2 value) {}
}
