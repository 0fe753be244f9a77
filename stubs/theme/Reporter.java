package theme;

import android.content.Context;
import android.util.TypedValue;

/** Stand-in for Material's theme attribute lookup: a boolean attribute, or the fallback when unset. */
public final class Reporter {
    public static boolean resolveBoolean(Context context, int attr, boolean fallback) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true) || value.type != TypedValue.TYPE_INT_BOOLEAN) {
            return fallback;
        }
        return value.data != 0;
    }
}
