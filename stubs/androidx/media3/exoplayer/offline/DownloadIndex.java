package androidx.media3.exoplayer.offline;

import androidx.media3.exoplayer.offline.DownloadCursor;
import androidx.media3.exoplayer.offline.Download;
import java.io.IOException;

/** Stand-in for media3's DownloadIndex: c reads one download by id, f the downloads in the given states (all when none). */
public interface DownloadIndex {
    Download c(String id) throws IOException;

    DownloadCursor f(int... states) throws IOException;
}
