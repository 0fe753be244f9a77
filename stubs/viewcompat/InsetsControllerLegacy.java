package viewcompat;

import android.view.View;

/** Stand-in for core's WindowInsetsControllerCompat before API 30: works through the view. */
public final class InsetsControllerLegacy {
    public final View view;

    public InsetsControllerLegacy(View view) {
        this.view = view;
    }
}
