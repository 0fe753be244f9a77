package castframework;

import android.content.Context;

import com.google.android.gms.internal.cast.e_2;

import java.util.List;

/** Stand-in for the Cast SDK's OptionsProvider: the app's class, named in its manifest, that gives the Cast options. */
public interface OptionsProvider {
    CastOptions getCastOptions(Context context);

    List<e_2> getAdditionalSessionProviders(Context context);
}
