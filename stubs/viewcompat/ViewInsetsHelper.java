package viewcompat;

import android.view.View;
import android.view.WindowInsets;

/** Stand-in for androidx core's ViewCompat.onApplyWindowInsets: the view's own handling of the insets. */
public final class ViewInsetsHelper {
    private ViewInsetsHelper() {
    }

    public static WindowInsets applyToView(View view, WindowInsets insets) {
        return view.onApplyWindowInsets(insets);
    }
}
