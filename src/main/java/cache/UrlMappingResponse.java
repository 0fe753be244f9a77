/*
 * Serializes a language entry's direction, id, name, language and hash into JSON, stores it in
 * AccountStore keyed by the language code, then passes that code to AdaptiveLearningState.apply.
 */
package cache;

import android.content.Context;

import androidx.appcompat.widget.LanguageEntry;

import app.compat.AccountStore;
import learning.AdaptiveLearningState;

import org.json.JSONException;
import org.json.JSONObject;

/** Keeps a language entry from the meta and makes it the active language. */
public final class UrlMappingResponse {

    private final Context context;

    public UrlMappingResponse(Context context) {
        this.context = context;
    }

    public void save(LanguageEntry entry) throws JSONException {
        // entry.language is cast to String, so a non-string value throws here, and a null one ends
        // the call with nothing saved or applied.
        String language = (String) entry.language;
        if (language == null) {
            return;
        }
        // org.json drops any other null field instead of writing it as null.
        JSONObject json = new JSONObject().put("direction", entry.direction).put("id", entry.id).put("name", entry.name)
                .put("language", language).put("hash", entry.hash);
        AccountStore.getInstance(context).save(language, json.toString());
        // Runs only after the store call returns, with a null second argument.
        AdaptiveLearningState.getInstance(context).apply(context, null, language);
    }
}
