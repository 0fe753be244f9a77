package cache;

import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

/** Stand-in for media3's SimpleCache: the cache folder (made if missing), its evictor and the database of its index. */
public final class FileCache {
    public final File dir;
    public final CacheEvictor evictor;
    public final SQLiteOpenHelper databaseProvider;

    public FileCache(File dir, CacheEvictor evictor, SQLiteOpenHelper databaseProvider) {
        // The folder is not locked here, while SimpleCache throws if another instance already uses
        // it.
        dir.mkdirs();
        this.dir = dir;
        this.evictor = evictor;
        this.databaseProvider = databaseProvider;
    }
}
