/*
 * Sets up the process's download machinery: a download index in DbProvider's shared database, a
 * DownloadController writing into files/downloads, and a map of known downloads that
 * DownloadManagerAdapter keeps up to date. A dedicated "DownloadTracker" thread starts with a
 * RefreshTask. Queries read either the known map or the index itself, turn each Download into an
 * OfflineLicense and filter by media id and status. update pushes the licence of every known
 * download to each EventDispatcher in listeners.
 */
package download;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import app.download.EventDispatcher;
import app.download.OfflineLicense;

import androidx.media3.exoplayer.offline.DefaultDownloadIndex;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadIndex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import androidx.media3.exoplayer.offline.DownloadCursor;

/**
 * Holds the download index, the download manager and, keyed by request uri, the downloads it knows
 * of; its listeners are the EventDispatchers that carry changes to the registries' TaskListeners.
 */
public final class DbHolder {
    public final Context context;
    public final DownloadIndex downloadIndex;
    public final DownloadController manager;
    /**
     * A raw map whose values are Download objects; it is concurrent, so it can be iterated while
     * another thread changes it without throwing.
     */
    public final ConcurrentHashMap downloads = new ConcurrentHashMap();
    /**
     * Copy-on-write, so dispatchers can be added or removed while update walks the set.
     */
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    /**
     * Posts work to the DownloadTracker thread made in the constructor.
     */
    public final Handler workHandler;
    /** The tracker of the download being prepared now (the latest one enqueued), null before any. */
    public DownloadTracker tracker;

    public DbHolder(Context context) {
        this.context = context;
        // The index lives in the one database helper that DbProvider keeps for the process.
        DefaultDownloadIndex index = new DefaultDownloadIndex(DbProvider.getDatabaseProvider(context));
        this.downloadIndex = index;
        // Files go under files/downloads, and a single-thread executor runs the controller's work
        // one task at a time.
        this.manager = new DownloadController(index, new File(context.getFilesDir(), "downloads"),
                Executors.newSingleThreadExecutor());
        // The download manager's changes and removals reach the known downloads and the dispatchers.
        this.manager.listeners.add(new DownloadManagerAdapter(this));
        // The thread is started before its looper is read, because getLooper waits for a started
        // thread's looper to exist.
        HandlerThread thread = new HandlerThread("DownloadTracker");
        thread.start();
        this.workHandler = new Handler(thread.getLooper());
        this.workHandler.post(new RefreshTask(this, 0));
    }

    /** The known downloads whose ids are among mediaIds, or all of them when mediaIds is null. */
    public final ConcurrentHashMap getDownloads(String[] mediaIds) {
        // Returns a new map, so callers can change it without touching downloads.
        ConcurrentHashMap found = new ConcurrentHashMap();
        for (Object entry : downloads.entrySet()) {
            Download download = (Download) ((Map.Entry) entry).getValue();
            // A null mediaIds keeps every entry, and an empty array keeps none.
            if (mediaIds == null || Arrays.asList(mediaIds).contains(download.a.u)) {
                found.put(((Map.Entry) entry).getKey(), download);
            }
        }
        return found;
    }

    /**
     * The downloads among mediaIds (all when null) whose status is among statuses (any when none),
     * from the known downloads when known is true, else as the index holds them now (none when it
     * cannot be read).
     */
    public final ArrayList getDownloads(String[] mediaIds, int[] statuses, boolean known) {
        Collection source;
        if (known) {
            source = getDownloads(mediaIds).values();
        } else {
            source = new ArrayList();
            // try-with-resources closes the cursor even when reading fails; after an IOException,
            // the downloads collected before the failure are still filtered and returned.
            try (DownloadCursor cursor = ((DefaultDownloadIndex) downloadIndex).f()) {
                while (cursor.a()) {
                    Download download = DefaultDownloadIndex.d(cursor.u);
                    if (mediaIds == null || Arrays.asList(mediaIds).contains(download.a.u)) {
                        source.add(download);
                    }
                }
            } catch (IOException e) {
                Log.w("DownloadTracker", "Failed to query downloads", e);
            }
        }
        // Each Download is turned into a licence before the status test, because the status
        // compared is the licence's own.
        ArrayList licenses = new ArrayList();
        for (Object download : source) {
            OfflineLicense license = OfflineLicense.fromResponse((Download) download);
            // A null or empty statuses array accepts every licence; otherwise the loop stops at
            // the first match. For example, statuses {2, 5} keeps a licence with status 5 and
            // drops one with status 3.
            boolean wanted = statuses == null || statuses.length == 0;
            for (int i = 0; !wanted && i < statuses.length; i++) {
                wanted = statuses[i] == license.status;
            }
            if (wanted) {
                licenses.add(license);
            }
        }
        return licenses;
    }

    public final void removeDownload(String mediaId) throws IOException {
        // The known map is not changed here.
        manager.removeDownload(mediaId);
    }

    /** Tells the dispatchers the state of every known download. */
    public final void update() {
        // Each licence is built once per download and sent to every dispatcher, so 3 downloads and
        // 2 dispatchers make 6 dispatch calls.
        for (Object download : downloads.values()) {
            OfflineLicense license = OfflineLicense.fromResponse((Download) download);
            Iterator iterator = listeners.iterator();
            while (iterator.hasNext()) {
                ((EventDispatcher) iterator.next()).dispatch(license);
            }
        }
    }

    /** The listener put on a download manager made for the player cache. */
    public f2.m_2 listener;

    /** Where download events go to the Dart side's sessions, and failed downloads are kept. */
    public final app.multi.EventBridge eventBridge = new app.multi.EventBridge();

    /**
     * True when protected downloads must fetch their offline licence (DownloadPreparationTask)
     * before the download service starts; they are then not marked saved_offline.
     */
    public boolean requiresLicense;

    /** The track selection parameters downloads start from (DownloadTracker adds its overrides). */
    public final k2.j_2 trackSelectorParameters = k2.j_2.DEFAULT;

    /**
     * A download service started while the app is not in the foreground must run as a foreground
     * service.
     */
    public final boolean shouldRunInForeground() {
        android.app.ActivityManager.RunningAppProcessInfo info = new android.app.ActivityManager.RunningAppProcessInfo();
        // Fills the new info object with this process's current importance.
        android.app.ActivityManager.getMyMemoryState(info);
        // Any importance other than foreground, visible included, counts as background and gives
        // true.
        return info.importance != android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
