/*
 * Drives CastVdoPlayer against a fake Cast session and a local HTTP server that serves video meta
 * by URL. Each test builds a player with listenedPlayer, which records every listener callback
 * into events. It then loads a ClippedMedia whose playbackInfo is Base64 JSON naming a video, and
 * polls with idleUntil until the receiver's client holds media or a failure arrives. The tests
 * check what reaches the receiver (manifest, content type, caption tracks, licence URL), what the
 * listeners hear, when meta is fetched again, and which error codes each failure yields. The
 * static CastContext.sharedInstance is cleared before and after every test so no context leaks
 * between tests.
 */
package cast.vdo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.util.Base64;

import app.model.ErrorReport;

import castframework.CastContext;
import castframework.CastSession;

import castmedia.LoadRequest;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import co.ivyonline.app.MainActivity;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import localserver.LocalServer;

import media.RemoteMediaClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import playback.ClippedMedia;
import playback.PlayerEventListener;

import vdo.flutter.bridge.VdoPlayerPlugin;
import vdo.flutter.bridge.VdoPlayerUiPlatformView;
import vdo.flutter.bridge.VdoPlayerViewFactory;

/** The Cast player fetches the meta, builds the licence URL, loads the receiver and reports back. */
@RunWith(RobolectricTestRunner.class)
public class CastVdoPlayerTest {
    /**
     * Meta is served at this prefix followed by the video id that playbackInfo carries.
     */
    private static final String META_URL = "https://dev.media-api.example/api/meta/";
    /**
     * Prefix the cast licence URL must start with; the meta lists it followed by :authToken, and
     * the first test expects that suffix replaced by an encoded token.
     */
    private static final String LICENCE = "https://a.license.example/wv/";
    /**
     * One DASH source, one licence server and one caption; duration 120 is in seconds, as the
     * 120_000 ms duration check shows. Tests derive variants with replace, so the exact substrings
     * ]}, :authToken and ["dash"] must stay in this text.
     */
    private static final String META = "{\"title\":\"Intro\",\"duration\":120,\"audioOnly\":false,\"tech\":[\"dash\"],"
            + "\"dash\":{\"manifest\":\"https://cdn.example/v/m.mpd\",\"licenseServers\":{\"com.widevine.alpha\":\"" + LICENCE + ":authToken\"}},"
            + "\"captions\":[{\"url\":\"https://cdn.example/en.vtt\",\"lang\":\"en\",\"label\":\"English\"}]}";

    private LocalServer server;
    private CastContext castContext;
    private CastSession session;
    /**
     * Callback log in which each entry is the listener method name followed by its arguments;
     * JUnit makes a new test instance per test, so it starts empty each time.
     */
    private final List<Object[]> events = new ArrayList<>();

    @Before
    public void serve() throws Exception {
        // A fresh server per test, so its requests list counts only this test's fetches.
        server = LocalServer.start();
        // Clears the process-wide context so one built by an earlier test cannot be picked up.
        CastContext.sharedInstance = null;
    }

    /**
     * Builds the Cast context with null options and starts a session, so loads go to that
     * session's media client; the no-session test ends it afterwards.
     */
    private void connect() {
        castContext = new CastContext(RuntimeEnvironment.getApplication(), null);
        session = castContext.getSessionManager().startSession(new CastDevice("Living Room TV"));
    }

    @After
    public void stop() {
        server.stop();
        CastContext.sharedInstance = null;
    }

