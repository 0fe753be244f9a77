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

    /** Hands content to the view's receiver (API 31+); before that no receiver takes it. Gives what was not taken. */
    public static Object performReceiveContent(View view, Object payload) {
        if (payload instanceof android.view.ContentInfo) {
            return view.performReceiveContent((android.view.ContentInfo) payload);
        }
        return payload;
    }
}
