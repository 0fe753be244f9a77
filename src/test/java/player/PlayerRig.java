/*
 * Builds the player once per test the way VdoPlayerSupportFragment does and listens to it. The
 * constructor clears the database singletons, starts a LocalServer that already serves an 8-second
 * HLS playlist, creates the fragment's views and player inside a Robolectric activity, and
 * registers itself as a listener. Callbacks append short strings to events, such as "loading",
 * "loaded", "info Clip", "status 3 true" or "failed 5132", and tests check them with saw and wait
 * on them with await. stop must run after each test to destroy the fragment and stop the server.
 */
package player;

import android.os.Looper;
import android.util.Base64;
import android.view.LayoutInflater;

import app.model.ErrorReport;
import app.playback.AppDatabase;
import com.ralronia.aegis.player.VdoPlayerSupportFragment;
import download.DbProvider;
import fragment.FragmentActivity;
import localserver.LocalServer;
import media.MediaTrack2;
import playback.ClippedMedia;
import playback.PlayerEventListener;
import s1.r0_2;
import video.VideoInfo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * The player as VdoPlayerSupportFragment makes it (engine, telemetry, surface, state views and
 * PlayerDelegate) with the HTTP stand-in, writing down what the player's listeners are told.
 */
final class PlayerRig implements PlayerEventListener {
    static final String META = "https://dev.ralronia.com/api/meta/v1";
    static final String PLAYLIST = "https://cdn.example/p/index.m3u8";

    /**
     * A copy-on-write list lets the test thread run contains and toString while callbacks append
     * from other threads.
     */
    final List<String> events = new CopyOnWriteArrayList<>();
    /** The error of the last failure told. */
    volatile ErrorReport lastError;
    final LocalServer server;
    final FragmentActivity activity;
    final VdoPlayerSupportFragment fragment;
    final PlayerDelegate delegate;
    final r0_2 engine;

    PlayerRig() throws IOException {
        // Clearing these static instances before anything else runs makes each rig open fresh
        // database objects instead of the previous test's.
        AppDatabase.instance = null;
        DbProvider.holder = null;
        DbProvider.databaseProvider = null;
        server = LocalServer.start();
        // Two 4-second segments and an end tag give the 8000 ms duration the tests expect.
        server.file(PLAYLIST, "#EXTM3U\n#EXTINF:4,\nseg0.ts\n#EXTINF:4,\nseg1.ts\n#EXT-X-ENDLIST\n");
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new VdoPlayerSupportFragment();
        // The fragment is never attached through a fragment manager, so its host is set by hand
        // before its views and player are made.
        fragment.mHost = activity;
        fragment.onCreateView(LayoutInflater.from(activity), null, null);
        fragment.initializePlayer();
        delegate = fragment.player;
        engine = (r0_2) fragment.playbackHost.player;
        // From here on, every listener callback is recorded for the test.
        delegate.addListener(this);
    }

    void stop() {
        // The player is torn down first, then the server it fetched from.
        fragment.onDestroy();
        server.stop();
    }

    /** Meta of an h6 stream (the playlist above) with more keys, e.g. "\"captions\":[...]". */
    static String h6Meta(String more) {
        // With "" nothing is appended; otherwise a comma is added, so h6Meta("\"a\":1") ends in
        // index.m3u8"},"a":1}.
        return "{\"title\":\"Clip\",\"duration\":\"8\",\"audioOnly\":false,\"tech\":[\"h6\"],\"h6\":{\"manifest\":\""
                + PLAYLIST + "\"}" + (more.isEmpty() ? "" : "," + more) + "}";
    }

    /** Online media as the Flutter embed gives it: otp, the playbackInfo of video v1, tracking on; seekable. */
    static ClippedMedia online() {
        String playbackInfo = Base64.encodeToString("{\"videoId\":\"v1\"}".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // Unlike PlayerDelegateTest's media, the ninth argument is true here.
        return new ClippedMedia("otp-1", playbackInfo, null, false, "v1", 0, Long.MAX_VALUE, 0, true, false,
                false, false, 0, new String[0], false, true, false, null, null, null, false, null, null, null);
    }

    /** Runs the main looper while the meta fetch and the engine's loader work on their threads. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of idling the main looper and sleeping 50 ms, about 5 seconds in all.
        // On timeout it returns without failing and leaves the failure to the caller's assertions.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle runs callbacks posted just as the condition became true.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    boolean saw(String event) {
        // An exact match of the whole event string, unlike the toString().contains checks the
        // tests also use.
        return events.contains(event);
    }

    @Override
    public void onVideoInfo(VideoInfo info) {
        events.add("info " + info.title);
    }

    @Override
    public void onPositionChanged(long p) {
    }

    @Override
    public void onMediaLoaded(ClippedMedia m) {
        events.add("loaded");
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onTracksChanged(MediaTrack2[] before, MediaTrack2[] after) {
    }

    @Override
    public void onBufferChanged(long bufferedMs) {
    }

    @Override
    public void onMediaLoading(ClippedMedia m) {
        events.add("loading");
    }

    @Override
    public void onStatusChanged(int state, boolean playWhenReady) {
        events.add("status " + state + " " + playWhenReady);
    }

    @Override
    public void onMediaFailed(ClippedMedia m, ErrorReport err) {
        // The code goes into events before lastError is set, so a test that waits on the event
        // should idle once more before reading lastError.
        events.add("failed " + err.errorCode);
        lastError = err;
    }

    @Override
    public void onMediaWarning(ClippedMedia m, ErrorReport err) {
        events.add("warning " + err.errorCode);
    }

    @Override
    public void onMediaEnded(ClippedMedia m) {
    }

    @Override
    public void onSpeedChanged(float speed) {
        events.add("speed " + speed);
    }
}
