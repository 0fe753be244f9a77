package androidx.recyclerview.widget;

import android.content.Context;

/** Stand-in for recyclerview's LinearLayoutManager: the list's orientation and direction. */
public class LinearLayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public final int orientation;
    public final boolean reverseLayout;

    public LinearLayoutManager(Context context) {
        this(VERTICAL, false);
    }

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        // Any orientation is kept; recyclerview rejects an invalid one with
        // IllegalArgumentException.
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }
}
