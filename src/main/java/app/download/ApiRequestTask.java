/*
 * Runs one HTTP GET off the main thread and hands the resulting session id to a callback on the
 * main thread. doInBackground fetches and parses the answer. onPostExecute looks up the callback
 * held by the TypeSwitchHandler only once the result is ready, so whichever callback the holder
 * has at that moment receives the answer.
 */
package app.download;

import android.os.AsyncTask;
import android.util.Log;

import app.dispatch.TypeSwitchHandler;
import app.io.StreamUtils;
import app.multi.SessionIdCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the API at baseUrl + requestPath, with the token as its authorization, for a session off the
 * main thread; the session id the answer names ("sessid"), or null when none came, goes to the
 * SessionIdCallback that the holder's target is.
 */
public final class ApiRequestTask extends AsyncTask<Void, Void, String> {
    public final TypeSwitchHandler holder;
    public final String baseUrl;
    public final String requestPath;
    public final String token;

    public ApiRequestTask(TypeSwitchHandler holder, String baseUrl, String requestPath, String token) {
        this.holder = holder;
        this.baseUrl = baseUrl;
        this.requestPath = requestPath;
        this.token = token;
    }

    @Override
    public final String doInBackground(Void... params) {
        try {
            // The URL is plain concatenation, so baseUrl and requestPath must supply the slash
            // between them themselves.
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + requestPath).openConnection();
            connection.setRequestProperty("Accept", "application/json");
            // A null token sends no Authorization header; otherwise the token goes out verbatim,
            // with no scheme prefix added.
            if (token != null) {
                connection.setRequestProperty("Authorization", token);
            }
            try {
                // Any status other than 200, including other 2xx codes, yields null without the
                // body being read.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                // A body without sessid gives null through optString's fallback, and a body that
                // is not JSON gives null through the catch below.
                return new JSONObject(new String(StreamUtils.readAllBytes(connection.getInputStream()), StandardCharsets.UTF_8)).optString("sessid", null);
            } finally {
                // disconnect runs on every path out of the request, including a parse exception.
                connection.disconnect();
            }
        } catch (IOException | JSONException | RuntimeException e) {
            Log.getStackTraceString(e);
            // Every failure collapses to null, so the callback cannot tell network, HTTP and parse
            // errors apart.
            return null;
        }
    }

    @Override
    public final void onPostExecute(String sessionId) {
        // The holder's monitor guards its target, as for the other holders of kind 25.
        SessionIdCallback callback;
        synchronized (holder) {
            // Only the lookup is inside the lock, so the holder's monitor is not held while the
            // callback runs.
            callback = (SessionIdCallback) holder.target;
        }
        if (callback != null) {
            callback.onSessionId(sessionId);
        }
    }
}
