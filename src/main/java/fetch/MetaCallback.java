/*
 * Receives one DownloadWorker fetch: onSuccess with the meta and load time in ms, or
 * onAttemptFailed followed by onError.
 */
package fetch;

/** Receives the outcome of one meta fetch made by a DownloadWorker. */
public interface MetaCallback {
    void onSuccess(Object tag, String meta, long loadTime, String url, String extra);

    void onError(Object tag, int status, String body, Throwable error, String url, String extra);

    void onAttemptFailed(int statusCode, String url, boolean cronetEnabled);
}
