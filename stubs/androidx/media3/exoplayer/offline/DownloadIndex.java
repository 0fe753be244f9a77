package androidx.media3.exoplayer.offline;

import f2.a_2;
import androidx.media3.exoplayer.offline.Download;
import java.io.IOException;

/** Stand-in for media3's DownloadIndex: c reads one download by id, f the downloads in the given states (all when none). */
public interface DownloadIndex {
    Download c(String id) throws IOException;

    a_2 f(int... states) throws IOException;
}
