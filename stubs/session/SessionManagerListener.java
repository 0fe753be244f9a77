package session;

/** Stand-in for the Cast SDK's SessionManagerListener in the typed form the volume controls implement. */
public interface SessionManagerListener<T> {
    void onSessionStarting(T session);

    void onSessionStarted(T session, String sessionId);

    void onSessionStartFailed(T session, int error);

    void onSessionEnding(T session);

    void onSessionEnded(T session, int error);

    void onSessionEndFailed(T session, int error);

    void onSessionResumed(T session, String sessionId);

    void onSessionResumeFailed(T session, int error);

    void onSessionSuspended(T session, boolean wasSuspended);
}
