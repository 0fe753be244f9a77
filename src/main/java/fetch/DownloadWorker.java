/*
 * Performs GET requests for video meta on a dedicated HandlerThread and delivers each outcome to a
 * MetaCallback. fetch records the callback and request details under this worker's monitor, then
 * posts the work to the thread. get runs there: it calls getJson without the lock, then takes the
 * lock to read the callback and deliver the result while still holding it. Every fetch overwrites
 * the single callback field, so a request still in flight reports to the latest callback, though
 * with its own tag, url and extra.
 */
package fetch;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import app.io.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Fetches video meta with an HTTP GET on its own handler thread and reports the outcome to the
 * callback of the latest fetch. The callback is read and called under this worker's monitor, so
 * clearing it under the same monitor stops later reports.
 */
public final class DownloadWorker {
    public final Context context;
    public final HandlerThread thread;
    public MetaCallback callback;
    /** The tag, url and extra of the latest fetch. */
    public Object name;
    public String url;
    public String payload;

    public DownloadWorker(Context context) {
        this.context = context;
        this.thread = new HandlerThread("MetaFetcher");
        // The thread must be running before fetch, which asks it for its looper.
        this.thread.start();
    }

    /** Fetches url; tag and extra are handed back unchanged in the callback. */
    public final void fetch(final String url, final String extra, final Object tag, MetaCallback metaCallback) {
        synchronized (this) {
            this.callback = metaCallback;
            this.name = tag;
            this.url = url;
            this.payload = extra;
        }
        // Every Handler created here shares the one looper, so requests run one at a time in the
        // order they were posted.
        new Handler(this.thread.getLooper()).post(() -> get(url, extra, tag));
    }

    private void get(String url, String extra, Object tag) {
        // elapsedRealtime is monotonic, so the reported load time is unaffected by wall-clock
        // changes during the request.
        long start = SystemClock.elapsedRealtime();
        // The network call happens outside the lock, so a concurrent fetch or cancel is not
        // blocked for the length of a request.
        Answer answer = getJson(url);
        synchronized (this) {
            MetaCallback metaCallback = this.callback;
            // A null callback means reports were cancelled; the answer is dropped without any
            // call.
            if (metaCallback == null) {
                return;
            }
            if (answer.ok()) {
                metaCallback.onSuccess(tag, answer.body, SystemClock.elapsedRealtime() - start, url, extra);
            } else {
                // On failure the callback hears onAttemptFailed first, always with cronetEnabled
                // false here, and then onError.
                metaCallback.onAttemptFailed(answer.status, url, false);
                metaCallback.onError(tag, answer.status, answer.body, answer.error, url, extra);
            }
        }
    }

    /** What a GET answered: the status (-1 when none came), the body, and the failure if any. */
    public static final class Answer {
        /**
         * Stays -1 when the connection threw before any response code was read.
         */
        public int status = -1;
        public String body;
        public Throwable error;

        public boolean ok() {
            // Only exactly 200 counts as success; a 204 or 206, for instance, is reported through
            // onError.
            return error == null && status == HttpURLConnection.HTTP_OK;
        }
    }

    /** A GET of url that asks for JSON. */
    public static Answer getJson(String url) {
        Answer answer = new Answer();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestProperty("Accept", "application/json");
            answer.status = connection.getResponseCode();
            // Statuses from 400 up carry their body on the error stream. When the chosen stream is
            // null, body stays null.
            InputStream in = answer.status < 400 ? connection.getInputStream() : connection.getErrorStream();
            answer.body = in == null ? null : new String(StreamUtils.readAllBytes(in), StandardCharsets.UTF_8);
            connection.disconnect();
        } catch (IOException | RuntimeException e) {
            answer.error = e;
        }
        return answer;
    }
}