    @Test
    public void castsTheVideoWithItsLicenceUrlAndReportsStatusAndProgress() throws Exception {
        connect();
        server.file(META_URL + "v1", META);
        CastVdoPlayer player = listenedPlayer();
        ClippedMedia request = media("otp-1", playbackInfo("v1"));
        // loadMedia fetches the meta asynchronously, so the receiver is polled rather than read at
        // once.
        player.loadMedia(request);
        RemoteMediaClient client = session.getMediaClient();
        idleUntil(() -> client.getMediaInfo() != null);

        MediaInfo info = client.getMediaInfo();
        assertEquals("https://cdn.example/v/m.mpd", info.contentId);
        assertEquals("application/dash+xml", info.contentType);
        assertEquals(1, info.mediaTracks.size());
        String licenceUrl = info.L.getString("licenseUrl");
        assertTrue(licenceUrl, licenceUrl.startsWith(LICENCE));
        // Everything after the licence prefix must be URL-safe Base64 of JSON carrying the same
        // otp and playbackInfo as the request.
        JSONObject token = new JSONObject(new String(Base64.decode(licenceUrl.substring(LICENCE.length()), Base64.URL_SAFE),
                StandardCharsets.UTF_8));
        assertEquals("otp-1", token.getString("otp"));
        assertEquals(request.playbackInfo, token.getString("playbackInfo"));
        // The meta's title reaches both the live status value and the player's media metadata.
        assertEquals("Intro", player.statusLive.getValue());
        assertEquals("Intro", player.getMediaMetadata().title);

        // Order matters: the load is announced first, then a status change with arguments 3 and
        // true.
        assertEquals("onMediaLoaded", events.get(0)[0]);
        assertEquals("onStatusChanged", events.get(1)[0]);
        assertEquals(3, events.get(1)[1]);
        assertEquals(true, events.get(1)[2]);
        // Advancing the main looper clock by one second must make a position report of 1000 ms the
        // latest event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("onPositionChanged", 1000L), List.of(last()[0], last()[1]));

        // The receiver holds this media now: casting it again resumes it instead of loading anew.
        assertEquals(Boolean.TRUE, player.playbackLive.getValue());
        assertTrue(player.tryCastLoad(request));
        // Still one server request: the resume reuses the meta already held instead of fetching it
        // again.
        assertEquals(1, server.requests.size());
    }

