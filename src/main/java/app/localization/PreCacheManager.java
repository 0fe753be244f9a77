/*
 * Keeps one process-wide instance holding localized strings by key. prepare parses a language's
 * JSON into a staging map, and activate copies that map into the live one that getString reads.
 * activate therefore has an effect only after a prepare whose parse succeeded. Error texts and the
 * errors the SDK met live in further maps on the same instance.
 */
package app.localization;

import android.content.Context;

import java.util.HashMap;

/**
 * The SDK's localized UI strings (also cache, app.cache, localization and precache.PreCacheManager):
 * one shared instance whose strings, by key, replace the packaged texts.
 */
public final class PreCacheManager {
    public static PreCacheManager instance;

    public final Context context;
    public final HashMap<String, String> strings = new HashMap<>();

    private PreCacheManager(Context context) {
        this.context = context;
    }

    public static synchronized PreCacheManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so no shorter-lived context is held; once the
            // instance exists, contexts passed later are ignored.
            instance = new PreCacheManager(context.getApplicationContext());
        }
        return instance;
    }

    /** The localized string under key, or fallback when there is none. */
    public synchronized String getString(String key, String fallback) {
        String value = strings.get(key);
        return value != null ? value : fallback;
    }

    /** The licence server's error messages by code, as localized here. */
    public final HashMap<Integer, errors.ErrorMessage> messages = new HashMap<>();

    public static PreCacheManager get(Context context) {
        return getInstance(context);
    }

    /** The language whose strings were prepared, and those strings, until they are activated. */
    public String preparedLanguage;
    public final HashMap<String, String> prepared = new HashMap<>();

    /** Reads a language's strings (a JSON object of key to text) so that activate can switch to them. */
    public synchronized void prepare(Context context, String stringsJson, String language) {
        // Staging is emptied first, so strings of an earlier prepared language never mix into this
        // one.
        prepared.clear();
        preparedLanguage = language;
        try {
            org.json.JSONObject json = new org.json.JSONObject(stringsJson);
            for (java.util.Iterator<String> keys = json.keys(); keys.hasNext();) {
                String key = keys.next();
                // optString turns a non-string value, such as a number, into its text.
                prepared.put(key, json.optString(key));
            }
        } catch (org.json.JSONException | NullPointerException e) {
            // Clearing the language makes activate skip; keys read before the failure stay staged
            // but are never applied.
            preparedLanguage = null;
        }
    }

    /** Makes the prepared strings the ones getString answers with. */
    public synchronized void activate(Context context, String stringsJson) {
        // The live map is merged into, not replaced, so keys missing from the prepared set keep
        // their earlier text.
        if (preparedLanguage != null) {
            strings.putAll(prepared);
        }
    }

    /** Localized texts of the SDK's own error codes; a text here replaces the SDK's message for that code. */
    public final HashMap<Integer, app.playback2.ErrorInfo> errors = new HashMap<>();

    /** The errors the SDK met, by their code name (e.g. VDO_DOWNLOAD_PERMISSION_REQUIRED), with their text. */
    public final HashMap<String, String> recordedErrors = new HashMap<>();

    public synchronized void addError(String code, String description) {
        // A code recorded again keeps only its latest description.
        recordedErrors.put(code, description);
    }
}
