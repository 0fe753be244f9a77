/*
 * Stores one JSON string per language code in a private preferences file and reads it back as a
 * LanguageEntry; a lazily created singleton shares one preferences handle across callers.
 */
package app.compat;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.widget.LanguageEntry;

import org.json.JSONException;
import org.json.JSONObject;

/** The languages of the UI strings that the meta named, stored as JSON by language code. */
public final class AccountStore {

    private static AccountStore instance;

    private final SharedPreferences prefs;

    private AccountStore(Context context) {
        this.prefs = context.getSharedPreferences("com_ralronia_aegis_languages", 0);
    }

    public static synchronized AccountStore getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the singleton does not hold on to the
            // activity or service that first asked for it.
            instance = new AccountStore(context.getApplicationContext());
        }
        return instance;
    }

    public static AccountStore get(Context context) {
        return getInstance(context);
    }

    public void save(String language, String json) {
        // apply writes to disk in the background, and a later save under the same code replaces
        // the earlier JSON.
        prefs.edit().putString(language, json).apply();
    }

    /** The stored entry of a language, or null. */
    public LanguageEntry find(String language) {
        String json = language == null ? null : prefs.getString(language, null);
        if (json == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            // Missing keys give defaults rather than errors: an entry saved as {} reads back as
            // direction 0 with four empty strings, unlike the no-argument LanguageEntry, whose
            // strings are null.
            return new LanguageEntry(o.optInt("direction"), o.optString("id"), o.optString("name"), o.optString("language"),
                    o.optString("hash"));
        } catch (JSONException e) {
            return null;
        }
    }
}
