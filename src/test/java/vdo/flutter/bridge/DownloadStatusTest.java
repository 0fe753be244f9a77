/*
 * Follows a chosen download from ListenerRegistry.enqueue through the manifest and licence steps
 * to the Intent that starts VdoDownloadService. It also follows state changes made in the service
 * back out to Dart as onQueued, onChanged, onCompleted, onFailed and onDeleted. Before each test
 * it resets the database, DbProvider, the listener registry and the download service's static D
 * collection, so no download outlives its test. Work runs on background threads and the main
 * looper, so the helpers alternately idle the looper and sleep until the expected message or
 * started service appears.
 */
package vdo.flutter.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.download.DownloadEntry;
import app.download.ListenerRegistry;
import app.model.MediaMetadata;
import app.playback.AppDatabase;
import app.playback.PlaybackRequest;
import com.ralronia.aegis.offline.exoplayer.VdoDownloadService;
import download.DbProvider;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import localserver.LocalServer;
import media.MediaTrack2;
import kotlin.Pair;
import video.CaptionTrack;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A chosen download reaches the download service, and its states reach Dart. */
@RunWith(RobolectricTestRunner.class)
public class DownloadStatusTest {
    /**
     * Inserts a ContentProtection element with a pssh box right after Period, so a download of
     * this manifest carries DRM data.
     */
    static final String PROTECTED_MPD = DownloadOptionsTest.MPD.replace("<Period>",
            "<Period><ContentProtection schemeIdUri=\"urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed\">"
                    + "<pssh>AAAAAXBzc2g=</pssh></ContentProtection>");

    private Application context;
    private BinaryMessenger messenger;
    private LocalServer server;