    /** Play/pause while casting holds and resumes the receiver; the length is the meta's. */
    @Test
    public void pausingWhileCastingHoldsTheReceiverAndTheDurationIsTheMetas() throws Exception {
        connect();
        server.file(META_URL + "v1", META);
        CastVdoPlayer player = listenedPlayer();
        player.loadMedia(media("otp-1", playbackInfo("v1")));
        idleUntil(() -> session.getMediaClient().getMediaInfo() != null);
        // The meta's duration 120 becomes 120 × 1000 = 120_000 ms.
        assertEquals(120_000L, player.getDuration());

        // While paused the position is frozen: two seconds of clock later it is unchanged.
        player.setPlayWhenReady(false);
        long paused = player.getPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(paused, player.getPosition());
        // After resuming, the same two seconds add exactly 2000 ms.
        player.setPlayWhenReady(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(paused + 2000, player.getPosition());
    }

    @Test
    public void theCaptionOfThePreferredNameIsActiveWhenTheVideoIsCast() throws Exception {
        connect();
        // Adds a second caption, Hindi, by replacing the end of the captions array.
        server.file(META_URL + "v2", META.replace("]}", ",{\"url\":\"https://cdn.example/hi.vtt\",\"lang\":\"hi\",\"label\":\"Hindi\"}]}"));
        CastVdoPlayer player = listenedPlayer();
        // Same arguments as media() except that "Hindi" is passed third from last as the preferred
        // caption name.
        player.loadMedia(new ClippedMedia("otp-1", playbackInfo("v2"), null, false, null, 0L, 2147483647L, 0, true, false,
                false, true, Integer.MAX_VALUE, new String[0], false, true, false, null, new HashMap<>(), null, false, null,
                "Hindi", null));
        RemoteMediaClient client = session.getMediaClient();
        idleUntil(() -> client.getMediaInfo() != null);

        // Both captions become tracks, but only one is active, and the test pins its id to 3.
        assertEquals(2, client.getMediaInfo().mediaTracks.size());
        assertArrayEquals(new long[] {3L}, client.activeTrackIds);
    }

    /** The app as a user runs it: the plug-in's player view with controls plays a video, then a session starts. */
    @Test
    public void thePlayerViewCastsItsVideoWhenASessionStartsAndAgainAfterADisconnect() throws Exception {
        // The local player's own meta lives at another host and offers an h6 manifest, while the
        // cast path reads META from META_URL, so the URL fetched shows which path asked.
        server.file("https://dev.ralronia.com/api/meta/v1", "{\"title\":\"Intro\",\"duration\":\"120\",\"audioOnly\":false,\"tech\":[\"h6\"],"
                + "\"h6\":{\"manifest\":\"https://cdn.example/v/i.m3u8\"}}");
        // A one-segment playlist, enough for the local player to reach state 3.
        server.file("https://cdn.example/v/i.m3u8", "#EXTM3U\n#EXTINF:4,\ns.ts\n#EXT-X-ENDLIST\n");
        server.file(META_URL + "v1", META);
        // The Google Play services package is installed in the shadow package manager before
        // MainActivity is set up, so the app finds it present.
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BinaryMessenger messenger = new BinaryMessenger();
        FlutterPlugin.FlutterPluginBinding binding = new FlutterPlugin.FlutterPluginBinding(activity, messenger);
        // Attaching the plug-in registers the view factory on the binding's platform view
        // registry, which the next statement reads.
        new VdoPlayerPlugin().onAttachedToEngine(binding);
        HashMap<String, Object> params = new HashMap<>();
        params.put("showControls", true);
        // The view is created as the Flutter engine would create it, with id 0 and showControls
        // true.
        VdoPlayerUiPlatformView view = (VdoPlayerUiPlatformView) binding.getPlatformViewRegistry()
                .factories.get(VdoPlayerViewFactory.VIEW_TYPE).create(activity, 0, params);
        activity.setContentView(view.getView());
        HashMap<String, Object> embed = new HashMap<>();
        embed.put("otp", "otp-1");
        embed.put("playbackInfo", playbackInfo("v1"));
        HashMap<String, Object> load = new HashMap<>();
        load.put("restore", false);
        load.put("embedInfo", embed);
        // The view's player appears asynchronously, so it is awaited before the load call on the
        // view's channel, whose name ends with the view id 0.
        idleUntil(() -> view.player != null);
        messenger.invoke("com.ralronia.flutter.vdoplayer_0", "load", load);
        // Waits until the local player reports state 3 before any session starts.
        idleUntil(() -> view.player.getState() == 3);

        // Two sessions in turn: each must cast the video the view is playing, and the disconnect
        // button ends it so the next device starts clean.
        for (String device : new String[] {"Porch TV", "Attic TV"}) {
            // The session comes from the shared context the app set up, since connect() is not
            // called here.
            session = CastContext.sharedInstance.getSessionManager().startSession(new CastDevice(device));
            idleUntil(() -> session.getMediaClient().getMediaInfo() != null);
            assertEquals("https://cdn.example/v/m.mpd", session.getMediaClient().getMediaInfo().contentId);
            assertTrue(session.getMediaClient().c() >= 0);
            view.playerFragment.castConnectView.disconnectButton.performClick();
        }
        // Exactly two META_URL fetches: each new session fetches the cast meta afresh instead of
        // reusing the one from before the disconnect.
        assertEquals(2, server.requests.stream().filter(r -> r.equals("GET " + META_URL + "v1")).count());
    }

    @Test
    public void metaAndRequestFailuresReachListenersWithTheirCodes() throws Exception {
        connect();
        CastVdoPlayer player = listenedPlayer();
        // No meta is registered for v404, so the server answers 404 and the player reports 5122
        // with that status.
        assertEquals(List.of(5122, 404), failure(player, "v404", null));
        server.file(META_URL + "v500", 500, "{}".getBytes(StandardCharsets.UTF_8));
        // A 500 answer yields 5123, with the status kept.
        assertEquals(List.of(5123, 500), failure(player, "v500", null));
        // Without tech the code is 3104; a licence server lacking :authToken gives 3105; a meta
        // offering only h6 gives 1220. None has an HTTP status, so -1.
        assertEquals(List.of(3104, -1), failure(player, "vbad", "{\"title\":\"no tech\"}"));
        assertEquals(List.of(3105, -1), failure(player, "vurl", META.replace(":authToken", "")));
        assertEquals(List.of(1220, -1), failure(player, "vh6", META.replace("[\"dash\"]", "[\"h6\"]")));

        // A request whose playbackInfo names no video fails before any meta request.
        int requests = server.requests.size();
        player.loadMedia(media("otp-1", "not a playbackInfo"));
        // The wait matches on the code because earlier failures from this test are still in
        // events.
        idleUntil(() -> last()[0].equals("onMediaFailed") && ((ErrorReport) last()[2]).errorCode == 4101);
        assertEquals(requests, server.requests.size());
    }

    @Test
    public void withoutSessionNothingIsCastAndForeignMediaIsCheckedBeforeResuming() throws Exception {
        connect();
        // Ends the session started by connect() so the player finds no current session.
        castContext.getSessionManager().endCurrentSession(true);
        CastVdoPlayer player = listenedPlayer();
        ClippedMedia request = media("otp-1", playbackInfo("v1"));
        player.loadMedia(request);
        // With no session tryCastLoad declines, and neither a fetch nor a callback happens.
        assertFalse(player.tryCastLoad(request));
        assertTrue(server.requests.isEmpty());
        assertTrue(events.isEmpty());

        // A receiver already playing this playbackInfo with meta that cannot be read gives 3103.
        session = castContext.getSessionManager().startSession(new CastDevice("Kitchen"));
        // Custom data shaped as the player loads it: the request's own playbackInfo, but meta that
        // cannot be parsed.
        JSONObject customData = new JSONObject().put("playbackInfo", request.playbackInfo).put("meta", "not json");
        session.getMediaClient().load(new LoadRequest(new MediaInfo("https://cdn.example/v/m.mpd", 1,
                "application/dash+xml", new MediaMetadata(1), -1L, new ArrayList<>(), null, customData.toString()),
                null, false, 0L, 1.0, null, null, null, null, null, null, 0L));
        // tryCastLoad accepts because the receiver's playbackInfo matches, and reports the
        // unreadable meta asynchronously.
        assertTrue(player.tryCastLoad(request));
        idleUntil(() -> last()[0].equals("onMediaFailed"));
        assertEquals(3103, ((ErrorReport) last()[2]).errorCode);
        // A request for another video does not match the receiver's media, so it is declined.
        assertFalse(player.tryCastLoad(media("otp-2", playbackInfo("v2"))));
    }

    /**
     * Loads videoId with the given meta, or with none so the server answers 404, and returns the
     * reported error code and HTTP status.
     */
    private List<Integer> failure(CastVdoPlayer player, String videoId, String meta) throws InterruptedException {
        if (meta != null) {
            server.file(META_URL + videoId, meta);
        }
        ClippedMedia request = media("otp-1", playbackInfo(videoId));
        player.loadMedia(request);
        // The failed request is compared by identity, so a failure left over from an earlier call
        // in the same test is not taken for this one.
        idleUntil(() -> events.size() > 0 && last()[0].equals("onMediaFailed") && last()[1] == request);
        ErrorReport error = (ErrorReport) last()[2];
        return List.of(error.errorCode, error.httpStatusCode);
    }

    private CastVdoPlayer listenedPlayer() {
        CastVdoPlayer player = new CastVdoPlayer(castContext);
        // A dynamic proxy implements every PlayerEventListener method by logging its name and
        // arguments; returning null fits methods that return nothing.
        player.addListener((PlayerEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {PlayerEventListener.class}, (proxy, method, args) -> {
                    List<Object> call = new ArrayList<>();
                    call.add(method.getName());
                    // The proxy passes null args to methods without parameters, so only the name
                    // is logged then.
                    if (args != null) {
                        call.addAll(List.of(args));
                    }
                    events.add(call.toArray());
                    return null;
                }));
        return player;
    }

    private Object[] last() {
        // An empty log yields a one-element array holding an empty string, so callers can read and
        // compare index 0 before any event arrives.
        return events.isEmpty() ? new Object[] {""} : events.get(events.size() - 1);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds of a 20 ms sleep and a main looper drain, about five seconds: the sleep
        // lets background threads progress, the drain runs what they posted to the main thread.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks once more after the loop so a timeout fails the test instead of passing silently.
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String playbackInfo(String videoId) {
        // playbackInfo is Base64 without line breaks of a JSON object naming the video, e.g.
        // {"videoId":"v1"}; the player's meta fetch goes to META_URL plus that id.
        return Base64.encodeToString(("{\"videoId\":\"" + videoId + "\"}").getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The media as the Flutter load builds it (otp, playbackInfo), playing from the start. */
    private static ClippedMedia media(String otp, String playbackInfo) {
        // All arguments but the first two are fixed, so tests differ only in otp and playbackInfo.
        return new ClippedMedia(otp, playbackInfo, null, false, null, 0L, 2147483647L, 0, true, false, false, true,
                Integer.MAX_VALUE, new String[0], false, true, false, null, new HashMap<>(), null, false, null, null, null);
    }
}
