package n6;

import android.content.Context;

/** Stand-in for the Cast SDK's renamed holder of the context its sessions are made in. */
public final class CastSessionContext {
    public final Context context;

    public CastSessionContext(Context context) {
        this.context = context;
    }
}
