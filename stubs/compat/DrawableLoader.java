package compat;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/** Stand-in for core's ResourcesCompat.getDrawable (also c0.i_2 and res.DrawableLoader in the sources). */
public final class DrawableLoader {
    private DrawableLoader() {
    }

    public static Drawable getDrawable(Resources resources, int id, Resources.Theme theme) {
        return resources.getDrawable(id, theme);
    }
}
