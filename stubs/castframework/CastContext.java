package castframework;

import android.content.Context;

import session.SessionManager;

/**
 * Stand-in for the Cast SDK's CastContext (also i6.b_2, i6.CastContextProvider and
 * castframework.CastContextHolder): the shared entry point that holds the options and the session
 * manager. The first context made becomes the shared instance.
 */
public class CastContext {
    public static CastContext sharedInstance;

    public final Context context;
    public final CastOptions options;
    private final SessionManager sessionManager = new SessionManager();

    public CastContext(Context context, CastOptions options) {
        this.context = context;
        this.options = options;
        if (sharedInstance == null) {
            sharedInstance = this;
        }
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
