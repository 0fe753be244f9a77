package session;

/** Stand-in for mediarouter's renamed route callback; the merged implementers each handle their own methods. */
public interface SessionListener {
    default void setSessionTag(BaseSession session, String tag) {
    }

    default void setSessionName(BaseSession session, String name) {
    }

    default void setSessionFlag(BaseSession session, boolean available) {
    }

    default void setSessionCount(BaseSession session, int count) {
    }

    default void setSessionCapability(BaseSession session) {
    }

    default void setRouteVolume(BaseSession session, int volume) {
    }

    default void setVolumeAndApply(BaseSession session, int volume) {
    }

    default void setSessionPriority(BaseSession session, int priority) {
    }

    default void onSessionEnded(BaseSession session) {
    }

    default void setSession(Object value) {
    }
}
