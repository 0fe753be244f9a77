/*
 * Receives either a ready playback request or an error report.
 */
package app.download;

public interface StatusListener {

    void onReady(final app.playback.PlaybackRequest status);

    void onError(final app.model.ErrorReport errorReport);
}
