package castframework;

import android.content.Context;
import android.content.pm.PackageManager;

import session.SessionManager;

/** Stand-in for the Cast SDK's CastContext (also i6.b_2, i6.CastContextProvider, castframework.CastContextHolder): options and session manager; the first one made is shared. */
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

    /** The options provider that the app's manifest names under OPTIONS_PROVIDER_CLASS_NAME. */
    public static OptionsProvider getOptionsProvider(Context context) {
        try {
            String name = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME");
            return (OptionsProvider) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException | NullPointerException e) {
            throw new IllegalStateException("Failed to initialize CastContext.", e);
        }
    }

    /**
     * The Cast SDK's getSessionManager throws off the main thread; this stub returns the session
     * manager from any thread.
     */
    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public static final castutil.CastConstants CONSTANTS = new castutil.CastConstants();
    public final SessionManager sessionHolder = sessionManager;

    public void removeStateListener(CastStateListener listener) {
        sessionManager.remote.stateListeners.remove(listener);
    }
}
