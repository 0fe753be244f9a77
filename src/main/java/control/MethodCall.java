/*
 * Lazily creates one process-wide holder for the licence session object.
 */
package control;

import android.content.Context;

/** The licence session kept for the app; a licence error that invalidates it clears it. */
public final class MethodCall {
    private static MethodCall instance;

    public Object session;

    private MethodCall() {
    }

    /**
     * Synchronized, so concurrent first calls still make just one instance; the context does not
     * select which instance is returned.
     */
    public static synchronized MethodCall forContext(Context context) {
        if (instance == null) {
            instance = new MethodCall();
        }
        return instance;
    }
}
