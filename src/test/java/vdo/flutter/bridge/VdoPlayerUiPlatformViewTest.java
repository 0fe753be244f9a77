/*
 * Builds the player view the way the Flutter engine would: through the factory the plug-in
 * registers under VIEW_TYPE, with view id 0, inside a fully set-up MainActivity. The test then
 * talks to the view on that view's own channel. Setup waits until the view has a player. load
 * sends an otp and a Base64 playbackInfo, then waits for the reply and for player state 3. The
 * other tests send seek, speed, track, subtitle and fullscreen calls and check both the replies
 * and the real player; recordCalls wraps the player in a proxy to see what dispose does to it.
 */
package vdo.flutter.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Base64;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.playback.AppDatabase;
import co.ivyonline.app.MainActivity;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import localserver.LocalServer;
import media.MediaTrack2;
import playback.Player;

/**
 * The embedded player view as the Flutter host makes it, through the factory that the plug-in registers,
 * in the app's activity, answering on its per-view channel; the media is a 20 s HLS stream on the loopback server.
 */
@RunWith(RobolectricTestRunner.class)
public class VdoPlayerUiPlatformViewTest {
    private static final String META = "https://dev.ralronia.com/api/meta/v1";
    private static final String PLAYLIST = "https://cdn.example/p/index.m3u8";
    /**
     * The suffix 0 matches the view id passed to create, and the fragment tag vdo_player_0 carries
     * the same id.
     */
    private static final String CHANNEL = "com.ralronia.flutter.vdoplayer_0";

    private final BinaryMessenger messenger = new BinaryMessenger();
    private LocalServer server;
    private MainActivity activity;
    private VdoPlayerUiPlatformView view;

    @Before
    public void create() throws Exception {
        AppDatabase.instance = null;
        server = LocalServer.start();
        // Five 4 s segments make 5 × 4 s = 20000 ms, matching the meta's duration of 20 and the
        // duration the load test expects.
        server.file(PLAYLIST, "#EXTM3U\n" + "#EXTINF:4,\nseg.ts\n".repeat(5) + "#EXT-X-ENDLIST\n");
        // The meta's tech is h6, and the manifest sits under the h6 key.
        server.file(META, "{\"title\":\"Clip\",\"duration\":\"20\",\"audioOnly\":false,\"tech\":[\"h6\"],\"h6\":{\"manifest\":\""
                + PLAYLIST + "\"}}");
        // setup() takes the activity through to resumed, so the view's fragment can be added to
        // it.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FlutterPlugin.FlutterPluginBinding binding = new FlutterPlugin.FlutterPluginBinding(activity.getApplicationContext(), messenger);
        new VdoPlayerPlugin().onAttachedToEngine(binding);
        view = (VdoPlayerUiPlatformView) binding.getPlatformViewRegistry().factories.get(VdoPlayerViewFactory.VIEW_TYPE)
                .create(activity, 0, map("showControls", false));
        activity.setContentView(view.getView());
        // The player appears only after the main looper has run, and every test relies on it being
        // non-null.
        await(() -> view.player != null);
    }

    @After
    public void stop() {
        server.stop();
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of idle plus 50 ms, about 5 s, then one last idle so that work posted
        // just before the condition held also runs; on timeout it returns quietly and the caller's
        // assertions fail.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BinaryMessenger.Reply call(String method, Object arguments) {
        return messenger.invoke(CHANNEL, method, arguments);
    }

    private boolean sent(String method) {
        return messenger.sentToDart.stream().anyMatch(c -> CHANNEL.equals(c[0]) && method.equals(c[1]));
    }

