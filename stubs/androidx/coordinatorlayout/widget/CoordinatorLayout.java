package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

import insets.MediaLibraryImpl;

/** Stand-in for androidx's CoordinatorLayout: the last insets applied (H) and whether it draws a status-bar background (I). */
public class CoordinatorLayout extends FrameLayout {
    public MediaLibraryImpl H;
    public boolean I;

    public CoordinatorLayout(Context context) {
        super(context);
    }
}
