/*
 * Holds one refreshStats result: last-played times by media id, plus id lists and byte totals for
 * media unplayed over 7 days, over 30 days, and all. The caller fills the counters, which start at
 * zero.
 */
package app.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class StorageStats {
    public final Map lastPlayedAt;
    public final ArrayList allMediaIds;
    public final ArrayList mediaIds7Days;
    public final ArrayList mediaIds30Days;
    public long totalBytes;
    public long bytes7Days;
    public long bytes30Days;

    public StorageStats(final HashMap lastPlayedAt) {
        super();
        this.allMediaIds = new ArrayList();
        this.mediaIds7Days = new ArrayList();
        this.mediaIds30Days = new ArrayList();
        this.totalBytes = 0L;
        this.bytes7Days = 0L;
        this.bytes30Days = 0L;
        this.lastPlayedAt = lastPlayedAt;
    }

    /**
     * Rounds at each step. For example, 1572864 bytes gives 1536 KB, then 1.5 rounds to 2 MB, and
     * GB rounds to 0, so the result is "2.0 MB". Under 512 bytes the result is "0.0 KB".
     */
    public static String formatSize(final long x) {
        final double kb = Math.round(x / 1024.0);
        final double mb = Math.round(kb / 1024.0);
        final double gb = Math.round(mb / 1024.0);
        if (gb > 0.0) {
            return gb + " GB";
        }
        if (mb > 0.0) {
            return mb + " MB";
        }
        return kb + " KB";
    }
}
