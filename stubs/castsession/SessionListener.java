package castsession;

/** Stand-in for the Cast SDK's SessionManagerListener (the analytics implements it over ReceiverSession, under its renamed methods). */
public interface SessionListener {
    /**
     * Each method has an empty default body, so an implementer may leave any out; the Cast SDK's
     * SessionManagerListener declares its methods abstract instead.
     */
    default void onSessionEnded(Session session, int error) {
    }

    default void onSessionEnding(Session session) {
    }

    default void onSessionResumeFailed(Session session, int error) {
    }

    default void onSessionResumed(Session session, boolean wasSuspended) {
    }

    default void onSessionResuming(Session session, String sessionId) {
    }

    default void onSessionStartFailed(Session session, int error) {
    }

    default void onSessionStarted(Session session, String sessionId) {
    }

    default void onSessionStarting(Session session) {
    }

    default void onSessionSuspended(Session session, int reason) {
    }

    default void onSessionRestoredWithCode(ReceiverSession session, int error) {
    }

    default void setCurrentSession(ReceiverSession session) {
    }

    default void setSessionVolume(ReceiverSession session, int error) {
    }

    default void onSessionResumed(ReceiverSession session, boolean wasSuspended) {
    }

    default void onSessionResuming(ReceiverSession session, String sessionId) {
    }

    default void onSessionVolumeChanged(ReceiverSession session, int error) {
    }

    default void onSessionStarted(ReceiverSession session, String sessionId) {
    }

    default void onSessionStarting(ReceiverSession session) {
    }

    default void onSessionSuspended(ReceiverSession session, int reason) {
    }
}
