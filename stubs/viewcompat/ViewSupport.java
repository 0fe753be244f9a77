package viewcompat;

import java.util.WeakHashMap;

/** Stand-in for androidx core's ViewCompat: its per-view map. */
public final class ViewSupport {
    public static final WeakHashMap viewMap = new WeakHashMap();

    private ViewSupport() {
    }
}
