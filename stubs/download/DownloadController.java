package download;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.exoplayer.offline.DefaultDownloadIndex;
import androidx.media3.exoplayer.offline.Download;
import f2.m_2;
import f2.q_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;

/**
 * Stand-in for media3's DownloadManager: keeps each download's state in the index, "downloads" a
 * request by fetching the file its uri names into downloadDir/id, and tells its listeners, on the
 * main thread, of every change and removal.
 */
public final class DownloadController {
    public final DefaultDownloadIndex index;
    public final File downloadDir;
    public final Executor executor;
    public final CopyOnWriteArraySet<m_2> listeners = new CopyOnWriteArraySet<>();
    private final Handler handler;

    public DownloadController(DefaultDownloadIndex index, File downloadDir, Executor executor) {
        this.index = index;
        this.downloadDir = downloadDir;
        this.executor = executor;
        // Listeners are always called on the main thread, unlike media3, which calls them on the
        // thread that created the manager.
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void addDownload(q_2 request) {
        long now = System.currentTimeMillis();
        Download queued = new Download(request, Download.STATE_QUEUED, now, now, -1, 0, 0, new Download.Progress(0, 0));
        update(queued, null);
        // The download starts at once, with no limit on parallel downloads and no requirements,
        // unlike media3.
        executor.execute(() -> download(queued));
    }

    public void removeDownload(String id) throws IOException {
        Download download = index.c(id);
        if (download == null) {
            return;
        }
        // Removal runs on the caller's thread with no removing state, unlike media3, which removes
        // on its internal thread.
        deleteTree(new File(downloadDir, id));
        index.removeDownload(id);
        handler.post(() -> {
            for (m_2 listener : listeners) {
                listener.d(download);
            }
        });
    }

    private void download(Download queued) {
        q_2 request = queued.a;
        update(at(queued, Download.STATE_DOWNLOADING, -1, 0, 0), null);
        File dir = new File(downloadDir, request.u);
        String name = request.v.getLastPathSegment();
        long bytes = 0;
        try {
            dir.mkdirs();
            // The uri is fetched directly, not through the cache and data source factory as in
            // media3, so the factory's user agent is never used.
            URLConnection connection = new URL(request.v.toString()).openConnection();
            long length = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(new File(dir, name == null ? "download" : name))) {
                byte[] buffer = new byte[16 * 1024];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    bytes += n;
                }
            }
            update(at(queued, Download.STATE_COMPLETED, length < 0 ? bytes : length, bytes, 100), null);
        } catch (IOException e) {
            update(at(queued, Download.STATE_FAILED, -1, bytes, 0), e);
        }
    }

    private static Download at(Download download, int state, long contentLength, long bytes, float percent) {
        return new Download(download.a, state, download.c, System.currentTimeMillis(), contentLength, 0,
                state == Download.STATE_FAILED ? 1 : 0, new Download.Progress(bytes, percent));
    }

    private void update(Download download, Exception failure) {
        try {
            index.putDownload(download);
        } catch (IOException e) {
            failure = e;
        }
        Exception finalFailure = failure;
        handler.post(() -> {
            for (m_2 listener : listeners) {
                listener.c(download, finalFailure);
            }
        });
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    /** As the player cache's manager: its index in the database provider, its files in the cache's folder. */
    public DownloadController(android.content.Context context, android.database.sqlite.SQLiteOpenHelper databaseProvider,
            cache.FileCache cache, datasource.HttpSourceFactory factory, Executor executor) {
        this(new DefaultDownloadIndex(databaseProvider), cache.dir, executor);
    }

    /** Downloads again what the index holds under id; an id it does not hold is ignored. */
    public void start(String id) {
        Download download;
        try {
            download = index.c(id);
        } catch (IOException e) {
            return;
        }
        if (download != null) {
            addDownload(download.a);
        }
    }
}
