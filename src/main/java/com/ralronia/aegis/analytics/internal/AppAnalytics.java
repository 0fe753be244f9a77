/*
 * Builds the user-agent string for the SDK's requests from the package name, its version name, the
 * platform release and a fixed SDK tag.
 */
package com.ralronia.aegis.analytics.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** The user agent the SDK's requests carry: the app, its version, the platform and the SDK. */
public final class AppAnalytics {
    public static boolean a;

    private AppAnalytics() {
    }

    public static String d(Context context) {
        // Stays "?" when the package cannot be found, so the string is still built, for example
        // "pkg/? (Linux;Android 14) ...".
        String version = "?";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return context.getPackageName() + "/" + version + " (Linux;Android " + Build.VERSION.RELEASE + ") Aegis/1.28.9";
    }
}