    private BinaryMessenger.Reply load() throws InterruptedException {
        String info = Base64.encodeToString("{\"videoId\":\"v1\"}".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        BinaryMessenger.Reply reply = call("load", map("restore", false, "embedInfo", map("otp", "otp-1", "playbackInfo", info)));
        // Waiting for player state 3 as well as the reply keeps later calls from running before
        // the player has reached that state.
        await(() -> reply.answered && view.player.getState() == 3);
        return reply;
    }

    @Test
    public void loadThroughTheFactoryMadeViewIsAnsweredAndPlaysWithoutAFalseEnd() throws Exception {
        // The view announces itself to Dart on creation, before any load.
        assertTrue(sent("onPlatformPlayerCreated"));

        BinaryMessenger.Reply reply = load();

        assertTrue(server.requests.contains("GET " + META));
        assertTrue(reply.answered);
        assertTrue(((Map<?, ?>) reply.value).containsKey("title"));
        assertTrue(sent("onLoaded"));
        assertEquals(20000L, view.player.getDuration());
        // Reaching the loaded state must not also produce an onMediaEnded for this short stream.
        assertFalse(sent("onMediaEnded"));
    }

    @Test
    public void seekSpeedTrackAndSubtitleCallsReachThePlayer() throws Exception {
        load();
        Player player = view.player;

        assertTrue(call("seek", 5000).answered);
        // seek takes milliseconds as a bare number, and the position from
        // getPlaybackAndBufferedPositions agrees with it.
        assertEquals(5000L, player.getPosition());
        assertEquals(20000L, call("getDuration", null).value);
        assertEquals(5000L, ((Map<?, ?>) call("getPlaybackAndBufferedPositions", null).value).get("position"));
        call("setPlaybackSpeed", 1.5);
        assertEquals(1.5f, player.getSpeed(), 0f);

        MediaTrack2 video = player.getTracks()[0];
        // Picking the first offered video track by id makes it the first selected track.
        assertTrue(call("setVideoTrack", video.trackId).answered);
        assertEquals(video.trackId, player.getSelectedTracks()[0].trackId);

        // An unknown language is refused with false, while null is accepted with true.
        assertEquals(false, call("setSubtitleLanguage", "xx").value);
        assertEquals(true, call("setSubtitleLanguage", null).value);
    }

    @Test
    public void fullscreenChangesAreToldToDart() throws Exception {
        load();

        call("enterFullScreen", null);
        call("exitFullScreen", null);

        // Each change sends onFullscreenAction with a bare boolean, true on enter and false on
        // exit, in call order.
        assertEquals("[true, false]", messenger.sentToDart.stream().filter(c -> "onFullscreenAction".equals(c[1]))
                .map(c -> c[2]).collect(java.util.stream.Collectors.toList()).toString());
    }

    @Test
    public void unknownMethodsAreNotImplemented() {
        // An unknown method name gets a not-implemented reply rather than an error.
        assertTrue(call("rewindTheTape", null).notImplemented);
    }

    /** The view's player, with the names of the calls made on it written down. */
    private List<String> recordCalls() {
        Player real = view.player;
        List<String> calls = new ArrayList<>();
        // The proxy records each method name, then forwards the call to the real player. It is
        // installed after load, so only calls made from then on are seen.
        view.player = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class[]{Player.class}, (proxy, method, args) -> {
            calls.add(method.getName());
            return method.invoke(real, args);
        });
        return calls;
    }

    @Test
    public void disposeStopsThePlayerInTheDefaultModeAndRemovesTheFragment() throws Exception {
        load();
        List<String> calls = recordCalls();

        view.dispose();

        // In the default mode dispose makes exactly one player call, stop, and drops both the
        // tagged fragment and the view's reference to it.
        assertEquals("[stop]", calls.toString());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("vdo_player_0"));
        assertNull(view.playerFragment);
    }

    @Test
    public void disposeLeavesThePlayerAloneWhenPlaybackContinuesOnAppExit() throws Exception {
        // commit writes synchronously, so the mode is stored before the view is loaded and
        // disposed.
        activity.getSharedPreferences("com.ralronia.flutter.sharedprefs", Context.MODE_PRIVATE).edit()
                .putString("vdoPlaybackMode", "VdoPlaybackMode.continuePlaybackOnAppExit").commit();
        load();
        List<String> calls = recordCalls();

        view.dispose();

        // In this mode dispose makes no call on the player, yet the fragment is still removed.
        assertEquals("[]", calls.toString());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("vdo_player_0"));
    }
}
