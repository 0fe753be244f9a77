/*
 * Listener that hears the id of a download whose files or details changed.
 */
package download;

/** Told when something of a download changed, such as its poster or a caption file arriving. */
public interface MediaUpdateListener {
    void onDownloadIdChanged(String downloadId);
}
