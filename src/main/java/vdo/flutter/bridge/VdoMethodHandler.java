/*
 * Serves Flutter method calls in one of two roles chosen by handlerType. With 0,
 * 'vdoPlayerPreCaching' creates the process-wide PreCache once, builds a metadata URL from the
 * media id and an optional custom player id, and starts a DownloadWorker fetch whose result goes
 * to a PreCacheMetaCallback for that media. With any other value, 'applyVdoPlaybackSettings'
 * writes the requested playback mode, the buffer goal and a cleared download location to one
 * preferences file. It also writes the raw mode string to a second file, which
 * VdoPlayerUiPlatformView.dispose reads back.
 */
package vdo.flutter.bridge;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.Intrinsics;

public final class VdoMethodHandler implements MethodChannel.MethodCallHandler {

    public final Context context;
    /**
     * 0 selects the pre-caching role. Every other value, not only 1, falls to the settings branch.
     */
    public final int handlerType;

    public VdoMethodHandler(final Context context, final int handlerType) {
        this.handlerType = handlerType;
        this.context = context;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (this.handlerType) {
            case 0:
                switch ((String) call.method) {
                    case "vdoPlayerPreCaching":

                        final HashMap<String, Object> preCacheArgs = (HashMap<String, Object>) call.arguments;
                        // Nothing happens without mediaId. The other three keys are optional.
                        if (preCacheArgs != null && preCacheArgs.containsKey("mediaId")) {
                            final String mediaId = (String) preCacheArgs.get("mediaId");
                            final String vdoLanguageCode = preCacheArgs.containsKey("vdoLanguageCode") ? (String) preCacheArgs.get("vdoLanguageCode") : null;
                            final String vdoCustomPlayerId = preCacheArgs.containsKey("vdoCustomPlayerId") ? (String) preCacheArgs.get("vdoCustomPlayerId") : null;
                            // -1 marks an absent size, so the CacheConfig default stays. For
                            // example, cacheSizeInMb 200 sets sizeMb to 200.
                            final int cacheSizeInMb = preCacheArgs.containsKey("cacheSizeInMb") ? (int) preCacheArgs.get("cacheSizeInMb") : -1;
                            final config.CacheConfig cacheConfig = new config.CacheConfig();
                            if (cacheSizeInMb != -1) {
                                cacheConfig.sizeMb = cacheSizeInMb;
                            }
                            // lazily create the shared cache instance
                            final Object cacheLock = va.PreCache.lock;
                            Intrinsics.checkNotNullParameter(context, "context");
                            // Double-checked creation: the unlocked read skips the lock once an
                            // instance exists, and the second read inside the lock keeps two
                            // callers from both creating one. The config is assigned only at
                            // creation, so a cacheSizeInMb sent after the first call does not
                            // change it here.
                            va.PreCache cache = va.PreCache.instance;
                            if (cache == null) {
                                synchronized (cacheLock) {
                                    cache = va.PreCache.instance;
                                    if (cache == null) {
                                        // The application context is handed to PreCache, so the
                                        // shared instance holds no reference to the calling
                                        // context.
                                        final Context applicationContext = context.getApplicationContext();
                                        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                                        cache = new va.PreCache(applicationContext);
                                        va.PreCache.instance = cache;
                                        va.PreCache.config = com.ralronia.aegis.player.internal.cache.VideoPreloadWorker.memoryBudget = cacheConfig;
                                    }
                                }
                            }
                            Intrinsics.checkNotNullParameter(mediaId, "mediaId");
                            // For example, mediaId "abc" with custom player id "p1" gives the base
                            // URL plus "abc/player/p1". A null or empty player id leaves the base
                            // URL plus "abc".
                            String metaUrl = "https://dev.ralronia.com/api/meta/".concat(mediaId);
                            if (vdoCustomPlayerId != null && vdoCustomPlayerId.length() != 0) {
                                metaUrl = metaUrl + "/player/" + vdoCustomPlayerId;
                            }
                            final fetch.DownloadWorker metaFetcher = new fetch.DownloadWorker(cache.context);
                            final String[] emptyStrings = new String[0];
                            final HashMap emptyMap = new HashMap<>();
                            final app.usage.UsageLogger usageLogger = app.usage.UsageLogger.getInstance2(null);
                            if (usageLogger != null) {
                                usageLogger.logUsage();
                            }
                            // If normalizeVideoId throws, the exception is dropped and the fetch
                            // still runs with a null id in the ClippedMedia.
                            String derivedMediaId = null;
                            try {
                                derivedMediaId = app.compat.CharArrayHolder.normalizeVideoId(mediaId);
                            } catch (Exception e) {
                            }
                            if (usageLogger != null) {
                                usageLogger.logUsage();
                            }
                            if (usageLogger != null) {
                                usageLogger.logUsage();
                            }
                            // The URL is built from the raw mediaId, and the language code goes
                            // both to fetch and into the media. The callback receives the original
                            // mediaId, not the normalized one.
                            metaFetcher.fetch(metaUrl, vdoLanguageCode,
                                    new playback.ClippedMedia(null, derivedMediaId, null, false, null, 0L, 2147483647L, Integer.MIN_VALUE, true,
                                            true, false, false, Integer.MAX_VALUE, emptyStrings, false, true, false, null, emptyMap, null,
                                            false, vdoLanguageCode, null, null), new ga.PreCacheMetaCallback(cache, 24, mediaId));
                        }

                }
                break;
            case 1:
            default:
                // Handle other tasks
                if (call.method.equals("applyVdoPlaybackSettings")) {
                    final HashMap<String, Object> args = (HashMap<String, Object>) call.arguments;
                    if (args != null) {
                        // An absent key leaves maxBufferMs null, so BUFFERING_GOAL_MS keeps
                        // whatever value it had.
                        final Integer maxBufferMs = args.get("maxBufferMs") != null ? (int) args.get("maxBufferMs") : null;
                        final String vdoPlaybackMode = (String) args.get("vdoPlaybackMode");
                        // playback modes: 1 stops on dispose, 2 continues on back press, 3 continues on app exit
                        int playbackMode = 1;
                        // A missing or unrecognized mode string yields 1. For example,
                        // "VdoPlaybackMode.continuePlaybackOnAppExit" yields 3.
                        playbackMode = (vdoPlaybackMode != null && vdoPlaybackMode.equals("VdoPlaybackMode.continuePlaybackOnBackPress")) ? 2 :
                                (vdoPlaybackMode != null && vdoPlaybackMode.equals("VdoPlaybackMode.continuePlaybackOnAppExit")) ? 3 : 1;
                        final SharedPreferences prefs = context.getSharedPreferences("com_ralronia_aegis_setting", Context.MODE_PRIVATE);
                        // Putting null removes the key, so every settings call clears any stored
                        // download location. Each edit is applied on its own, and apply writes to
                        // disk asynchronously.
                        prefs.edit().putString("VDO_DOWNLOAD_LOCATION", null).apply();
                        prefs.edit().putString("VDO_REQUESTED_PLAYBACK_MODE", u.PlaybackModes.nameOf(playbackMode)).apply();
                        if (maxBufferMs != null) {
                            prefs.edit().putInt("BUFFERING_GOAL_MS", maxBufferMs).apply();
                        }

                        // The raw Dart enum string goes to a separate file, where
                        // VdoPlayerUiPlatformView.dispose reads it and repeats the same mapping to
                        // decide whether to stop the player.
                        context.getSharedPreferences("com.ralronia.flutter.sharedprefs", Context.MODE_PRIVATE).edit().putString("vdoPlaybackMode", vdoPlaybackMode).apply();
                    }
                }
                break;
        }
    }
}
