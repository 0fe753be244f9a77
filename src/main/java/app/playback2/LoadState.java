/*
 * Mutable flags filled in during a load; every field starts false or null.
 */
package app.playback2;

/**
 * Where the media of one load comes from: offline (downloaded, or saved offline) and the resolved
 * media id. Online media with credentials that have no download are marked notDownloaded.
 */
public final class LoadState {

    public boolean offline;
    public boolean notDownloaded;
    public boolean savedOffline;
    public Object mediaId;

    public final boolean isOffline() {
        // notDownloaded overrides offline: offline set together with notDownloaded counts as not
        // offline.
        return offline && !notDownloaded;
    }
}
