package viewcompat;

import android.view.View;

import java.util.WeakHashMap;

/** Stand-in for core's ViewCompat: its per-view animator map and horizontal offsetting. */
public final class ViewHelper {
    public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<>();

    private ViewHelper() {
    }

    public static void offsetHorizontally(View view, int offset) {
        view.offsetLeftAndRight(offset);
    }
}
