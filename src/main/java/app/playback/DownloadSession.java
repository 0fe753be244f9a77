/*
 * Holds the state of one download-options request and the worker thread it runs on. The
 * constructor starts a HandlerThread and binds handler to its looper, so tasks posted to handler,
 * such as SessionTask and the later DispatchRunnable steps, run one after another off the caller's
 * thread. Failures go the other way: fail posts a kind-18 DispatchRunnable to callbackHandler, so
 * callbackHandler must be set before anything can fail. release clears the listener under the
 * session's monitor and then quits the worker thread.
 */
package app.playback;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Base64;

import app.download.StatusListener;
import app.model.ErrorReport;
import app.playback2.DispatchRunnable;
import app.variant.VariantHolder;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One download-options request after its meta arrived: on its own thread it reads the meta
 * (SessionTask), prepares the DASH manifest (DispatchRunnable 19, DashLoadCallback) and hands the
 * track options (DispatchRunnable 20) or an error (18) to the listener. Released, it reports nothing.
 */
public final class DownloadSession {
    public final HandlerThread thread;
    public final Handler handler;
    // The requester's looper, where errors are reported.
    public Handler callbackHandler;
    public Context context;
    public String token;
    public String playbackInfo;
    // The meta JSON as fetched, and as read by SessionTask.
    public String metaJson;
    public VariantHolder meta;
    public String customPlayerId;
    public StatusListener listener;
    public String licenseUrl;
    public String cookies;
    public Object params;
    public boolean secure;

    public DownloadSession() {
        this.thread = new HandlerThread("DownloadSession");
        this.thread.start();
        // getLooper waits until the started thread has prepared its looper, so handler can be used
        // as soon as the constructor returns.
        this.handler = new Handler(this.thread.getLooper());
    }

    /** The client data a licence request of this download carries: Base64 (no wrap) of its JSON. */
    public static String buildKey(String playbackInfo, String token) throws JSONException {
        // Example: playbackInfo "p" and token "t" give {"playbackInfo":"p","otp":"t"} before
        // encoding.
        String json = new JSONObject().put("playbackInfo", playbackInfo).put("otp", token).toString();
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public final void fail(ErrorReport report) {
        this.callbackHandler.post(new DispatchRunnable(this, 18, report));
    }

    /** The listener is cleared under the lock the reports take, so no report follows a release. */
    public final void release() {
        synchronized (this) {
            this.listener = null;
        }
        // Quitting discards messages still waiting in the queue, so steps posted after release do
        // not run.
        this.thread.quit();
    }
}
