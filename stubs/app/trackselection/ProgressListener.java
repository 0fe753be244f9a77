package app.trackselection;

/** Stand-in for media3's CacheWriter.ProgressListener: bytes cached so far and newly. */
public interface ProgressListener {
    void onProgress(long contentLength, long bytesCached, long newBytesCached);
}
