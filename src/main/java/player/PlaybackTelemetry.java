/*
 * Turns a small set of player and analytics callbacks into events on the current MediaCache
 * session, and leaves the many other callbacks empty. The constructor adds dataSource to the
 * player's analytics collector and registers controlReceiver for the "action_playback_data" local
 * broadcast. m0 swaps the session when the played item changes. w0 follows the playback state,
 * starts the four PlaybackTickRunnable tasks on the main-looper handler once the item is ready,
 * and logs when buffering starts and stops. buildPlaybackJson builds a status snapshot that
 * sendStopEvent sends to the session, and release unregisters the receiver, cancels the tasks and
 * closes out the session.
 */
package player;

import broadcast.LocalBroadcast;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.media3.exoplayer.ExoPlayer;

import app.compat.CharArrayHolder;
import compat.PlaybackConstants;
import app.dispatch.RetryReceiver;
import app.drm.DownloadItem;
import app.multi.MediaCache;
import app.multi.MultiWrapper;
import app.playback.AppDatabase;
import app.report.Reporter;

import j1.a1_2;
import j1.b1_2;
import j1.c1_2;
import j1.d1_2;
import j1.m1_2;
import androidx.media3.common.MediaItem;
import j1.q0_2;
import j1.s0_2;
import j1.s1_2;
import j1.t1_2;
import j1.u1_2;
import j1.w0_2;
import j1.x0_2;
import j1.x1_2;
import j1.z0_2;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import s1.r0_2;

import app.transport.n0_2;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.common.Format;

public final class PlaybackTelemetry implements b1_2, t1.c_2, Handler.Callback {
    /**
     * Target of all event logging here; each logging callback skips its work while this is null.
     * It is replaced in m0 and cleared in release.
     */
    public MediaCache session = null;
    /**
     * Item whose session is current; its a value is used as the media_Id key in m0, and its b
     * value decides whether the downloaded-item record is updated.
     */
    public MediaItem mediaItem = null;
    /**
     * Cast to int when written as tp in buildPlaybackJson, so a value past Integer.MAX_VALUE
     * wraps.
     */
    public long totalPlayTime = 0;
    /**
     * Cast to int when written as tc in buildPlaybackJson.
     */
    public long totalPlayCount = 0;
    /**
     * Reset to 0 each time w0 runs the ready-state setup.
     */
    public long lastTickTime = 0;
    /**
     * When true, buildPlaybackJson reports the quality as "Auto" whatever availableHeights holds.
     */
    public boolean autoQuality;
    /**
     * One slot per whole second of the duration, reallocated by w0. It stays empty when the
     * duration is not positive or is 10 800 000 ms (3 h) or more; 125 400 ms gives 125 slots,
     * because toSeconds truncates.
     */
    public int[] watchedSeconds = new int[0];
    /**
     * While false, every ready state in w0 reruns the setup. m0 and an idle state clear it, so a
     * new item or a restart sets everything up again.
     */
    public boolean hasStarted = false;
    /**
     * While false, buildPlaybackJson reports st as -1.
     */
    public boolean isReady = false;
    /**
     * Starts at -1 so that an idle state arriving first does not reset the flags. w0 also compares
     * it with the new state to detect where buffering begins and ends.
     */
    public int lastPlaybackState = -1;
    public Context context;
    public final n0_2 dataSource;
    public final ExoPlayer player;
    /**
     * Each task gets this instance and its own index from 0 to 3. w0 schedules all four and
     * release cancels them.
     */
    public PlaybackTickRunnable progressTask = new PlaybackTickRunnable(this, 0);
    public PlaybackTickRunnable bufferTask = new PlaybackTickRunnable(this, 1);
    public PlaybackTickRunnable stateTask = new PlaybackTickRunnable(this, 2);
    /**
     * Built on the main looper with this as callback. Posted runnables bypass the callback, and
     * handleMessage returns false, so a Message falls through to Handler's own empty
     * handleMessage.
     */
    public final Handler handler;
    public final AppDatabase database;
    /**
     * Raw set whose elements are cast to Integer; buildPlaybackJson uses its minimum and maximum
     * to name the current quality.
     */
    public Set availableHeights;
    /**
     * Registered in the constructor and unregistered in release; the two calls must stay paired,
     * or the receiver stays registered with LocalBroadcast.
     */
    public final RetryReceiver controlReceiver = new RetryReceiver(9, this);
    public final PlaybackTickRunnable keepAliveTask = new PlaybackTickRunnable(this, 3);

