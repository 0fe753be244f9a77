package u1;

import android.content.Context;

/** Stand-in for androidx ContextCompat.getSystemService: the window manager of a context. */
public final class ServiceLookup {
    private ServiceLookup() {
    }

    public static Object getWindowService(Context context) {
        return context.getSystemService(Context.WINDOW_SERVICE);
    }
}
