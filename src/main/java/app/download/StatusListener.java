package app.download;

/**
 * Receives either the ready state or an error report for a session.
 */
public interface StatusListener {

    void onReady(final app.playback.SessionState status);

    void onError(final app.model.ErrorReport errorReport);
}
