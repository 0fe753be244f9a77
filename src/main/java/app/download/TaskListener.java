/*
 * Per-download callbacks keyed by media id, covering each stage from added to deleted.
 */
package app.download;

public interface TaskListener {

    void onAdded(String id, OfflineLicense status);

    void onUpdated(String id, OfflineLicense status);

    void onCompleted(String id, OfflineLicense status);

    void onFailed(String id, OfflineLicense status);

    void onDeleted(String id);
}