    public PlaybackTelemetry(Context context, ExoPlayer player, AppDatabase database, n0_2 dataSource) {
        this.context = context;
        this.player = player;
        this.dataSource = dataSource;
        this.database = database;
        // With a null player the collector registration is skipped; buildPlaybackJson also handles
        // a null player by reporting zeros and state 3.
        if (player != null) {
            ((DefaultAnalyticsCollector) (((r0_2) player).s)).z.a(dataSource);
        }
        this.handler = new Handler(Looper.getMainLooper(), this);

        // This registration holds a reference to this instance until release unregisters
        // controlReceiver.
        IntentFilter filter = new IntentFilter("action_playback_data");
        LocalBroadcast.getInstance(context).register(controlReceiver, filter);
    }

    /**
     * This DRM callback and the others like it each pass one fixed label to
     * Reporter.reportDrmEvent, and do nothing while no session is attached.
     */
    @Override
    public final void I() {
        MediaCache mediaCache = this.session;
        if (mediaCache == null) return;
        Reporter.reportDrmEvent(mediaCache, "Session Acquired");
    }

    @Override
    public final void Q0() {
        MediaCache mediaCache = this.session;
        if (mediaCache == null) return;
        Reporter.reportDrmEvent(mediaCache, "Session Released");
    }

    /**
     * The exception is not passed on; only the fixed label is reported.
     */
    @Override
    public final void y0(Exception error) {
        MediaCache mediaCache = this.session;
        if (mediaCache == null) return;
        Reporter.reportDrmEvent(mediaCache, "Session Manager Error");
    }

    /**
     * Empty overrides fill out the listener interfaces; only the callbacks that have bodies feed
     * the session or the broadcast.
     */
    @Override
    public final void f0(d1_2 player, m5.c_2 events) {
    }

    @Override
    public final void R0() {
        MediaCache mediaCache = this.session;
        if (mediaCache == null) return;
        Reporter.reportDrmEvent(mediaCache, "Key Loaded");
    }

    @Override
    public final void p0() {
        MediaCache mediaCache = this.session;
        if (mediaCache == null) return;
        Reporter.reportDrmEvent(mediaCache, "Key Restored");
    }

    @Override
    public final void C0() {
        MediaCache mediaCache = this.session;
        if (mediaCache == null) return;
        Reporter.reportDrmEvent(mediaCache, "Keys Removed");
    }

    @Override
    public final void g(s0_2 state) {
    }

    @Override
    public final void A() {
    }

    @Override
    public final void A0() {
    }

    @Override
    public final void B(int reason, c1_2 oldPosition, c1_2 newPosition) {
    }

    @Override
    public final void B0(int reason, c1_2 position) {
    }

    @Override
    public final void C(long timeMs) {
    }

    @Override
    public final void D(u1_2 tracks) {
    }

    @Override
    public final void D0(s1_2 metadata) {
    }

    @Override
    public final void E0() {
    }

    @Override
    public final void F() {
    }

    @Override
    public final void F0() {
    }

    @Override
    public final void G() {
    }

    @Override
    public final void G0() {
    }

    @Override
    public final void H(int value) {
    }

    @Override
    public final void H0(int first, int second) {
    }

    @Override
    public final void I0() {
    }

    @Override
    public final void J() {
    }

    @Override
    public final void J0() {
    }

    @Override
    public final void K(x0_2 parameters) {
    }

    @Override
    public final void K0() {
    }

    @Override
    public final void L(j1.p_2 audioAttributes) {
    }

    @Override
    public final void L0() {
    }

    @Override
    public final void M() {
    }

    @Override
    public final void M0() {
    }

    @Override
    public final void N() {
    }

    @Override
    public final void N0(q0_2 metadata) {
    }

