package f2;

import androidx.media3.exoplayer.offline.Download;

/**
 * Stand-in for media3's DownloadManager.Listener: c a download changed (with its failure, if any),
 * d a download was removed; the others tell of the manager's initialisation, idleness and
 * requirements.
 */
public interface m_2 {
    /**
     * Unlike media3's Listener, no method here receives the DownloadManager.
     */
    void a();

    void b();

    void c(Download download, Exception finalException);

    void d(Download download);

    void e(o_2 requirements);

    void f();

    void g(o_2 requirements, boolean met);
}
