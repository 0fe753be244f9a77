package support;

import android.os.Bundle;

/** Stand-in for media-compat's MediaSessionCompat.ensureClassLoader. */
public final class BundleHelper {
    private BundleHelper() {
    }

    public static void prepare(Bundle bundle) {
        if (bundle != null) {
            // Sets this stub's own class loader, where media-compat sets MediaSessionCompat's
            // class loader.
            bundle.setClassLoader(BundleHelper.class.getClassLoader());
        }
    }
}
