package k0;

import android.view.View;
import android.view.WindowInsets;

/** Stand-in for androidx WindowInsetsCompat: the platform insets, with the display cutout through a.e(). */
public final class WindowInsetsCompat {
    /** The insets' implementation. */
    public static final class Impl {
        public final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        public DisplayCutoutCompat e() {
            return insets.getDisplayCutout() != null ? new DisplayCutoutCompat(insets.getDisplayCutout()) : null;
        }
    }

    public final Impl a;

    private WindowInsetsCompat(WindowInsets insets) {
        this.a = new Impl(insets);
    }

    public static WindowInsetsCompat h(View view, WindowInsets insets) {
        // The view goes unused here; androidx also copies an attached view's root insets.
        return new WindowInsetsCompat(insets);
    }
}
