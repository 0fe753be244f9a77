package f2;

/**
 * Stand-in for media3's DownloadManager.Listener: c a download changed (with its failure, if any),
 * d a download was removed; the others tell of the manager's initialisation, idleness and
 * requirements.
 */
public interface m_2 {
    void a();

    void b();

    void c(d_2 download, Exception finalException);

    void d(d_2 download);

    void e(o_2 requirements);

    void f();

    void g(o_2 requirements, boolean met);
}
