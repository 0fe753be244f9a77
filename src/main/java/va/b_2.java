package va;

import android.content.Context;

import androidx.media3.datasource.cache.CacheDataSource;

import com.ralronia.aegis.player.internal.cache.VideoPreloadWorker;

import config.CacheConfig;

import java.io.File;

/**
 * The shared pre-cache: one per process, created under the lock d, keeping the application context
 * that its meta fetches and preload work run with. Creating it sets up the cache in the app's cache
 * directory that the preload worker writes into.
 */
public final class b_2 {
    public static final g9.l_2 d = new g9.l_2();
    public static volatile b_2 e;
    public static CacheConfig f;

    public final Context a;

    public b_2(Context context) {
        this.a = context;
        VideoPreloadWorker.preloadQueue = new CacheDataSource.Factory(new File(context.getCacheDir(), "preload_cache"));
    }
}
