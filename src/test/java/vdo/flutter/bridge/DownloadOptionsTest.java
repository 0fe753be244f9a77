/*
 * Drives the plug-in's download channel the way Dart would. Each test invokes a method on the
 * in-memory BinaryMessenger, lets the plug-in fetch meta and manifest from the loopback
 * LocalServer, and reads back what was sent to Dart. A successful call ends in onDownloadOptions
 * with the playable tracks. Every failure ends in onError with an error code and an HTTP status,
 * which errorCode joins into one string such as 5127/404. Replies come from other threads, so they
 * are polled rather than awaited, and every test starts from a fresh plug-in, messenger, server
 * and a cleared AppDatabase singleton.
 */
package vdo.flutter.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import app.playback.AppDatabase;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import localserver.LocalServer;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

/** Download options asked for from Dart on the download channel, and answered there. */
@RunWith(RobolectricTestRunner.class)
public class DownloadOptionsTest {
    static final String CHANNEL = "com.ralronia.flutter.vdoplayer.download";
    /**
     * A 90 s manifest with one avc1 video representation at 800000 bit/s and one English mp4a
     * audio representation at 64000 bit/s; other tests derive variants by editing this string.
     */
    static final String MPD = "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" mediaPresentationDuration=\"PT1M30S\"><Period>"
            + "<AdaptationSet id=\"0\" contentType=\"video\" mimeType=\"video/mp4\">"
            + "<Representation id=\"v1\" bandwidth=\"800000\" codecs=\"avc1.4d401f\"/></AdaptationSet>"
            + "<AdaptationSet id=\"1\" contentType=\"audio\" mimeType=\"audio/mp4\" lang=\"en\">"
            + "<Representation id=\"a1\" bandwidth=\"64000\" codecs=\"mp4a.40.2\"/></AdaptationSet></Period></MPD>";

    private BinaryMessenger messenger;
    private LocalServer server;

    @Before
    public void attach() throws Exception {
        // Clearing the singleton keeps a database opened by an earlier test from carrying into
        // this one.
        AppDatabase.instance = null;
        Context context = RuntimeEnvironment.getApplication();
        messenger = new BinaryMessenger();
        new VdoPlayerPlugin().onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(context, messenger));
        server = LocalServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    static String meta(String id, String tech) {
        // The meta names a single delivery tech, and its dash block points at this id's manifest
        // and licence server, so the manifest has to be served separately for a request to get
        // past the meta step.
        return "{\"id\":\"" + id + "\",\"title\":\"Intro\",\"duration\":90,\"tech\":[\"" + tech + "\"],\"dash\":{"
                + "\"manifest\":\"https://cdn.example/" + id + "/manifest.mpd\","
                + "\"licenseServers\":{\"com.widevine.alpha\":\"https://drm.license.example/" + id + "\"}}}";
    }

    static String playbackInfo(String videoId) {
        // Base64 of a JSON object holding only videoId; for vid1 that is the encoding of
        // {"videoId":"vid1"}.
        return Base64.getEncoder().encodeToString(("{\"videoId\":\"" + videoId + "\"}").getBytes(StandardCharsets.UTF_8));
    }

    private static HashMap<String, Object> args(Object... pairs) {
        HashMap<String, Object> map = new HashMap<>();
        // Reads alternating keys and values; an odd count throws on the last key, and a key that
        // is not a String throws ClassCastException.
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** What the plug-in sent to Dart as its index-th message: the method under "method", then its arguments. */
    private Map<String, Object> dart(int index) throws InterruptedException {
        // Polls up to 200 times at 25 ms, about 5 s, until message index exists; the assertion
        // below then fails with a readable message instead of an index error.
        for (int i = 0; i < 200 && messenger.sentToDart.size() <= index; i++) {
            Thread.sleep(25);
        }
        assertTrue("nothing sent to Dart", messenger.sentToDart.size() > index);
        Object[] sent = messenger.sentToDart.get(index);
        assertEquals(CHANNEL, sent[0]);
        // Copies the arguments, so adding the method key leaves the recorded message unchanged.
        Map<String, Object> message = new HashMap<>((Map<String, Object>) sent[2]);
        message.put("method", sent[1]);
        return message;
    }

    private Object errorCode(String method, Object arguments, int index) throws InterruptedException {
        // The index must equal the number of messages already sent in this test, because each
        // earlier call left exactly one.
        messenger.invoke(CHANNEL, method, arguments);
        Map<String, Object> reply = dart(index);
        assertEquals("onError", reply.get("method"));
        // A status of -1 stands for no HTTP response, as in 5129/-1 once the server is stopped.
        return reply.get("errorCode") + "/" + reply.get("httpStatusCode");
    }

    @Test
    public void otpRequestGetsTheManifestsTrackOptions() throws Exception {
        // Registers a video/avc decoder up to 1920x1080, so the avc1 representation counts as
        // playable on this device.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("avc.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat("video/avc", 1920, 1080))
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build())
                .build());
        // With a customPlayerId the meta URL gains /player/ and that id; the token tests send none
        // and are served on the bare meta path.
        server.file("https://dev.ralronia.com/api/meta/vid1/player/p9", meta("vid1", "dash"));
        server.file("https://cdn.example/vid1/manifest.mpd", MPD);

        messenger.invoke(CHANNEL, "downloadOptionsWithOtp",
                args("otp", "otp1", "playbackInfo", playbackInfo("vid1"), "customPlayerId", "p9"));

