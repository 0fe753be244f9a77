package androidx.media3.exoplayer.offline;

import androidx.media3.exoplayer.offline.DownloadCursor;
import androidx.media3.exoplayer.offline.Download;
import f2.q_2;


import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import java.io.IOException;
import java.util.Arrays;

/**
 * Stand-in for media3's DefaultDownloadIndex: keeps one row per download in a table of the
 * database provider's database.
 */
public final class DefaultDownloadIndex implements DownloadIndex {
    private static final String TABLE = "downloads";
    private static final String[] COLUMNS = {"id", "uri", "mime_type", "key_set_id", "custom_cache_key", "data",
            "state", "start_time_ms", "update_time_ms", "content_length", "stop_reason", "failure_reason",
            "bytes_downloaded", "percent_downloaded"};

    public final SQLiteOpenHelper databaseProvider;

    public DefaultDownloadIndex(SQLiteOpenHelper databaseProvider) {
        this.databaseProvider = databaseProvider;
        // The table is created right away and a SQLiteException here escapes unwrapped; media3
        // creates it lazily on first use and wraps failures in DatabaseIOException.
        databaseProvider.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (id TEXT PRIMARY KEY, uri TEXT, mime_type TEXT, key_set_id BLOB, custom_cache_key TEXT,"
                + " data BLOB, state INTEGER, start_time_ms INTEGER, update_time_ms INTEGER,"
                + " content_length INTEGER, stop_reason INTEGER, failure_reason INTEGER,"
                + " bytes_downloaded INTEGER, percent_downloaded REAL)");
    }

    @Override
    public Download c(String id) throws IOException {
        try (Cursor cursor = query("id = ?", new String[]{id})) {
            return cursor.moveToFirst() ? d(cursor) : null;
        }
    }

    @Override
    public DownloadCursor f(int... states) throws IOException {
        if (states.length == 0) {
            return new DownloadCursor(query(null, null));
        }
        String[] args = new String[states.length];
        StringBuilder where = new StringBuilder("state IN (");
        for (int i = 0; i < states.length; i++) {
            args[i] = String.valueOf(states[i]);
            where.append(i == 0 ? "?" : ",?");
        }
        return new DownloadCursor(query(where.append(")").toString(), args));
    }

    /** getDownloadForCurrentRow */
    public static Download d(Cursor cursor) {
        String uri = cursor.getString(1);
        // Stream keys are not stored, so every request read back has null in that place; media3
        // keeps them in a column and gives an empty list when there are none.
        q_2 request = new q_2(cursor.getString(0), uri == null ? null : Uri.parse(uri), cursor.getString(2), null,
                cursor.getBlob(3), cursor.getString(4), cursor.getBlob(5));
        return new Download(request, cursor.getInt(6), cursor.getLong(7), cursor.getLong(8), cursor.getLong(9),
                cursor.getInt(10), cursor.getInt(11), new Download.Progress(cursor.getLong(12), cursor.getFloat(13)));
    }

    public void putDownload(Download download) throws IOException {
        ContentValues values = new ContentValues();
        values.put("id", download.a.u);
        values.put("uri", download.a.v == null ? null : download.a.v.toString());
        values.put("mime_type", download.a.w);
        values.put("key_set_id", download.a.y);
        values.put("custom_cache_key", download.a.z);
        values.put("data", download.a.A);
        values.put("state", download.b);
        values.put("start_time_ms", download.c);
        values.put("update_time_ms", download.d);
        values.put("content_length", download.e);
        values.put("stop_reason", download.f);
        values.put("failure_reason", download.g);
        values.put("bytes_downloaded", download.h.a);
        values.put("percent_downloaded", download.h.b);
        try {
            databaseProvider.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (SQLiteException e) {
            throw new IOException(e);
        }
    }

    public void removeDownload(String id) throws IOException {
        try {
            databaseProvider.getWritableDatabase().delete(TABLE, "id = ?", new String[]{id});
        } catch (SQLiteException e) {
            throw new IOException(e);
        }
    }

    private Cursor query(String where, String[] args) throws IOException {
        try {
            return databaseProvider.getReadableDatabase().query(TABLE, COLUMNS, where, args, null, null, "start_time_ms ASC");
        } catch (SQLiteException e) {
            throw new IOException(Arrays.toString(args), e);
        }
    }
}
