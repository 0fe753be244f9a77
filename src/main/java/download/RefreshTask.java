/*
 * Runs one of two jobs against the shared holder, chosen by action. Action 0 reloads stored
 * downloads from the download index into the holder's in-memory map, and any other value calls
 * holder.update().
 */
package download;

import android.util.Log;

import androidx.media3.exoplayer.offline.DownloadIndex;

import java.io.IOException;
import androidx.media3.exoplayer.offline.DefaultDownloadIndex;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadCursor;

public final class RefreshTask implements Runnable {

    public final int action;
    public final DbHolder manager;

    public RefreshTask(DbHolder manager, int action) {
        this.action = action;
        this.manager = manager;
    }

    @Override
    public final void run() {
        DbHolder holder = this.manager;
        switch (action) {
            case 0:
                // Reload every stored download from the index into the in-memory map.
                try {
                    DownloadIndex downloadIndex = holder.downloadIndex;
                    int[] states = new int[0];
                    // The cursor is closed on both paths. When reading throws, a failure to close
                    // is attached as a suppressed exception and the original error is rethrown.
                    DownloadCursor cursor = ((DefaultDownloadIndex) downloadIndex).f(states);
                    try {
                        while (cursor.a()) {
                            Download download = DefaultDownloadIndex.d(cursor.u);
                            // Entries are keyed by download.a.v, so a later row with the same
                            // key replaces an earlier one.
                            holder.downloads.put(download.a.v, download);
                        }
                    } catch (Throwable error) {
                        try {
                            cursor.close();
                        } catch (Throwable closeError) {
                            error.addSuppressed(closeError);
                        }
                        throw error;
                    }
                    cursor.close();
                } catch (IOException e) {
                    // An IOException, whether from opening the cursor or rethrown from reading, is
                    // only logged, so the map keeps the rows loaded before the failure.
                    Log.w("DownloadTracker", "Failed to refresh downloads", e);
                }
                break;
            default:
                holder.update();
                break;
        }
    }
}