    @Override
    public final void O(h2.z_2 loadData, IOException error) {
    }

    @Override
    public final void O0() {
    }

    @Override
    public final void P() {
    }

    @Override
    public final void P0() {
    }

    /**
     * Unlike the session callbacks, this broadcast goes out even when no session is attached, and
     * the error object rides along as the vdo_playback_exception extra.
     */
    @Override
    public final void Q(w0_2 error) {
        Intent intent = new Intent("action_vdo_playback_exception");
        intent.putExtra("vdo_playback_exception", error);
        LocalBroadcast.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Logged as a vcdc event with payload {"cdc": name}. Any exception while building or logging
     * it ends the callback without an event.
     */
    @Override
    public final void E(String decoderName) {
        MediaCache mediaCache = this.session;
        if (null == mediaCache) return;
        try {
            JSONObject additional = new JSONObject();
            additional.put("cdc", decoderName);
            mediaCache.logEvent("vcdc", additional.toString());
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Same pattern as E, but the event name is acdc.
     */
    @Override
    public final void v0(String decoderName) {
        MediaCache mediaCache = this.session;
        if (null == mediaCache) return;
        try {
            JSONObject additional = new JSONObject();
            additional.put("cdc", decoderName);
            mediaCache.logEvent("acdc", additional.toString());
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    @Override
    public final void R(boolean enabled) {
    }

    @Override
    public final void S() {
    }

    @Override
    public final void S0() {
    }

    @Override
    public final void T() {
    }

    @Override
    public final void T0() {
    }

    @Override
    public final void U() {
    }

    @Override
    public final void U0() {
    }

    @Override
    public final void V() {
    }

    @Override
    public final void V0() {
    }

    @Override
    public final void W() {
    }

    @Override
    public final void W0(t1.b_2 eventTime, int count, long timeMs) {
    }

    @Override
    public final void X(m1_2 timeline, int reason) {
    }

    @Override
    public final void X0() {
    }

    @Override
    public final void Y(x1_2 size) {
    }

    @Override
    public final void Y0() {
    }

    @Override
    public final void Z() {
    }

    @Override
    public final void Z0() {
    }

    @Override
    public final void a(DecoderCounters counters) {
    }

    @Override
    public final void a0() {
    }

    @Override
    public final void a1() {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void b0(List cues) {
    }

    @Override
    public final void b1() {
    }

    @Override
    public final void c() {
    }

    @Override
    public final void c0() {
    }

    @Override
    public final void c1() {
    }

    @Override
    public final void d() {
    }

    @Override
    public final void d0() {
    }

    @Override
    public final void d1() {
    }

    @Override
    public final void e() {
    }

    @Override
    public final void e0() {
    }

    @Override
    public final void e1(int value, boolean enabled) {
    }

    @Override
    public final void f() {
    }

    /**
     * Each change of playWhenReady becomes a bare play or pause event, logged with a null payload.
     */
    @Override
    public final void f1(boolean playWhenReady) {
        MediaCache mediaCache = this.session;
        final String action = playWhenReady ? "play" : "pause";
        if (mediaCache != null) {
            mediaCache.logEvent(action, null);
        }
    }

    @Override
    public final void g0() {
    }

    @Override
    public final void h() {
    }

    @Override
    public final void h0(a1_2 parameters) {
    }

    @Override
    public final void i() {
    }

    @Override
    public final void i0() {
    }

    @Override
    public final void j(int value) {
    }

    @Override
    public final void j0() {
    }

    /**
     * The size fields a, b and d become keys w, h and pr. With a=1280, b=720 and d=1.5 the payload
     * is {"w":1280,"h":720,"pr":1.5}.
     */
    @Override
    public final void k(x1_2 size) {
        String.format(Locale.US, "size: %d x %d (pr %f)", size.a, size.b, size.d);
        try {
            MediaCache mediaCache = this.session;
            if (null == mediaCache) return;
            JSONObject additional = new JSONObject();
            additional.put("w", size.a);
            additional.put("h", size.b);
            additional.put("pr", size.d);
            mediaCache.logEvent("vsize", additional.toString());
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    @Override
    public final void k0(t1.b_2 eventTime, h2.z_2 loadData) {
    }

    @Override
    public final void l(j1.g_2 info) {
    }

    @Override
    public final void l0(w0_2 error) {
    }

    @Override
    public final void m(boolean enabled) {
    }

    @Override
    public final void n(q0_2 metadata) {
    }

    @Override
    public final void n0() {
    }

    @Override
    public final void o(int value, boolean enabled) {
    }

    @Override
    public final void o0(int value, boolean enabled) {
    }

    @Override
    public final void p(boolean enabled) {
    }

    @Override
    public final void q(l1.c_2 cues) {
    }

    @Override
    public final void q0(float volume) {
    }

    @Override
    public final void r() {
    }

    @Override
    public final void r0() {
    }

    @Override
    public final void s(int value) {
    }

    @Override
    public final void s0() {
    }

    @Override
    public final void t() {
    }

    @Override
    public final void t0(w0_2 error) {
    }

    @Override
    public final void u() {
    }

    @Override
    public final void u0() {
    }

    @Override
    public final void v(long timeMs) {
    }

    @Override
    public final void w() {
    }

    @Override
    public final void x(boolean enabled) {
    }

    @Override
    public final void x0(long timeMs) {
    }

    @Override
    public final void y(int value) {
    }

    @Override
    public final void z() {
    }

    @Override
    public final void z0(z0_2 commands) {
    }

    /** Notes in a media's session that the player starts loading it; the session is attached once the engine takes the item. */
    public final void track(MediaCache session) {
        // Unlike most bare events here, this one passes an empty string rather than null as its
        // payload.
        if (session != null) {
            session.logEvent("load", "");
        }
    }

    @Override
    public final void m0(int reason, MediaItem mediaItem) {
        // Clearing both flags makes the next ready state in w0 run the setup again for the
        // incoming item.
        this.hasStarted = false;
        this.isReady = false;
        // The detail row of the outgoing item is deleted on every transition, even when the new
        // item maps to the same session; an empty a value skips the delete.
        if (null != this.mediaItem && !this.mediaItem.a.isEmpty()) {
            this.database.delete("media_item_detail", "media_Id = ?", new String[]{this.mediaItem.a});
        }
        // A null item sends the stop event but keeps session and mediaItem, so a later transition
        // or release still removes them.
        if (null == mediaItem) this.sendStopEvent();
        if (mediaItem != null) {
            final DownloadItem oldItem = PlaybackConstants.findDownload(mediaItem);
            // The lookup key combines the item's a value with whether a finished download exists
            // for it. A null result later becomes the session, which silences logging.
            MediaCache mediaCache = MultiWrapper.getInstance().findEntry(mediaItem.a, (null != oldItem && oldItem.downloaded));
            // When the lookup returns the current session, nothing is swapped, and mediaItem keeps
            // pointing at the earlier item.
            if (this.session != mediaCache) {
                // Before the outgoing item is dropped, its downloaded record is updated with true,
                // which is the same step release performs.
                if (this.mediaItem != null && this.mediaItem.b != null) {
                    final DownloadItem item = PlaybackConstants.findDownload(this.mediaItem);
                    if (null != item && item.downloaded) {
                        String key = (String) item.key;
                        this.database.updateDownload(key, true);
                    }
                }
                // The outgoing session is taken out of MultiWrapper before the new one replaces
                // it.
                if (this.session != null) {
                    MultiWrapper.getInstance().removeEntry(this.session);
                }

                this.session = mediaCache;
                this.mediaItem = mediaItem;
            }
        }
    }

    @Override
    public final void w0(int state) {
        // Idle resets the flags only after some earlier state has been seen; an idle state
        // arriving first, while lastPlaybackState is -1, is ignored.
        if (state == 1 && this.lastPlaybackState != -1) {
            this.hasStarted = false;
            this.isReady = false;
        } else if (state == 4) {
            MediaCache mediaCache = this.session;
            if (mediaCache != null) {
                mediaCache.logEvent("videoEnded", null);
            }
        } else if (state == 3) {
            this.isReady = true;
            // hasStarted becomes true only once the duration is known, so this setup repeats on
            // each ready state until then.
            if (!this.hasStarted) {
                final r0_2 exoPlayer = (r0_2) this.player;
                // the duration is known once it is no longer the unset marker
                if (exoPlayer.o() != -9223372036854775807L) this.hasStarted = true;
                final long duration = exoPlayer.o();
                // The same cap holds for every duration: exactly 10 800 000 ms gives a zero-length
                // array, and so does an unknown or negative value.
                int[] array = new int[(duration > 0 && duration < 10800000) ? (int) TimeUnit.MILLISECONDS.toSeconds(duration) : 0];
                this.watchedSeconds = array;
                Arrays.fill(array, 0);
                this.lastTickTime = 0;
                // Each removeCallbacks before its post keeps a repeated setup from queuing a
                // second copy of the same task. The buffer task starts after 5 s, the keep-alive
                // task after 5 min, and the other two at once.
                handler.removeCallbacks(stateTask);
                handler.post(stateTask);
                handler.removeCallbacks(progressTask);
                handler.post(progressTask);
                handler.removeCallbacks(bufferTask);
                handler.postDelayed(bufferTask, 5000); // 5s
                handler.removeCallbacks(keepAliveTask);
                handler.postDelayed(keepAliveTask, 5 * 60 * 1000L);
            }
        }

        // Edge detection: the sequence 3→2→3 logs bufferStart and then bufferStop, while 2→2 logs
        // nothing.
        if (this.lastPlaybackState != 2 && state == 2) {
            final MediaCache session = this.session;
            if (session != null) {
                session.logEvent("bufferStart", null);
            }
        }
        if (this.lastPlaybackState == 2 && state != 2) {
            final MediaCache session2 = this.session;
            if (session2 != null) {
                session2.logEvent("bufferStop", null);
            }
        }
        // This must stay last so that every comparison above sees the previous state.
        this.lastPlaybackState = state;
    }

    public final void release() {
        // The receiver is unregistered first, so no broadcast reaches this instance while the rest
        // of the teardown runs.
        LocalBroadcast.getInstance(context).unregister(controlReceiver);
        handler.removeCallbacks(keepAliveTask);

        // The stop event is sent while the session is still set; then the session is removed and
        // nulled, so later callbacks log nothing.
        if (this.session != null) {
            this.sendStopEvent();
            MultiWrapper.getInstance().removeEntry(this.session);
            this.session = null;
        }
        // mediaItem is not cleared, only its download record is updated.
        if (this.mediaItem != null && this.mediaItem.b != null) {
            final DownloadItem downloadItem = PlaybackConstants.findDownload(this.mediaItem);
            if (null != downloadItem && downloadItem.downloaded) {
                String key = (String) downloadItem.key;
                this.database.updateDownload(key, true);
            }

        }

        // These three tasks are cancelled here; keepAliveTask was already removed at the start of
        // release.
        handler.removeCallbacks(stateTask);
        handler.removeCallbacks(progressTask);
        handler.removeCallbacks(bufferTask);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        return false;
    }

    public final String buildPlaybackJson() throws JSONException {
        final MediaCache mediaCache = this.session;
        long currentBufferedPosition = 0;

        if (player != null) {
            currentBufferedPosition = Math.max(((r0_2) player).F() - ((r0_2) player).I0(), 0);
        }

        final int sess = mediaCache == null ? 0 : mediaCache.getSessionTime();
        // Whole seconds, truncated: 30 999 ms gives 30.
        final int cur = player == null ? 0 : (int) (((r0_2) player).I0() / 1000);
        final int buf = (int) (currentBufferedPosition / 1000);
        // -1 before ready, 1 playing, 2 paused, 3 ended or no player
        final int state = player == null ? 3
                : !isReady ? -1
                : ((r0_2) player).a() != 4 ? (((r0_2) player).k() ? 1 : 2)
                : 3;

        // True only while a() returns 2, the same value w0 treats as buffering.
        final boolean isBuffering = player != null && ((r0_2) player).a() == 2;
        final int totalPlayTime = (int) this.totalPlayTime;
        final int totalPlayCount = (int) this.totalPlayCount;
        // Volume, seeking, bandwidth, fullscreen and the three focus flags are fixed values, the
        // same in every snapshot.
        final double volume = 1d;
        final boolean isSeeking = false;
        final int bandwidth = 0;
        final boolean isWindowInFocus = true, isVideoInFocus = true, isInView = true;
        int fullscreenRes = 0;

        final Set heights = availableHeights;
        final r0_2 exoPlayer = (r0_2) this.player;
        if (exoPlayer != null) exoPlayer.E1();
        final Format videoFormat = exoPlayer == null ? null : exoPlayer.P;

        String qualityLevelName;
        // Example with heights {360, 720, 1080}: a format whose i is 360 gives Lowest, 1080 gives
        // Highest and 720 gives Middle. A set holding one height gives Auto.
        if (autoQuality) {
            qualityLevelName = "Auto";
        } else if (videoFormat == null || heights == null) {
            qualityLevelName = "";
        } else if (heights.size() != 1) {
            int lowest = (Integer) Collections.min(heights);
            int current = videoFormat.i;
            qualityLevelName = lowest == current ? "Lowest"
                    : ((Integer) Collections.max(heights)).intValue() == current ? "Highest" : "Middle";
        } else {
            qualityLevelName = "Auto";
        }

        if (exoPlayer != null) exoPlayer.E1();
        int qualityBitrate;
        // The same i field that picks the quality name above is reported as qb, and it is 0 when
        // there is no player or no format.
        if (exoPlayer != null && exoPlayer.P != null) {
            exoPlayer.E1();
            qualityBitrate = exoPlayer.P.i;
        } else {
            qualityBitrate = 0;
        }

        // language of the first selected text track
        String currentSubtitle = "";
        u1_2 tracks = exoPlayer == null ? null : exoPlayer.M();
        if (tracks != null) {
            n8.a_2 iterator = tracks.a.listIterator(0);
            Format selectedFormat = null;
            // Groups whose type c is not 3 are skipped; the loop stops at the first format flagged
            // in e. If none is flagged, cc stays the empty string.
            while (selectedFormat == null && iterator.hasNext()) {
                t1_2 group = (t1_2) iterator.next();
                if (group.b.c == 3) {
                    for (int i = 0; i < group.a; i++) {
                        if (group.e[i]) {
                            selectedFormat = group.b.d[i];
                            break;
                        }
                    }
                }
            }
            if (selectedFormat != null) {
                // If the selected format's d is null, JSONObject.put removes the key, and cc is
                // absent from the output.
                currentSubtitle = selectedFormat.d;
            }
        }

        // Keys are short codes; st uses the -1/1/2/3 mapping from above, and qp holds the quality
        // name.
        JSONObject additional = new JSONObject();
        additional.put("t", sess);
        additional.put("pt", cur);
        additional.put("bl", buf);
        additional.put("st", state);
        additional.put("tp", totalPlayTime);
        additional.put("tc", totalPlayCount);
        additional.put("vo", volume);
        additional.put("ib", isBuffering);
        additional.put("is", isSeeking);
        additional.put("bw", bandwidth);
        additional.put("fs", fullscreenRes);
        additional.put("isInView", isInView);
        additional.put("isWindowInFocus", isWindowInFocus);
        additional.put("isVideoInFocus", isVideoInFocus);
        additional.put("qp", qualityLevelName);
        additional.put("qb", qualityBitrate);
        additional.put("cc", currentSubtitle);
        return additional.toString();
    }

    /**
     * Order: stats from dataSource.m() first, then the stop event, then the status snapshot. Any
     * exception, including a JSONException from buildPlaybackJson, ends the method silently. If
     * reportStats throws, neither the stop event nor the status is sent.
     */
    public final void sendStopEvent() {
        try {
            if (session != null) {
                if (dataSource != null) {
                    Reporter.reportStats(this.session, dataSource.m());
                }
                if (session != null) session.logEvent("stop", null);
                this.session.sendStatus(buildPlaybackJson());
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

}
