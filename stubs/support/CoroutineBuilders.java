package support;

import android.content.Context;
import android.util.TypedValue;

/** Stand-in for Material's theme colour lookup: the colour an attribute names, or the fallback when unset. */
public final class CoroutineBuilders {
    public static int resolveColor(Context context, int attr, int fallback) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return fallback;
        }
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }
}
