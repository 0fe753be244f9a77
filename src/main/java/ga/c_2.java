package ga;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import app.playback.AppDatabase;
import fetch.MetaCallback;

/**
 * A merged class: a Flutter method call (v = method name, w = arguments) or, by kind, a small
 * callback. Kind 24 keeps meta fetched for pre-caching (v = the pre-cache, w = the media id).
 */
public final class c_2 implements MetaCallback {
    public final int u;
    public final Object v;
    public final Object w;

    public c_2(String method, Object arguments) {
        this.u = -1;
        this.v = method;
        this.w = arguments;
    }

    public c_2(Object v, int kind, Object w) {
        this.u = kind;
        this.v = v;
        this.w = w;
    }

    /**
     * Kind 24: the meta is stored where MetaLoader looks for pre-cached meta, under the URL's path
     * and the language code, replacing an earlier row for the same pair.
     */
    @Override
    public final void onSuccess(Object tag, String meta, long loadTime, String url, String extra) {
        va.b_2 cache = (va.b_2) this.v;
        String path = Uri.parse(url).getPath();
        AppDatabase db = AppDatabase.getInstance(cache.a);
        synchronized (db) {
            SQLiteDatabase database = db.helper.getWritableDatabase();
            if (extra == null) {
                database.delete("pre_cache_album_art", "meta_url = ? AND language_code IS NULL", new String[]{path});
            } else {
                database.delete("pre_cache_album_art", "meta_url = ? AND language_code = ?", new String[]{path, extra});
            }
            ContentValues values = new ContentValues();
            values.put("media_id", (String) this.w);
            values.put("meta_url", path);
            values.put("language_code", extra);
            values.put("meta_data", meta);
            database.insert("pre_cache_album_art", null, values);
        }
    }

    /** Kind 24: a failed pre-cache fetch is only logged; nothing is stored. */
    @Override
    public final void onError(Object tag, int status, String body, Throwable error, String url, String extra) {
        Log.w("PreCache", "meta fetch failed: " + status + " " + url, error);
    }

    @Override
    public final void onAttemptFailed(int statusCode, String url, boolean cronetEnabled) {
    }
}
