package session;

import castframework.CastSession;

import castsession.SessionListener;

import com.google.android.gms.cast.CastDevice;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the Cast SDK's SessionManager (also i6.h_2, session.CastSessionManager): starts and ends the session and tells its listeners. */
public class SessionManager {
    private final List<SessionManagerListener<CastSession>> castListeners = new CopyOnWriteArrayList<>();
    private final List<SessionListener> listeners = new CopyOnWriteArrayList<>();
    private CastSession currentSession;
    private int sessionCount;

    public CastSession getCurrentCastSession() {
        return currentSession;
    }

    /**
     * This stub accepts a null listener from any thread. The Cast SDK requires the main thread and
     * rejects a null listener.
     */
    public void addSessionManagerListener(SessionManagerListener<CastSession> listener) {
        castListeners.add(listener);
    }

    public void removeSessionManagerListener(SessionManagerListener<CastSession> listener) {
        castListeners.remove(listener);
    }

    public void addSessionManagerListener(SessionListener listener) {
        listeners.add(listener);
    }

    public void removeSessionManagerListener(SessionListener listener) {
        listeners.remove(listener);
    }

    /** Connects to device (ending any current session first) and returns the new session. */
    public CastSession startSession(CastDevice device) {
        if (currentSession != null) {
            endCurrentSession(true);
        }
        CastSession session = new CastSession(device, "session-" + (++sessionCount));
        for (SessionManagerListener<CastSession> listener : castListeners) {
            listener.onSessionStarting(session);
        }
        for (SessionListener listener : listeners) {
            listener.onSessionStarting(session);
        }
        // Here the connection happens at once and cannot fail, so onSessionStartFailed is never
        // sent. The Cast SDK connects to the receiver asynchronously and can report a failed
        // start.
        session.setConnected(true);
        currentSession = session;
        for (SessionManagerListener<CastSession> listener : castListeners) {
            listener.onSessionStarted(session, session.getSessionId());
        }
        for (SessionListener listener : listeners) {
            listener.onSessionStarted(session, session.getSessionId());
        }
        return session;
    }

    /** Ends the current session, if any; stopCasting also stops the receiver's media. */
    public void endCurrentSession(boolean stopCasting) {
        // stopCasting is never read, and listeners always get error 0. In the Cast SDK, true also
        // stops the receiver application.
        CastSession session = currentSession;
        if (session == null) {
            return;
        }
        for (SessionManagerListener<CastSession> listener : castListeners) {
            listener.onSessionEnding(session);
        }
        for (SessionListener listener : listeners) {
            listener.onSessionEnding(session);
        }
        currentSession = null;
        session.setConnected(false);
        for (SessionManagerListener<CastSession> listener : castListeners) {
            listener.onSessionEnded(session, 0);
        }
        for (SessionListener listener : listeners) {
            listener.onSessionEnded(session, 0);
        }
    }

    public static final castinternal.CastLogger LOG = new castinternal.CastLogger("SessionManager");
    /** The binder proxy through which the Cast state listeners are added. */
    public final binder.CastRemote remote = new binder.CastRemote();

    public CastSession getSession() {
        return currentSession;
    }
}
