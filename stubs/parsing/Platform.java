package parsing;

import android.os.Build;

/** Stand-in for the media engine's Util.SDK_INT under another renamed name. */
public final class Platform {
    public static final int SDK_LEVEL = Build.VERSION.SDK_INT;

    private Platform() {
    }
}
