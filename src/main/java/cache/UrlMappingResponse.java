package cache;

import android.content.Context;

import androidx.appcompat.widget.b0_2;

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

    public void save(b0_2 entry) throws JSONException {
        String language = (String) entry.d;
        if (language == null) {
            return;
        }
        JSONObject json = new JSONObject().put("direction", entry.a).put("id", entry.b).put("name", entry.c)
                .put("language", language).put("hash", entry.e);
        AccountStore.getInstance(context).save(language, json.toString());
        AdaptiveLearningState.getInstance(context).apply(context, null, language);
    }
}
