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
}
