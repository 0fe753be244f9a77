/*
 * Drives pre-caching through the Flutter channel of VdoPlayerPlugin. A call with a media id makes
 * the worker fetch the meta, follow its manifest and write segments into preload_cache under the
 * app cache directory until a size budget is met. preCache waits on the background dispatcher's
 * completed task count because the fetching runs off the test thread. It then checks that exactly
 * one new work result was recorded and that it is not a failure. The tests count bytes on disk and
 * read the server's request log to see which files were fetched.
 */
package com.ralronia.aegis.player.internal.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import d5.WorkFailureResult;
import dispatch.DispatcherHolder;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import localserver.LocalServer;
import vdo.flutter.bridge.VdoPlayerPlugin;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoPreloadWorkerTest {
    private static final String CDN = "https://cdn.example/v/";
    private Context context;
    private BinaryMessenger messenger;
    private LocalServer server;

    @Before
    public void attach() throws Exception {
        // Both singletons are reset so each test gets a new database and pre-cache store.
        app.playback.AppDatabase.instance = null;
        va.PreCache.instance = null;
        context = RuntimeEnvironment.getApplication();
        messenger = new BinaryMessenger();
        // Attaching registers the channel that preCache invokes.
        new VdoPlayerPlugin().onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(context, messenger));
        server = LocalServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Pre-caches mediaId with the given meta and waits until the preload's background tasks have ended. */
    private void preCache(String mediaId, String meta, int tasks, Object... extraArgs) throws InterruptedException {
        server.file("https://dev.ralronia.com/api/meta/" + mediaId, meta);
        Map<String, Object> args = new HashMap<>();
        args.put("mediaId", mediaId);
        for (int i = 0; i < extraArgs.length; i += 2) {
            args.put((String) extraArgs[i], extraArgs[i + 1]);
        }
        int before = e5.f0_2.n(context).results.size();
        // Target completed count: the tasks this preload runs, on top of those already finished.
        long done = DispatcherHolder.background.getCompletedTaskCount() + tasks;
        messenger.invoke(VdoPlayerPlugin.PRE_CACHE_CHANNEL, "vdoPlayerPreCaching", args);
        // Polls up to 200 times at 50 ms, about ten seconds; on timeout the result checks below
        // fail.
        for (int i = 0; i < 200 && DispatcherHolder.background.getCompletedTaskCount() < done; i++) {
            Thread.sleep(50);
        }
        assertEquals(before + 1, e5.f0_2.n(context).results.size());
        assertFalse(e5.f0_2.n(context).results.get(before) instanceof WorkFailureResult);
    }

    private long cachedBytes() {
        long bytes = 0;
        // Sums the sizes of the files the preload wrote into preload_cache.
        for (File file : new File(context.getCacheDir(), "preload_cache").listFiles()) {
            bytes += file.length();
        }
        return bytes;
    }

    @Test
    public void dashPreloadFillsTheCacheUpToTheBudgetAndKeepsThePoster() throws Exception {
        StringBuilder mpd = new StringBuilder("<MPD><Period><AdaptationSet><Representation><SegmentList>");
        for (int i = 1; i <= 4; i++) {
            // Four segments of 400,000 bytes each.
            server.file(CDN + "d/s" + i + ".m4s", 200, new byte[400_000]);
            mpd.append("<SegmentURL media=\"s").append(i).append(".m4s\"/>");
        }
        server.file(CDN + "d/manifest.mpd", mpd.append("</SegmentList></Representation></AdaptationSet></Period></MPD>").toString());
        server.file(CDN + "d/poster.jpg", 200, "jpeg".getBytes(StandardCharsets.UTF_8));

        // Budget 1 MB, i.e. 1,048,576 bytes, with 2 background tasks expected to finish.
        preCache("d1", "{\"tech\":[\"dash\"],\"dash\":{\"manifest\":\"" + CDN + "d/manifest.mpd\"},"
                + "\"posters\":[{\"url\":\"" + CDN + "d/poster.jpg\"}],\"audioOnly\":false}", 2, "cacheSizeInMb", 1);

        // 1 MB is reached inside the third segment: the fourth is never fetched.
        assertTrue(server.requests.contains("GET " + CDN + "d/s3.m4s"));
        assertFalse(server.requests.contains("GET " + CDN + "d/s4.m4s"));
        assertTrue(server.requests.contains("GET " + CDN + "d/poster.jpg"));
        // After two segments only 800,000 bytes are cached and the third brings 1,200,000, so the
        // upper bound is that plus the 4-byte poster and the manifest text.
        assertTrue(cachedBytes() >= 1024 * 1024);
        assertTrue(cachedBytes() < 1_200_000 + 4 + mpd.length());
    }

    @Test
    public void hlsManifestIsPreloadedThroughTheFirstVariant() throws Exception {
        // Master playlist with two variants; only the first listed, low, should be followed.
        server.file(CDN + "h/master.m3u8", "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000\nlow/index.m3u8\n"
                + "#EXT-X-STREAM-INF:BANDWIDTH=1600000\nhigh/index.m3u8\n");
        server.file(CDN + "h/low/index.m3u8", "#EXTM3U\n#EXTINF:4,\nseg0.ts\n#EXTINF:4,\nseg1.ts\n#EXT-X-ENDLIST\n");
        server.file(CDN + "h/low/seg0.ts", 200, new byte[3000]);
        server.file(CDN + "h/low/seg1.ts", 200, new byte[5000]);

        // An audio-only h6 meta, with a single background task expected.
        preCache("h1", "{\"tech\":[\"h6\"],\"h6\":{\"manifest\":\"" + CDN + "h/master.m3u8\"},\"audioOnly\":true}", 1);

        assertTrue(server.requests.contains("GET " + CDN + "h/low/seg1.ts"));
        assertFalse(server.requests.toString().contains("/high/"));
        // Both segments are cached: 3000 + 5000 = 8000 bytes.
        assertTrue(cachedBytes() >= 8000);
    }

    @Test
    public void workWithoutMediaIdFails() {
        // The input has a manifest, meta and meta URL but no media id.
        Map<String, Object> input = new HashMap<>();
        input.put("manifest_uri", CDN + "d/manifest.mpd");
        input.put("meta_data", "{}");
        input.put("meta_url", "/api/meta/x");
        d5.u_2 request = new d5.u_2(VideoPreloadWorker.class);
        request.c.e = new work.WorkInputData(input);
        // After enqueuing, the most recent recorded result must be a WorkFailureResult.
        e5.f0_2.n(context).j(java.util.Collections.singletonList(request.a()));

        List<?> results = e5.f0_2.n(context).results;
        assertTrue(results.get(results.size() - 1) instanceof WorkFailureResult);
    }
}
