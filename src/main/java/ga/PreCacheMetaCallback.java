/*
 * MetaCallback used when meta is fetched ahead of playback. On success it stores the meta in the
 * pre_cache_album_art table and enqueues a request built for VideoPreloadWorker, carrying the
 * media details read from that meta. Each row is keyed by the meta URL's path and the language
 * code passed as extra, and carries the media id held in w. Failures are only logged, and
 * onAttemptFailed does nothing.
 */
package ga;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import app.playback.AppDatabase;
import com.ralronia.aegis.player.internal.cache.VideoPreloadWorker;
import fetch.MetaCallback;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A merged class: by kind, a small callback. Kind 24 keeps meta fetched for pre-caching (w = the
 * media id).
 */
public final class PreCacheMetaCallback implements MetaCallback {
    public final int kind;
    public final Object preCache;
    public final Object w;

    public PreCacheMetaCallback(Object preCache, int kind, Object w) {
        this.kind = kind;
        this.preCache = preCache;
        this.w = w;
    }

    /**
     * Kind 24: the meta is stored where MetaLoader looks for pre-cached meta, under the URL's path
     * and the language code, replacing an earlier row for the same pair. Then the preload worker is
     * enqueued with the manifest of the meta's first tech that has one, its captions, first poster and
     * audio-only flag.
     */
    @Override
    public final void onSuccess(Object tag, String meta, long loadTime, String url, String extra) {
        va.PreCache cache = (va.PreCache) this.preCache;
        // Uri.getPath drops the query, so URLs that differ only in their query string share one
        // row.
        String path = Uri.parse(url).getPath();
        AppDatabase db = AppDatabase.getInstance(cache.context);
        // Holding the shared AppDatabase instance keeps the delete and insert together against
        // other code that locks the same instance, so one pair never ends up with two rows from
        // racing callbacks.
        synchronized (db) {
            SQLiteDatabase database = db.helper.getWritableDatabase();
            // SQL's = never matches NULL, so a null language needs its own IS NULL condition to
            // find and replace the old row.
            if (extra == null) {
                database.delete("pre_cache_album_art", "meta_url = ? AND language_code IS NULL", new String[]{path});
            } else {
                database.delete("pre_cache_album_art", "meta_url = ? AND language_code = ?", new String[]{path, extra});
            }
            ContentValues values = new ContentValues();
            values.put("media_id", (String) this.w);
            values.put("meta_url", path);
            // A null extra is stored as SQL NULL, which is the form the IS NULL delete above
            // matches.
            values.put("language_code", extra);
            values.put("meta_data", meta);
            database.insert("pre_cache_album_art", null, values);
        }
        // The preload worker's input: the first tech's manifest, the captions and the first poster.
        try {
            JSONObject json = new JSONObject(meta);
            JSONArray techs = json.optJSONArray("tech");
            String manifest = null;
            // Tech names are tried in order, stopping at the first section with a manifest. For
            // example, tech ["dash","hls"] with no dash.manifest takes hls.manifest. manifest
            // stays null when no section has one.
            for (int i = 0; techs != null && manifest == null && i < techs.length(); i++) {
                // Each tech name is looked up as a top-level key of the meta; a missing section is
                // skipped.
                JSONObject section = json.optJSONObject(techs.getString(i));
                manifest = section == null ? null : section.optString("manifest", null);
            }
            JSONArray captions = json.optJSONArray("captions");
            int count = captions == null ? 0 : captions.length();
            String[] urls = new String[count], labels = new String[count], langs = new String[count];
            for (int i = 0; i < count; i++) {
                // getString throws when a caption lacks url, label or lang, which abandons the
                // preload, though the database row above is already written.
                urls[i] = captions.getJSONObject(i).getString("url");
                labels[i] = captions.getJSONObject(i).getString("label");
                langs[i] = captions.getJSONObject(i).getString("lang");
            }
            JSONArray posters = json.optJSONArray("posters");
            HashMap<String, Object> input = new HashMap<>();
            input.put("manifest_uri", manifest);
            input.put("caption_urls", urls);
            input.put("caption_labels", labels);
            input.put("caption_langs", langs);
            // Null when posters is absent or empty, or when its first entry has no url.
            input.put("poster_url", posters == null || posters.length() == 0 ? null : posters.getJSONObject(0).optString("url", null));
            input.put("meta_data", meta);
            input.put("meta_url", path);
            input.put("media_id", this.w);
            input.put("language_code", extra);
            // optBoolean gives false when audioOnly is absent.
            input.put("audio_only", json.optBoolean("audioOnly"));
            d5.u_2 request = new d5.u_2(VideoPreloadWorker.class);
            request.c.e = new work.WorkInputData(input);
            e5.f0_2.n(cache.context).j(Collections.singletonList(request.a()));
        } catch (JSONException e) {
            // Unreadable meta is only logged; the row stored above stays in place.
            Log.w("PreCache", "meta unreadable for preloading: " + url, e);
        }
    }

    /** Kind 24: a failed pre-cache fetch is only logged; nothing is stored. */
    @Override
    public final void onError(Object tag, int status, String body, Throwable error, String url, String extra) {
        // error may be null when the server answered with a status, e.g. a 404 logs only the
        // status and the url.
        Log.w("PreCache", "meta fetch failed: " + status + " " + url, error);
    }

    @Override
    public final void onAttemptFailed(int statusCode, String url, boolean cronetEnabled) {
    }
}
