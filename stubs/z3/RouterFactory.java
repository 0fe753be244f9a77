package z3;

import android.content.Context;

/** Stand-in for androidx MediaRouter: the one router of the app, which finds no routes by itself. */
public final class RouterFactory {
    private static RouterFactory instance;

    public final Context context;

    private RouterFactory(Context context) {
        this.context = context;
    }

    /**
     * Any thread may call this, while MediaRouter.getInstance throws off the main thread.
     */
    public static synchronized RouterFactory getInstance(Context context) {
        if (instance == null) {
            instance = new RouterFactory(context.getApplicationContext());
        }
        return instance;
    }
}
