package app.variant;

import android.content.Context;

/** Stand-in for Play services' GoogleCertificates.init: keeps the application context once. */
public final class CertificateRegistry {
    public static Context context;

    private CertificateRegistry() {
    }

    public static synchronized void init(Context ctx) {
        if (context == null) {
            context = ctx.getApplicationContext();
        }
    }
}
