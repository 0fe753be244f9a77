package c0;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/** Stand-in for androidx ResourcesCompat.getDrawable. */
public final class DrawableResources {
    private DrawableResources() {
    }

    public static Drawable getDrawable(Resources resources, int id, Resources.Theme theme) {
        return resources.getDrawable(id, theme);
    }
}
