package app.download;

import androidx.media3.exoplayer.offline.Downloader;
/** Stand-in for media3's ProgressiveDownloader: the listener its cache-writing progress goes to. */
public final class VideoPlayer {
    public Downloader.ProgressListener progressListener;
}
