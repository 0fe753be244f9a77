package androidx.media3.exoplayer.offline;

import f2.q_2;

/**
 * Stand-in for media3's Download: a the request, b the state (0 queued, 1 stopped, 2 downloading,
 * 3 completed, 4 failed, 5 removing, 7 restarting), c start and d update time in ms, e content
 * length (-1 unknown), f stop reason, g failure reason, h progress.
 */
public final class Download {
    public static final int STATE_QUEUED = 0;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_COMPLETED = 3;
    public static final int STATE_FAILED = 4;
    public static final int STATE_REMOVING = 5;

    public final q_2 a;
    public final int b;
    public final long c;
    public final long d;
    public final long e;
    public final int f;
    public final int g;
    public final Progress h;

    public Download(q_2 request, int state, long startTimeMs, long updateTimeMs, long contentLength,
               int stopReason, int failureReason, Progress progress) {
        // No argument is checked here; media3 throws when the failure reason and the failed state
        // disagree, or when a queued or downloading download has a stop reason.
        this.a = request;
        this.b = state;
        this.c = startTimeMs;
        this.d = updateTimeMs;
        this.e = contentLength;
        this.f = stopReason;
        this.g = failureReason;
        this.h = progress;
    }

    /** media3's DownloadProgress: a bytes downloaded, b percent downloaded. */
    public static final class Progress {
        public final long a;
        public final float b;

        public Progress(long bytesDownloaded, float percentDownloaded) {
            this.a = bytesDownloaded;
            this.b = percentDownloaded;
        }
    }
}
