package streams;

import media.source.LoadSource;
import media.source.MediaGroupArray;

/** Stand-in for media3's renamed HlsSampleStreamWrapper: its track groups once prepared. */
public class StreamWrapper implements LoadSource {
    public MediaGroupArray groups;

    public void assertPrepared() {
        if (groups == null) {
            throw new IllegalStateException("not prepared");
        }
    }
}
