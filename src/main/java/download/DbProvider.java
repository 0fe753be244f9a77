/*
 * Lazily creates, under a lock, the process's single DbHolder and the SQLite helper behind the
 * download index. It also gives the storage folder and new HTTP data source factories for
 * downloads.
 */
package download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Gives the one DbHolder of the process and the database the download index is kept in.
 */
public final class DbProvider {
    public static DbHolder holder;
    public static SQLiteOpenHelper databaseProvider;

    private DbProvider() {
    }

    public static synchronized DbHolder get(Context context) {
        if (holder == null) {
            // Keeps the application context, not the caller's, so passing an activity does not tie
            // the holder to it.
            holder = new DbHolder(context.getApplicationContext());
        }
        return holder;
    }

    public static synchronized SQLiteOpenHelper getDatabaseProvider(Context context) {
        if (databaseProvider == null) {
            // The helper is version 1 and creates no tables itself, and an upgrade does nothing.
            databaseProvider = new SQLiteOpenHelper(context.getApplicationContext(), "exoplayer_internal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return databaseProvider;
    }

    /** The app's external files folder, or its internal one when there is no external storage. */
    public static java.io.File getStorageDir(Context context) {
        java.io.File external = context.getExternalFilesDir(null);
        // getExternalFilesDir gives null when shared storage is not available, and the internal
        // files directory is used then.
        return external != null ? external : context.getFilesDir();
    }

    public static datasource.HttpSourceFactory createDataSourceFactory() {
        // A new factory is made on every call; nothing is cached.
        return new datasource.HttpSourceFactory();
    }

    public static final String TAG = "DbProvider";

    /** The data source factory that downloads read the network with. */
    public static datasource.HttpSourceFactory dataSourceFactory() {
        return createDataSourceFactory();
    }
}
