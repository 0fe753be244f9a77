package media.source;

import j1.m1_2;

/** Stand-in for media3's MediaSource.MediaSourceCaller: told each new timeline of a source. */
public interface SourceEventListener {
    void onSourceInfoRefreshed(MediaSourceBase source, m1_2 timeline);
}
