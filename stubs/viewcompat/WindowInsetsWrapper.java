package viewcompat;

import android.view.View;
import android.view.WindowInsets;

/** Stand-in for androidx core's WindowInsetsCompat: the system window insets, over the platform insets when there are any. */
public class WindowInsetsWrapper {
    public final WindowInsets insets;
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public WindowInsetsWrapper(WindowInsets insets, int left, int top, int right, int bottom) {
        this.insets = insets;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static WindowInsetsWrapper wrap(View view, WindowInsets insets) {
        // The view is ignored here, while WindowInsetsCompat uses an attached view to also record
        // its root window insets.
        return new WindowInsetsWrapper(insets, insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
    }

    public int getInsetLeft() {
        return left;
    }

    public int getInsetTop() {
        return top;
    }

    public int getInsetRight() {
        return right;
    }

    public int getInsetBottom() {
        return bottom;
    }

    public WindowInsets toWindowInsets() {
        return insets;
    }
}
