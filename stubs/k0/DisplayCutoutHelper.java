package k0;

import android.view.DisplayCutout;

/** Stand-in for androidx's display cutout helpers: the cutout's safe insets. */
public final class DisplayCutoutHelper {
    private DisplayCutoutHelper() {
    }

    /**
     * Androidx's DisplayCutoutCompat gives 0 below API 28; these four cast to DisplayCutout with
     * no version check.
     */
    public static int getSafeInsetLeft(Object cutout) {
        return ((DisplayCutout) cutout).getSafeInsetLeft();
    }

    public static int getSafeInsetTop(Object cutout) {
        return ((DisplayCutout) cutout).getSafeInsetTop();
    }

    public static int getSafeInsetRight(Object cutout) {
        return ((DisplayCutout) cutout).getSafeInsetRight();
    }

    public static int getSafeInsetBottom(Object cutout) {
        return ((DisplayCutout) cutout).getSafeInsetBottom();
    }
}