    @Before
    public void attach() throws Exception {
        AppDatabase.instance = null;
        DbProvider.holder = null;
        DbProvider.databaseProvider = null;
        ListenerRegistry.instance = null;
        // D is static, so downloads queued in one test would otherwise still be there in the next.
        f2.DownloadService.D.clear();
        context = RuntimeEnvironment.getApplication();
        messenger = new BinaryMessenger();
        new VdoPlayerPlugin().onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(context, messenger));
        server = LocalServer.start();
        // Every test can fetch vid1's protected manifest; the vid2 tests serve the unprotected one
        // themselves.
        server.file("https://cdn.example/vid1/manifest.mpd", PROTECTED_MPD);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The download-status methods sent to Dart once the work threads and the main looper are idle. */
    private List<String> dartMethods(int expected) throws InterruptedException {
        List<String> methods = new ArrayList<>();
        // Stops waiting once expected messages exist but returns all of them, each as the method
        // plus mediaId, for example "onQueued vid1". If fewer arrive within about 5 s, the shorter
        // list is returned and the caller's equality check fails.
        for (int i = 0; i < 200 && messenger.sentToDart.size() < expected; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        for (Object[] sent : messenger.sentToDart) {
            methods.add(sent[1] + " " + ((Map<String, Object>) sent[2]).get("mediaId"));
        }
        return methods;
    }

    static DownloadEntry entry(String mediaId) {
        // A video track with id 0 and an English audio track with id 32; the int array 0, 1 picks
        // both by index, and the first test sees them as tids [0,32].
        MediaTrack2[] tracks = {new MediaTrack2(0, 2, 800000, null, null), new MediaTrack2(32, 1, 64000, "en", null)};
        PlaybackRequest request = new PlaybackRequest(mediaId, new MediaMetadata(3, mediaId, "Intro", "About", 90000L),
                tracks, "https://drm.license.example/" + mediaId + "/wv", "https://cdn.example/" + mediaId + "/manifest.mpd",
                null, "https://dev.ralronia.com/api/meta/" + mediaId, null,
                "{\"token\":\"t\",\"videoId\":\"" + mediaId + "\",\"playbackInfo\":\"p\"}", new ArrayList(), null);
        return new DownloadEntry(new Pair(request, new int[]{0, 1}), "Movies", false, "Intro offline", "About offline");
    }

    private Intent startedService() throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < 200 && intent == null; i++) {
            // The service start is posted to the main looper, so the looper is idled before each
            // look.
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(context).getNextStartedService();
            Thread.sleep(25);
        }
        assertTrue("no download service started", intent != null);
        return intent;
    }

    @Test
    public void enqueuedDownloadIsHandedToTheDownloadService() throws Exception {
        ListenerRegistry.getInstance(context).enqueue(entry("vid1"), false);

        Intent intent = startedService();
        assertEquals(VdoDownloadService.class.getName(), intent.getComponent().getClassName());
        // The request travels as the download_request parcelable: u holds the media id, v the
        // manifest Uri and A the app data as UTF-8 JSON bytes.
        f2.q_2 request = intent.getParcelableExtra("download_request");
        assertEquals("vid1", request.u);
        assertEquals(Uri.parse("https://cdn.example/vid1/manifest.mpd"), request.v);
        JSONObject data = new JSONObject(new String(request.A, StandardCharsets.UTF_8));
        assertEquals("Intro offline", data.getString("displayTitle"));
        // dlspec is a JSON string that holds another JSON string under dss.dlopts, so it is parsed
        // twice; tids lists the chosen track ids.
        assertEquals("[0,32]", new JSONObject(new JSONObject(data.getString("dlspec")).getString("dss.dlopts"))
                .getJSONArray("tids").toString());
    }

    @Test
    public void contentWithoutDrmDataGoesToTheServiceToo() throws Exception {
        // vid2's manifest has no ContentProtection, so this download carries no DRM data and still
        // reaches the service.
        server.file("https://cdn.example/vid2/manifest.mpd", DownloadOptionsTest.MPD);
        ListenerRegistry.getInstance(context).enqueue(entry("vid2"), false);

        f2.q_2 request = startedService().getParcelableExtra("download_request");
        assertEquals("vid2", request.u);
        assertTrue(new String(request.A, StandardCharsets.UTF_8).contains("vid2"));
    }

    @Test
    public void captionsWithTheSameFileNameAreSavedApart() throws Exception {
        server.file("https://cdn.example/vid2/manifest.mpd", DownloadOptionsTest.MPD);
        // Both captions are named sub.vtt under different folders; they must get two distinct
        // paths or one would overwrite the other, which the Hello and Hallo endings check.
        server.file("https://cdn.example/vid2/en/sub.vtt", "WEBVTT\n\nHello");
        server.file("https://cdn.example/vid2/de/sub.vtt", "WEBVTT\n\nHallo");
        DownloadEntry entry = entry("vid2");
        ArrayList captions = ((PlaybackRequest) entry.session.getFirst()).captions;
        captions.add(new CaptionTrack("https://cdn.example/vid2/en/sub.vtt", "en", "English", true, "en"));
        captions.add(new CaptionTrack("https://cdn.example/vid2/de/sub.vtt", "de", "Deutsch", false, "de"));
        ListenerRegistry.getInstance(context).enqueue(entry, false);

        f2.q_2 request = startedService().getParcelableExtra("download_request");
        JSONArray saved = new JSONObject(new String(request.A, StandardCharsets.UTF_8)).getJSONArray("captions");
        File en = new File(saved.getJSONObject(0).getString("caption_path"));
        File de = new File(saved.getJSONObject(1).getString("caption_path"));
        // The caption files appear some time after the service starts, so the test polls for about
        // 5 s before reading them.
        for (int i = 0; i < 200 && !(en.exists() && de.exists()); i++) {
            Thread.sleep(25);
        }
        assertTrue(new String(Files.readAllBytes(en.toPath()), StandardCharsets.UTF_8).endsWith("Hello"));
        assertTrue(new String(Files.readAllBytes(de.toPath()), StandardCharsets.UTF_8).endsWith("Hallo"));
    }

    @Test
    public void downloadStatesReachDart() throws Exception {
        // Starts the service directly with the add-download action, bypassing the registry, so
        // every state comes from the service; the app data is an empty JSON object.
        Intent intent = new Intent(context, VdoDownloadService.class).setAction(f2.DownloadService.ACTION_ADD_DOWNLOAD)
                .putExtra("download_request", new f2.q_2("vid1", Uri.parse("https://cdn.example/vid1/manifest.mpd"),
                        "application/dash+xml", null, null, null, "{}".getBytes(StandardCharsets.UTF_8)));
        Robolectric.buildService(VdoDownloadService.class, intent).create().startCommand(0, 1);

        assertEquals(List.of("onQueued vid1", "onChanged vid1", "onCompleted vid1"), dartMethods(3));
        Map<String, Object> queued = (Map<String, Object>) ((Map<String, Object>) messenger.sentToDart.get(0)[2]).get("downloadStatus");
        // When queued, the size is not known yet and shows as -1, with 0 bytes downloaded; both
        // values are longs.
        assertEquals(-1L, queued.get("totalSizeBytes"));
        assertEquals(0L, queued.get("bytesDownloaded"));
        // Deleting through the registry adds a fourth message after the three from the download.
        ListenerRegistry.getInstance(context).deleteMedia("vid1");
        assertEquals("onDeleted vid1", dartMethods(4).get(3));
    }

    @Test
    public void refusedLicenceFailsTheDownloadWithItsCode() throws Exception {
        ListenerRegistry registry = ListenerRegistry.getInstance(context);
        // Setting requiresLicense on the registry's database holder makes the download need a
        // licence before it is handed on.
        registry.dbHolder.requiresLicense = true;

        registry.enqueue(entry("vid1"), false);

        List<String> methods = dartMethods(1);
        assertEquals(List.of("onFailed vid1"), methods);
        Map<String, Object> status = (Map<String, Object>) ((Map<String, Object>) messenger.sentToDart.get(0)[2]).get("downloadStatus");
        // The failure reaches Dart as status 6 with reason 6004, no service is started, and the
        // server log shows a POST to the licence host for vid1.
        assertEquals(6, status.get("status"));
        assertEquals(6004, status.get("reason"));
        assertEquals(null, shadowOf(context).getNextStartedService());
        assertTrue(server.requests.contains("POST https://drm.license.example/vid1"));
    }
}
