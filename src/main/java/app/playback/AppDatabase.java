/*
 * Wraps one SQLiteOpenHelper over a single database file, made once per process from the
 * application context. onCreate builds every table on first open. Writes go through save, insert,
 * delete and the offline_playback upsert, and reads go through query and the typed getters. Every
 * public method except reportError is synchronized on the instance. Java locks are reentrant, so
 * getOfflineKey can call query while it already holds the lock.
 */
package app.playback;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.appcompat.widget.DbQuery;

import app.download.OfflineLicense;
import app.model.MediaMetadata;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The SDK's SQLite store. Callers lock on the instance around their own queries through helper,
 * and the write helpers here take the same lock.
 */
public final class AppDatabase {
    public static final String NAME = "com_ralronia_aegis.db";
    public static AppDatabase instance;

    public final SQLiteOpenHelper helper;

    private AppDatabase(Context context) {
        // onCreate runs only when the database file is first created; with version 1 and an empty
        // onUpgrade, an existing file keeps the tables it was created with.
        this.helper = new SQLiteOpenHelper(context, NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE usage_log (hash INTEGER PRIMARY KEY, method_name TEXT, class_name TEXT, count INTEGER)");
                db.execSQL("CREATE TABLE pre_cache_album_art (id INTEGER PRIMARY KEY AUTOINCREMENT, media_id TEXT, meta_url TEXT, language_code TEXT, meta_data TEXT)");
                db.execSQL("CREATE TABLE offline_vdos (mediaId TEXT PRIMARY KEY, filePath TEXT, manifest TEXT, dlspec TEXT, extras TEXT, deleted INTEGER DEFAULT 0)");
                db.execSQL("CREATE TABLE vdo_queue (mediaId TEXT PRIMARY KEY)");
                db.execSQL("CREATE TABLE deletion_entry (mediaId TEXT PRIMARY KEY, canDelete INTEGER)");
                db.execSQL("CREATE TABLE media_item_detail (media_Id TEXT PRIMARY KEY, cs_session_id TEXT, meta_data TEXT, b64Annotations TEXT)");
                db.execSQL("CREATE TABLE media_progress (mediaId TEXT PRIMARY KEY, position TEXT)");
                db.execSQL("CREATE TABLE offline_playback (mediaId TEXT PRIMARY KEY, played INTEGER, licenseChecked INTEGER)");
                // sessions has no primary key, so the same media and session pair can be stored
                // more than once.
                db.execSQL("CREATE TABLE sessions (mediaId TEXT, sessionId TEXT)");
                db.execSQL("CREATE TABLE crash_log (id INTEGER PRIMARY KEY AUTOINCREMENT, stacktrace TEXT, crash_data TEXT, is_handled INTEGER, sdk_version TEXT, timestamp TEXT)");
                db.execSQL("CREATE TABLE auto_resume (mediaId TEXT PRIMARY KEY, last_played_at TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context outlives any activity, and contexts passed later are ignored
            // once the instance exists.
            instance = new AppDatabase(context.getApplicationContext());
        }
        return instance;
    }

    /** Inserts or replaces the row with the same key. */
    public final synchronized void save(ContentValues values, String table) {
        // CONFLICT_REPLACE deletes the conflicting row and inserts the new one, so columns absent
        // from values fall back to their defaults instead of keeping old data.
        helper.getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Inserts values into table; false when the row could not be written. */
    public final synchronized boolean insert(String table, ContentValues values) {
        // A duplicate primary key or another constraint failure makes insert return -1, hence
        // false, instead of throwing.
        return helper.getWritableDatabase().insert(table, null, values) != -1;
    }

    public final synchronized int delete(String table, String where, String[] args) {
        // Returns the number of rows removed; a null where removes every row.
        return helper.getWritableDatabase().delete(table, where, args);
    }

    /** The query's column in its first row, or null when no row matches. */
    public final synchronized String query(DbQuery query) {
        try (Cursor cursor = helper.getReadableDatabase().query(query.table, new String[]{query.column}, query.selection,
                query.selectionArgs, query.groupBy, query.having, query.orderBy)) {
            // Later rows are ignored, and try-with-resources closes the cursor whether or not a
            // row was found.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Keeps the last position of a media item, in milliseconds as text. */
    public final synchronized void saveProgress(String mediaId, String positionMs) {
        ContentValues values = new ContentValues();
        values.put("mediaId", mediaId);
        values.put("position", positionMs);
        // Replaces the whole row, so each media item keeps only one position.
        save(values, "media_progress");
    }

    /** Marks whether a downloaded item has been played since it was saved. */
    public final synchronized void updateDownload(String mediaId, boolean played) {
        offlinePlayback(mediaId, "played", played);
    }

    /** Marks whether the licence of a downloaded item was checked since it last played. */
    public final synchronized void updateLicense(String mediaId, boolean checked) {
        offlinePlayback(mediaId, "licenseChecked", checked);
    }

    /**
     * Not synchronized itself; it relies on the lock that both public callers already hold.
     */
    private void offlinePlayback(String mediaId, String column, boolean value) {
        ContentValues values = new ContentValues();
        values.put(column, value ? 1 : 0);
        SQLiteDatabase db = helper.getWritableDatabase();
        // update returns the number of rows changed, and 0 means no row exists yet, so one is
        // inserted with the id and only this column. E.g. updateLicense("x", true) on a new id
        // stores licenseChecked 1 and leaves played NULL.
        if (db.update("offline_playback", values, "mediaId = ?", new String[]{mediaId}) == 0) {
            values.put("mediaId", mediaId);
            db.insert("offline_playback", null, values);
        }
    }


    /**
     * The offline items of offline_vdos not marked deleted, among mediaIds (all when null), as
     * completed downloads (status 5); none when statuses is given without 5.
     */
    public final synchronized List query(String[] mediaIds, int[] statuses) {
        ArrayList result = new ArrayList();
        // A missing or empty status list wants every item; otherwise a 5 must appear. E.g. {3, 4}
        // returns an empty list without querying, while {2, 5} scans.
        boolean wanted = statuses == null || statuses.length == 0;
        for (int i = 0; !wanted && i < statuses.length; i++) {
            wanted = statuses[i] == 5;
        }
        if (!wanted) {
            return result;
        }
        Cursor cursor = helper.getReadableDatabase().query("offline_vdos", new String[]{"mediaId", "filePath"},
                "deleted = 0", null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                String mediaId = cursor.getString(0);
                // The id filter runs in Java for each row; a null array keeps every row.
                if (mediaIds == null || Arrays.asList(mediaIds).contains(mediaId)) {
                    MediaMetadata entity = new MediaMetadata(2, mediaId, null, null, 0);
                    result.add(new OfflineLicense(entity, mediaId, 5, 1001, cursor.getString(1), 0, -1, 0, 100, null, false, null));
                }
            }
        } finally {
            // finally closes the cursor even when building an entry throws.
            cursor.close();
        }
        return result;
    }

    /** Records an error, caught or not, as a crash_log row (MultiTaskRunnable kind 2) before returning. */
    public final void reportError(Throwable error, String crashData, boolean handled) {
        // Not synchronized here; the task is handed this database and runs on the caller's thread.
        new app.playback2.MultiTaskRunnable(this, error, crashData, handled, 2).run();
    }

    /** The kept position of a media item, in milliseconds as text (first; null when none is kept), and its id. */
    public final synchronized android.util.Pair<String, String> getProgress(String mediaId) {
        try (Cursor cursor = helper.getReadableDatabase().query("media_progress", new String[]{"position"}, "mediaId = ?",
                new String[]{mediaId}, null, null, null)) {
            // A missing row still gives a pair, with null as its first value.
            return new android.util.Pair<>(cursor.moveToFirst() ? cursor.getString(0) : null, mediaId);
        }
    }

    /** The media whose deletion waits in deletion_entry (for the playing media). */
    public final synchronized List<String> getPendingDeletionIds() {
        List<String> ids = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query("deletion_entry", new String[]{"mediaId"}, null, null,
                null, null, null)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        }
        return ids;
    }

    /**
     * The offline key (Base64 key set id) that the offline_vdos row of mediaId keeps in its extras
     * under "ksid"; null when there is no row, no extras or no key.
     */
    public final synchronized String getOfflineKey(String mediaId) throws org.json.JSONException {
        // Only the first matching row is read; mediaId is the primary key, so there is at most
        // one.
        String extras = query(new DbQuery("offline_vdos", "extras", "mediaId = ?", new String[]{mediaId}, null, null, null));
        if (extras == null || extras.isEmpty()) {
            return null;
        }
        // Extras that are not valid JSON throw JSONException to the caller; a non-string ksid
        // value is returned as its text.
        return new org.json.JSONObject(extras).optString("ksid", null);
    }
}
