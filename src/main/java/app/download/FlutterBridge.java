/*
 * Adapter whose single host object is cast by each method to the type it needs: a DownloadManager
 * for the metadata fetch callbacks and a FlutterJNI for the code point checks. The no-argument
 * constructor stores the executor from the EventChannel singleton. Fetch failures become
 * ErrorReport codes delivered to the manager's listener. A successful fetch replaces the manager's
 * DownloadSession and posts its first task. Failed attempts are appended as JSON entries to the
 * shared MetaLog. A method whose cast does not match the host's actual type throws
 * ClassCastException, so callers must pair methods with the right host.
 */
package app.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.analytics.MetaLog;
import app.manager.DownloadManager;
import app.model.ErrorReport;
import app.playback.DownloadSession;
import app.playback.SessionTask;
import app.util.EventChannel;

import errors.ErrorCodes;
import fetch.MetaCallback;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public final class FlutterBridge implements MetaCallback, rb.f0_2 {
    public final Object host;

    public FlutterBridge() {
        this.host = (ExecutorService) EventChannel.getInstance().executor;
    }

    public FlutterBridge(Object host) {
        this.host = host;
    }

    /**
     * True only for the digits 0 to 9 and the characters '#' and '*'.
     */
    public static boolean isDialChar(int c) {
        if(('0' <= c && c <= '9') || c == '#' || c == '*') {
            return true;
        }

        return false;
    }

    @Override  // app.meta.MetaCallback
    public final void onError(Object tag, int status, String body, Throwable error, String url, String extra) {
        int errorCode;
        StatusListener listener;
        // Ranges are half-open: 400 to 499 and 500 to 599. For example, 404 gives 0x1407 and 503
        // gives 0x1408. Any other status, such as 0, falls through to the exception type: 0x1409
        // for an IOException, 0x1406 otherwise.
        if(status >= 0x190 && status < 0x1f4) {
            errorCode = 0x1407;  // HTTP 4xx
        }
        else if(status >= 0x1f4 && status < 0x258) {
            errorCode = 0x1408;  // HTTP 5xx
        }
        else {
            if(error instanceof IOException) {
                errorCode = 0x1409;  // I/O failure
            }
            else {
                errorCode = 0x1406;
            }
        }

        // The report carries the message for the code, the code itself and the raw HTTP status;
        // with no listener on the manager it is dropped.
        ErrorReport errorReport = new ErrorReport(ErrorCodes.messageFor(errorCode), errorCode, status);
        DownloadManager manager = (DownloadManager) this.host;
        listener = (StatusListener) manager.listener;
        if(listener != null) {
            listener.onError(errorReport);
        }

    }

    @Override  // app.meta.MetaCallback
    public final void onAttemptFailed(int statusCode, String url, boolean cronetEnabled) {
        // The shared MetaLog is created lazily on first use and stored back into its static field.
        MetaLog log = MetaLog.instance;
        if(log == null) {
            log = new MetaLog();
            MetaLog.instance = log;
        }

        MetaLog metaLog = log;
        metaLog.getClass();
        try {
            JSONObject meta = new JSONObject();
            meta.put("metaUrl", url);
            meta.put("statusCode", statusCode);
            meta.put("isCronetEnabled", cronetEnabled);
            // Entries are appended under the log's own monitor, so concurrent failed attempts do
            // not add to the list at the same time.
            synchronized(metaLog) {
                metaLog.entries.add(meta);
            }
        }
        catch(JSONException ex) {
            // If building the JSON fails, nothing is added and the exception goes no further.
            Log.getStackTraceString(ex);
        }
    }

    @Override  // rb.f0_2
    public final void c(rb.b_2 billingResult) {
        // Logs the billing result at error level under the IN_APP_PURCHASE tag.
        String tag = "IN_APP_PURCHASE";
        String message = "onBillingServiceDisconnected handler error: " + billingResult;
        Log.e(tag, message);
    }

    public final boolean isEmojiCodePoint(int codePoint) {
        Object jni = this.host;
        return ((FlutterJNI)jni).isCodePointEmoji(codePoint);
    }

    @Override  // app.meta.MetaCallback
    public final void onSuccess(Object tag, String meta, long loadTime, String url, String extra) {
        // Any previous session is released before a new one takes its place on the manager.
        DownloadSession download = (DownloadSession) ((DownloadManager) this.host).session;
        if(download != null) {
            download.release();
        }

        ((DownloadManager) this.host).session = new DownloadSession();
        // The manager's context, partner, program, CMS host and listener are copied into the new
        // session's fields.
        DownloadManager manager = (DownloadManager) this.host;
        DownloadSession session = (DownloadSession) manager.session;
        Context context = (Context) manager.context;
        String partner = (String) manager.partner;
        String program = (String) manager.program;
        String cmsEndPointHost = (String) manager.cmsEndPointHost;
        StatusListener listener = (StatusListener) manager.listener;
        // Fields are filled under the session's lock, and the first task is posted only after all
        // of them are set. callbackHandler binds to the calling thread's Looper, so this must run
        // on a thread that has one.
        synchronized(session) {
            session.callbackHandler = new Handler(Looper.myLooper());
            session.token = partner;
            session.playbackInfo = program;
            session.metaJson = meta;
            session.context = context;
            session.customPlayerId = cmsEndPointHost;
            session.listener = listener;
            session.handler.post(new SessionTask(session, 0));
        }
    }

    /**
     * Empty implementation of the rb.f0_2 callback.
     */
    @Override
    public final void f() {
    }

    /**
     * Asks the Flutter engine whether the code point is a variation selector.
     */
    public final boolean isVariationSelector(int codePoint) {
        Object jni = this.host;
        return ((FlutterJNI)jni).isCodePointVariantSelector(codePoint);
    }
}
