package util;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.internal.cast.b1_2;

import tasks.SuccessListener;

/** Stand-in for the Cast SDK's renamed analytics setup step: the fetched dictionaries are kept in the analytics preferences. */
public class TelemetryCallback implements SuccessListener {
    public final b1_2 bridge;
    public final String packageName;
    public final int mode;
    public final SharedPreferences preferences;

    public TelemetryCallback(b1_2 bridge, String packageName, int mode, SharedPreferences preferences) {
        this.bridge = bridge;
        this.packageName = packageName;
        this.mode = mode;
        this.preferences = preferences;
    }

    @Override
    public void onValue(Object value) {
        Bundle dictionaries = (Bundle) value;
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : dictionaries.keySet()) {
            editor.putString(key, String.valueOf(dictionaries.get(key)));
        }
        editor.apply();
    }
}
