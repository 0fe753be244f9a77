/*
 * Process-wide holder of the active UI language, kept in a SharedPreferences file so the choice
 * persists across launches.
 */
package learning;

import android.content.Context;
import android.content.SharedPreferences;

/** Which stored language the UI strings are shown in. */
public final class AdaptiveLearningState {

    private static AdaptiveLearningState instance;

    private final SharedPreferences prefs;

    private AdaptiveLearningState(Context context) {
        this.prefs = context.getSharedPreferences("com_ralronia_aegis_languages", 0);
    }

    /**
     * synchronized so that concurrent first calls create only one instance. Keeping the
     * application context means the static field holds no activity.
     */
    public static synchronized AdaptiveLearningState getInstance(Context context) {
        if (instance == null) {
            instance = new AdaptiveLearningState(context.getApplicationContext());
        }
        return instance;
    }

    /** Makes language the active one; targets, when given, names the screens it is for. */
    public void apply(Context context, String targets, String language) {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously; the
        // stored key is "active_language".
        prefs.edit().putString("active_language", language).apply();
    }
}
