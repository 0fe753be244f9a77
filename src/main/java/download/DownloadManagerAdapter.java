/*
 * Keeps the holder's in-memory download map and its listeners in step with download callbacks. c
 * stores or replaces a download, sends an OfflineLicense built from it to every dispatcher and
 * reports "downloadChanged" through the event bridge. d drops the entry, tells each dispatcher's
 * task listeners that the media was deleted and reports "downloadRemoved". The other callbacks do
 * nothing.
 */
package download;

import app.download.EventDispatcher;
import app.download.OfflineLicense;
import app.download.TaskListener;
import app.model.MediaMetadata;

import f2.m_2;
import f2.o_2;

import java.util.concurrent.CopyOnWriteArraySet;
import androidx.media3.exoplayer.offline.Download;

public final class DownloadManagerAdapter implements m_2 {
    public final DbHolder manager;

    public DownloadManagerAdapter(DbHolder manager) {
        this.manager = manager;
    }

    @Override
    public final void c(Download download, Exception finalException) {
        DbHolder holder = this.manager;
        // Keyed by download.a.v, the same key that d and RefreshTask use, so a repeated callback
        // for one download replaces the earlier entry.
        holder.downloads.put(download.a.v, download);
        OfflineLicense license = OfflineLicense.fromResponse(download);
        // Iterating a CopyOnWriteArraySet walks a snapshot, so dispatchers added or removed during
        // dispatch do not disturb this loop.
        for (EventDispatcher dispatcher : (CopyOnWriteArraySet<EventDispatcher>) holder.listeners) {
            dispatcher.dispatch(license);
        }
        DownloadTracker tracker = holder.tracker;
        holder.eventBridge.notifyDownload(holder.context, download, "downloadChanged",
                tracker != null ? tracker.spec : null);
    }

    @Override
    public final void d(Download download) {
        DbHolder holder = this.manager;
        holder.downloads.remove(download.a.v);
        for (EventDispatcher dispatcher : (CopyOnWriteArraySet<EventDispatcher>) holder.listeners) {
            // A fresh OfflineLicense is built for each dispatcher, and only its entity's mediaId
            // is used.
            OfflineLicense licenseResponse = OfflineLicense.fromResponse(download);
            MediaMetadata entity = licenseResponse.entity;
            for (TaskListener listener : dispatcher.registry.listeners) {
                listener.onDeleted(entity.mediaId);
            }
            dispatcher.reportedIds.remove(entity.mediaId);
        }
        holder.eventBridge.notifyDownload(holder.context, download, "downloadRemoved", null);
    }

    @Override
    public final void a() {
    }

    @Override
    public final void g(o_2 requirements, boolean z) {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void e(o_2 requirements) {
    }

    @Override
    public final void f() {
    }
}
