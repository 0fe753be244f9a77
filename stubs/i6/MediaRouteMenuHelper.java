package i6;

import android.content.Context;
import android.view.MenuItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Cast SDK's CastButtonFactory: sets up the Cast button of a menu and keeps the buttons it set up. */
public final class MediaRouteMenuHelper {
    public static final Object lock = new Object();
    public static final List<WeakReference<MenuItem>> menuItems = new ArrayList<>();

    private MediaRouteMenuHelper() {
    }

    public static void setUpMenuItem(Context context, MenuItem item) {
        // Only shows the item; the Cast SDK also sets the route selector of its provider.
        item.setVisible(true);
    }
}
