package session;

import app.compat.MultiTypeHolder;
import tasks.PendingTask;

/** Stand-in for the Cast SDK's renamed remote session: the holder attached to it; results of its calls complete tasks. */
public class RemoteSession extends BaseSession {
    public MultiTypeHolder holder;

    /** Completes the task of a call on the session; no receiver answers here, so it fails. */
    public static void handleResult(RemoteSession session, String method, PendingTask task) {
        task.fail(new IllegalStateException("no Cast receiver for " + method));
    }
}
