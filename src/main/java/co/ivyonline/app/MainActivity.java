/*
 * Activity hosting the Flutter app that also makes sure the shared Cast context exists before
 * anything uses it.
 */
package co.ivyonline.app;

import android.content.Context;
import android.os.Bundle;

import castframework.CastContext;
import com.google.android.gms.internal.cast.q_2;
import fragment.FragmentActivity;
import n6.CastSessionContext;
import z3.RouterFactory;

/** The app's main activity: the fragment activity that the Flutter host runs. */
public class MainActivity extends FragmentActivity {

    /** A Cast-enabled app makes the shared Cast context when it starts, from the manifest's options provider. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skips building when sharedInstance is already set, for example when the activity is
        // recreated.
        if (CastContext.sharedInstance == null) {
            Context app = getApplicationContext();
            // The application context keeps the long-lived Cast objects from holding on to this
            // activity.
            new q_2(app, RouterFactory.getInstance(app), CastContext.getOptionsProvider(app).getCastOptions(app),
                    new CastSessionContext(app));
        }
    }
}
