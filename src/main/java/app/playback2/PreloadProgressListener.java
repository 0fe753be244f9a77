/*
 * A Downloader.ProgressListener whose target is the Downloader being watched; every progress call
 * compares the bytes written so far with limit.
 */
package app.playback2;

import androidx.media3.exoplayer.offline.Downloader;

/**
 * A merged callback class, by kind. Kinds 4 (DASH) and 5 (HLS) follow a preload's download: once the
 * downloader has written limit bytes it is cancelled, so a preload fills the cache up to its budget.
 */
public final class PreloadProgressListener implements Downloader.ProgressListener {
    public final long limit;
    public final Object target;
    public final int kind;

    public PreloadProgressListener(long limit, Object target, int kind) {
        this.limit = limit;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onProgress(long contentLength, long bytesDownloaded, float percentDownloaded) {
        // The test is >=, so reaching exactly limit bytes cancels, and a limit of 0 cancels on the
        // first call.
        if (bytesDownloaded >= this.limit) {
            ((Downloader) this.target).cancel();
        }
    }
}
