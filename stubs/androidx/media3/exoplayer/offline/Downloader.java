package androidx.media3.exoplayer.offline;

/** Stand-in for media3's Downloader: a downloads into the cache, reporting progress, until done or cancelled. */
public interface Downloader {
    void a(ProgressListener listener);

    void cancel();

    /** media3's Downloader.ProgressListener. */
    interface ProgressListener {
        void onProgress(long contentLength, long bytesDownloaded, float percentDownloaded);
    }
}
