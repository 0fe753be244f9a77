package app.lifecycle;

import android.view.View;

/** Stand-in for a view matcher: whether a view is one it looks for. */
public interface CloseableListener {
    boolean matches(View view);
}
