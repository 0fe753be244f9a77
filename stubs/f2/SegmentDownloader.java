package f2;

import androidx.media3.exoplayer.offline.Downloader;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Executor;

import androidx.media3.datasource.cache.CacheDataSource;

/**
 * Stand-in for media3's SegmentDownloader: reads the item's manifest through the cache, then each
 * segment it names, reporting the segment bytes after every read; a cancel stops it after that read.
 * Network failures are thrown unchecked.
 */
public abstract class SegmentDownloader implements Downloader {
    public final MediaItem mediaItem;
    public final CacheDataSource.Factory cacheDataSourceFactory;
    public final Executor executor;
    private volatile boolean cancelled;

    protected SegmentDownloader(MediaItem mediaItem, CacheDataSource.Factory cacheDataSourceFactory, Executor executor) {
        this.mediaItem = mediaItem;
        this.cacheDataSourceFactory = cacheDataSourceFactory;
        this.executor = executor;
    }

    /** The segments that the manifest read from manifestUri names, in play order. */
    protected abstract List<Uri> segments(Uri manifestUri, String manifest) throws IOException;

    protected final String readManifest(Uri uri) throws IOException {
        try (InputStream in = cacheDataSourceFactory.open(uri)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Override
    public final void a(ProgressListener listener) {
        try {
            Uri manifestUri = mediaItem.b.a;
            List<Uri> segments = segments(manifestUri, readManifest(manifestUri));
            byte[] buffer = new byte[64 * 1024];
            long bytes = 0;
            // Segments are read one at a time and the executor is never used, unlike media3, which
            // can download them in parallel on it.
            for (int i = 0; i < segments.size() && !cancelled; i++) {
                try (InputStream in = cacheDataSourceFactory.open(segments.get(i))) {
                    for (int n; !cancelled && (n = in.read(buffer)) != -1; ) {
                        bytes += n;
                        listener.onProgress(-1, bytes, i * 100f / segments.size());
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public final void cancel() {
        cancelled = true;
    }
}
