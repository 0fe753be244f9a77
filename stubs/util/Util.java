package util;

import android.os.Build;

/** Stand-in for media3's Util.SDK_INT. */
public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }
}