        Map<String, Object> reply = dart(0);
        assertEquals("onDownloadOptions", reply.get("method"));
        assertEquals("vid1", reply.get("mediaId"));
        List<Map<String, Object>> tracks = (List<Map<String, Object>>) reply.get("tracks");
        assertEquals(2, tracks.size());
        // The video track carries type 2 and bitrate 800000, and the audio track has trackId 32,
        // type 1, 64000 and language en, in manifest order.
        assertEquals(List.of(2, 800000), List.of(tracks.get(0).get("type"), tracks.get(0).get("bitrate")));
        assertEquals(List.of(32, 1, 64000, "en"), List.of(tracks.get(1).get("trackId"), tracks.get(1).get("type"),
                tracks.get(1).get("bitrate"), tracks.get(1).get("language")));
    }

    @Test
    public void manifestWithNoTrackTheDeviceCanPlayFailsWith3108() throws Exception {
        server.file("https://dev.ralronia.com/api/meta/vid2", meta("vid2", "dash"));
        // The regex removes the audio adaptation set, leaving only avc1 video; with no decoder
        // registered in this test, no track is left that the device can play.
        server.file("https://cdn.example/vid2/manifest.mpd", MPD.replaceAll("<AdaptationSet id=\"1\".*</AdaptationSet>", ""));

        assertEquals("3108/-1", errorCode("downloadOptionsWithToken", args("token", "t", "videoId", "vid2"), 0));
    }

    @Test
    public void metaFetchFailuresAreReportedWithTheirCodes() throws Exception {
        server.file("https://dev.ralronia.com/api/meta/gone", 404, "{}".getBytes(StandardCharsets.UTF_8));
        server.file("https://dev.ralronia.com/api/meta/broken", 500, "{}".getBytes(StandardCharsets.UTF_8));

        // A 404 and a 500 map to different codes; the indices 0, 1 and 2 follow the call order,
        // since each failure adds one message.
        assertEquals("5127/404", errorCode("downloadOptionsWithToken", args("token", "t", "videoId", "gone"), 0));
        assertEquals("5128/500", errorCode("downloadOptionsWithToken", args("token", "t", "videoId", "broken"), 1));
        server.stop();
        // With the server stopped the connection fails, so there is no HTTP status and -1 is
        // reported.
        assertEquals("5129/-1", errorCode("downloadOptionsWithToken", args("token", "t", "videoId", "offline"), 2));
    }

    @Test
    public void unreadableRequestsMetaAndManifestsFailWithTheirCodes() throws Exception {
        server.file("https://dev.ralronia.com/api/meta/garbled", "not json");
        server.file("https://dev.ralronia.com/api/meta/hlsonly", meta("hlsonly", "hls"));
        server.file("https://dev.ralronia.com/api/meta/nompd", meta("nompd", "dash"));

        // Text that is not Base64 and a videoId containing a slash both give 4101; meta that is
        // not JSON gives 3100, meta whose tech is only hls gives 1222, and dash meta whose
        // manifest is not served gives 5130.
        assertEquals("4101/-1", errorCode("downloadOptionsWithOtp", args("otp", "o", "playbackInfo", "%%%"), 0));
        assertEquals("4101/-1", errorCode("downloadOptionsWithToken", args("token", "t", "videoId", "a/b"), 1));
        assertEquals("3100/-1", errorCode("downloadOptionsWithToken", args("token", "t", "videoId", "garbled"), 2));
        assertEquals("1222/-1", errorCode("downloadOptionsWithToken", args("token", "t", "videoId", "hlsonly"), 3));
        assertEquals("5130/-1", errorCode("downloadOptionsWithToken", args("token", "t", "videoId", "nompd"), 4));
    }

    @Test
    public void callsWithoutTheirRequiredArgumentsAreIgnored() throws Exception {
        // Each call lacks one of its two required arguments; customPlayerId does not stand in for
        // playbackInfo.
        messenger.invoke(CHANNEL, "downloadOptionsWithOtp", args("otp", "o", "customPlayerId", "p9"));
        messenger.invoke(CHANNEL, "downloadOptionsWithOtp", args("playbackInfo", playbackInfo("vid1")));
        messenger.invoke(CHANNEL, "downloadOptionsWithToken", args("token", "t"));
        messenger.invoke(CHANNEL, "downloadOptionsWithToken", args("videoId", "vid1"));
        // Nothing is awaited here, so a fixed sleep gives any stray work time to show up before
        // checking that neither the server nor Dart saw anything.
        Thread.sleep(300);

        assertEquals(List.of(), server.requests);
        assertEquals(List.of(), messenger.sentToDart);
    }

    @Test
    public void cancelStopsTheRequestSoNothingReachesDart() throws Exception {
        server.file("https://dev.ralronia.com/api/meta/vid1", meta("vid1", "hls"));
        // The handler registered for the channel is kept so that the test can reach the meta
        // client's worker thread.
        VdoDownloadHandler handler = (VdoDownloadHandler) messenger.handlers.get(CHANNEL);

        messenger.invoke(CHANNEL, "downloadOptionsWithToken", args("token", "t", "videoId", "vid1"));
        // Cancel follows the request at once. The meta says hls, so an uncancelled request would
        // end in onError with 1222, and the empty sentToDart rules that out.
        messenger.invoke(CHANNEL, "cancel", null);
        // Waits up to 2 s for the worker to end, then another 300 ms so that any late message
        // would be recorded.
        handler.downloadManager.metaClient.thread.join(2000);
        Thread.sleep(300);

        assertFalse(handler.downloadManager.metaClient.thread.isAlive());
        assertEquals(List.of(), messenger.sentToDart);
    }
}
