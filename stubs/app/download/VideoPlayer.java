package app.download;

import f2.d0_2;

/** Stand-in for media3's ProgressiveDownloader: the listener its cache-writing progress goes to. */
public final class VideoPlayer {
    public d0_2.ProgressListener progressListener;
}
