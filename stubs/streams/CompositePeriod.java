package streams;

import media.source.LoadCallback;
import media.source.LoadSource;
import media.source.MediaGroupArray;

/** Stand-in for media3's renamed HlsMediaPeriod: its stream wrappers, the updates pending and the merged track groups. */
public class CompositePeriod implements LoadSource {
    public StreamWrapper[] wrappers = new StreamWrapper[0];
    public int pendingCount;
    public MediaGroupArray groups;
    public Callback callback;

    /** Stand-in for media3's MediaPeriod.Callback. */
    public interface Callback extends LoadCallback {
        void notifyPrepared(CompositePeriod period);
    }
}
