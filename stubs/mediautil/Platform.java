package mediautil;

import android.os.Build;

/** Stand-in for the media engine's Util.SDK_INT. */
public final class Platform {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Platform() {
    }
}
