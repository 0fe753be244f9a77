package f2;

/** Stand-in for media3's Downloader: a downloads into the cache, reporting progress, until done or cancelled. */
public interface d0_2 {
    void a(ProgressListener listener);

    void cancel();

    /** media3's Downloader.ProgressListener. */
    interface ProgressListener {
        void onProgress(long contentLength, long bytesDownloaded, float percentDownloaded);
    }
}
