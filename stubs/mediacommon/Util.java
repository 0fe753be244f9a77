package mediacommon;

import android.os.Build;

/** Stand-in for media3's Util: the device's SDK level. */
public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }
}
