/*
 * Exercises the plug-in's settings and pre-cache channels against real SharedPreferences and the
 * app database. A settings call writes the SDK preference file with its own upper-case mode names
 * and the Flutter-side file with Dart's enum string, and keeps any value the call leaves out.
 * Pre-caching fetches meta from the loopback server and stores it in pre_cache_album_art, keyed by
 * meta path and language. cachedMeta polls for that row because the fetch finishes off the test
 * thread.
 */
package vdo.flutter.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import app.playback.AppDatabase;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import localserver.LocalServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VdoPlayerPluginTest {
    private Context context;
    private BinaryMessenger messenger;
    private LocalServer server;

    @Before
    public void attach() throws Exception {
        AppDatabase.instance = null;
        // The pre-cache singleton is reset too, because its config size is asserted later.
        va.PreCache.instance = null;
        context = RuntimeEnvironment.getApplication();
        messenger = new BinaryMessenger();
        new VdoPlayerPlugin().onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(context, messenger));
        server = LocalServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static Map<String, Object> args(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void playbackSettingsAreWrittenToBothPreferenceFiles() {
        messenger.invoke(VdoPlayerPlugin.SETTINGS_CHANNEL, "applyVdoPlaybackSettings",
                args("maxBufferMs", 30000, "vdoPlaybackMode", "VdoPlaybackMode.continuePlaybackOnAppExit"));

        // Dart's enum names become the SDK's upper-case mode names; no download location was sent,
        // so that key must stay absent.
        SharedPreferences sdk = context.getSharedPreferences("com_ralronia_aegis_setting", Context.MODE_PRIVATE);
        assertEquals("CONTINUE_PLAYBACK_ON_APP_EXIT", sdk.getString("VDO_REQUESTED_PLAYBACK_MODE", null));
        assertEquals(30000, sdk.getInt("BUFFERING_GOAL_MS", 0));
        assertFalse(sdk.contains("VDO_DOWNLOAD_LOCATION"));
        assertEquals("VdoPlaybackMode.continuePlaybackOnAppExit", context.getSharedPreferences(
                "com.ralronia.flutter.sharedprefs", Context.MODE_PRIVATE).getString("vdoPlaybackMode", null));

        messenger.invoke(VdoPlayerPlugin.SETTINGS_CHANNEL, "applyVdoPlaybackSettings",
                args("maxBufferMs", 1000, "vdoPlaybackMode", "VdoPlaybackMode.unknown"));
        // An unrecognised Dart mode falls back to STOP_PLAYBACK_ON_DISPOSE.
        assertEquals("STOP_PLAYBACK_ON_DISPOSE", sdk.getString("VDO_REQUESTED_PLAYBACK_MODE", null));

        messenger.invoke(VdoPlayerPlugin.SETTINGS_CHANNEL, "applyVdoPlaybackSettings",
                args("vdoPlaybackMode", "VdoPlaybackMode.continuePlaybackOnBackPress"));
        assertEquals("CONTINUE_PLAYBACK_ON_BACK_PRESS", sdk.getString("VDO_REQUESTED_PLAYBACK_MODE", null));
        // Leaving maxBufferMs out keeps the earlier 1000 instead of resetting it.
        assertEquals(1000, sdk.getInt("BUFFERING_GOAL_MS", 0));
    }

    private String cachedMeta(String path, String language, int tries) throws InterruptedException {
        // Queries under the database object's lock and retries every 50 ms, up to tries times; it
        // returns null if no row appears, so 10 tries wait about half a second.
        for (int i = 0; i < tries; i++) {
            AppDatabase db = AppDatabase.getInstance(context);
            synchronized (db) {
                try (Cursor cursor = db.helper.getReadableDatabase().query("pre_cache_album_art",
                        new String[]{"meta_data"}, "meta_url = ? AND language_code = ?", new String[]{path, language},
                        null, null, null)) {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(0);
                    }
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void preCachingKeepsTheFetchedMetaWhereTheMetaLoaderLooks() throws Exception {
        // The row is keyed by the URL path without the host, which is the value cachedMeta queries
        // with.
        server.file("https://dev.ralronia.com/api/meta/abc123/player/p9", "{\"title\":\"Intro\"}");

        messenger.invoke(VdoPlayerPlugin.PRE_CACHE_CHANNEL, "vdoPlayerPreCaching",
                args("mediaId", "abc123", "vdoLanguageCode", "en", "vdoCustomPlayerId", "p9", "cacheSizeInMb", 5));

        assertEquals("{\"title\":\"Intro\"}", cachedMeta("/api/meta/abc123/player/p9", "en", 100));
        // cacheSizeInMb arrives in PreCache.config as sizeMb.
        assertEquals(5, va.PreCache.config.sizeMb);
    }

    @Test
    public void preCachingWithoutMediaIdOrWithAFailedFetchKeepsNothing() throws Exception {
        messenger.invoke(VdoPlayerPlugin.PRE_CACHE_CHANNEL, "vdoPlayerPreCaching", args("vdoLanguageCode", "en"));
        messenger.invoke(VdoPlayerPlugin.PRE_CACHE_CHANNEL, "vdoPlayerPreCaching",
                args("mediaId", "missing", "vdoLanguageCode", "en"));

        // The call without mediaId makes no request; the other fetches an unserved path, so
        // exactly one request is logged and nothing is stored.
        assertNull(cachedMeta("/api/meta/missing", "en", 10));
        assertEquals(1, server.requests.size());
        assertTrue(server.requests.get(0).endsWith("/api/meta/missing"));
    }
}
