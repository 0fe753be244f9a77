package download;

import app.download.EventDispatcher;
import app.download.OfflineLicense;
import app.download.TaskListener;
import app.model.MediaMetadata;

import f2.m_2;
import f2.o_2;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Feeds download changes and removals into DbHolder's map, its dispatchers and the event bridge.
 * The other callbacks do nothing.
 */
public final class DownloadManagerAdapter implements m_2 {
    public final DbHolder manager;

    public DownloadManagerAdapter(DbHolder manager_) {
        this.manager = manager_;
    }

    @Override
    public final void c(f2.d_2 download_w1, Exception exception_w2) {
        DbHolder manager_w5 = this.manager;
        // The map is updated before dispatching so listeners that read manager.downloads see the
        // new state.
        manager_w5.downloads.put(download_w1.a.v, download_w1);
        OfflineLicense lic_w7 = OfflineLicense.fromResponse(download_w1);
        for (EventDispatcher dispatcher_w12 : (CopyOnWriteArraySet<EventDispatcher>) manager_w5.listeners) {
            dispatcher_w12.dispatch(lic_w7);
        }
        DownloadTracker tracker = manager_w5.tracker;
        // The change notice carries the tracker's spec when a tracker is set, and null otherwise.
        manager_w5.eventBridge.notifyDownload(manager_w5.context, download_w1, "downloadChanged",
                tracker != null ? tracker.spec : null);
    }

    @Override
    public final void d(f2.d_2 download_w0) {
        DbHolder manager_w4 = this.manager;
        manager_w4.downloads.remove(download_w0.a.v);
        for (EventDispatcher dispatcher_l : (CopyOnWriteArraySet<EventDispatcher>) manager_w4.listeners) {
            // The license response is rebuilt for each dispatcher. Each dispatcher's TaskListeners
            // hear of the deletion before the dispatcher drops the id from its own downloads.
            OfflineLicense licenseResponse = OfflineLicense.fromResponse(download_w0);
            MediaMetadata entity = licenseResponse.entity;
            for (TaskListener listener : (CopyOnWriteArraySet<TaskListener>) dispatcher_l.manager.listeners) {
                listener.onDeleted(entity.mediaId);
            }
            dispatcher_l.reportedIds.remove(entity.mediaId);
        }
        // The removal notice never carries a spec.
        manager_w4.eventBridge.notifyDownload(manager_w4.context, download_w0, "downloadRemoved", null);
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
