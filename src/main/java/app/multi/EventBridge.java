/*
 * Keeps two maps, both guarded by the bridge's own lock: listening sessions by download id and
 * saved JSON records by download id. notifyDownload builds one JSON object from the download and
 * hands its text to the matching session. saveDownload builds a record and stores it. Both log a
 * JSONException as a warning instead of throwing it.
 */
package app.multi;

import android.content.Context;
import android.util.Log;

import app.download.DownloadEntry;
import app.download.OfflineLicense;
import app.playback.DownloadSpec;
import app.playback.SpecParam;

import androidx.media3.exoplayer.offline.Download;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Carries download events to the EventSessions registered by download id, and keeps what was saved
 * of each download that could not start (its spec, name, folder and storage folder). Callers lock
 * the bridge itself around a save and the event that goes with it.
 */
public final class EventBridge {
    public final HashMap<String, EventSession> sessions = new HashMap<>();
    public final HashMap<String, JSONObject> saved = new HashMap<>();

    public final synchronized void register(String downloadId, EventSession session) {
        // A second register under the same id replaces the earlier session.
        sessions.put(downloadId, session);
    }

    public final synchronized void unregister(String downloadId) {
        sessions.remove(downloadId);
    }

    /**
     * Sends event with the download's status, failure reason, progress and last change time to the
     * session of its id; without a session nothing is sent. entry, when given, adds its name.
     */
    public final synchronized void notifyDownload(Context context, Download download, String event, DownloadEntry entry) {
        EventSession session = sessions.get(download.a.u);
        if (session == null) {
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put("mediaId", download.a.u);
            // The status is the one OfflineLicense.fromResponse derives from the download.
            data.put("status", OfflineLicense.fromResponse(download).status);
            data.put("reason", download.g);
            data.put("bytesDownloaded", download.h.a);
            data.put("totalBytes", download.e);
            data.put("percent", download.h.b);
            data.put("lastModifiedTimestamp", download.d);
            if (entry != null) {
                data.put("name", entry.name);
            }
            // emit runs while the bridge's lock is held, so register, unregister and saves wait
            // until it returns.
            session.emit(event, data.toString());
        } catch (JSONException e) {
            Log.w(SpecLog.TAG, "Failed to send " + event, e);
        }
    }

    /** Keeps the spec (null when none was built), name, folder and storage folder of the download id. */
    public final synchronized void saveDownload(Context context, String downloadId, DownloadSpec spec, DownloadEntry entry,
            String storageFolder) {
        try {
            JSONObject data = new JSONObject();
            if (spec != null) {
                JSONObject params = new JSONObject();
                for (Object param : spec.params) {
                    params.put(((SpecParam) param).key, ((SpecParam) param).value);
                }
                // The spec's params become a flat object of key to value, stored as JSON text
                // rather than a nested object; a repeated key keeps the last value.
                data.put("dlspec", params.toString());
            }
            // entry must not be null, because its name is read unconditionally.
            data.put("name", entry.name);
            data.put("folder", entry.folder);
            data.put("localStorageFolder", storageFolder);
            // The record is stored only after every put succeeded; saving the same id again
            // replaces it.
            saved.put(downloadId, data);
        } catch (JSONException e) {
            Log.w(SpecLog.TAG, "Failed to save " + downloadId, e);
        }
    }
}
