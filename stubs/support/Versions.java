package support;

import android.os.Build;

/** Stand-in for the renamed platform-version holder: level is the Android API level. */
public final class Versions {
    public static final int level = Build.VERSION.SDK_INT;

    private Versions() {
    }
}
