package app.session;

import android.view.View;

/** Stand-in for a transition's holder of the view whose bounds are read. */
public final class SessionBridge {
    public final View view;

    public SessionBridge(View view) {
        this.view = view;
    }
}
