/*
 * Keeps process-wide state in static fields: instance is volatile, so a thread that reads it sees
 * a fully built object; lock is a shared static monitor; config is a static setting beside them.
 */
package va;

import android.content.Context;

import androidx.media3.datasource.cache.CacheDataSource;

import com.ralronia.aegis.player.internal.cache.VideoPreloadWorker;

import config.CacheConfig;

import java.io.File;

/**
 * The shared pre-cache: one per process, created under the lock, keeping the application context
 * that its meta fetches and preload work run with. Creating it sets up the cache in the app's cache
 * directory that the preload worker writes into.
 */
public final class PreCache {
    public static final Object lock = new Object();
    public static volatile PreCache instance;
    public static CacheConfig config;

    public final Context context;

    public PreCache(Context context) {
        this.context = context;
        // Each construction replaces the worker's static preloadQueue with a new factory over
        // preload_cache in the app's cache directory, so the latest PreCache decides where
        // preloads are written.
        VideoPreloadWorker.preloadQueue = new CacheDataSource.Factory(new File(context.getCacheDir(), "preload_cache"));
    }
}
