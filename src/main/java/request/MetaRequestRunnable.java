/*
 * Wraps a typed target so it can run on a worker thread. For a meta request, the blocking fetch
 * runs on the calling thread and the result is handed to the request's handler thread.
 */
package request;

import android.os.Handler;

import androidx.appcompat.widget.w_2;

import app.dispatch.TypeSwitchHandler;
import fetch.DownloadWorker;

/**
 * Kind 24 (the only kind the files make): the Cast player's meta request. Run on the request's own
 * thread, it GETs the request's URL (e) and hands the body, or the status and failure, to the
 * request's callback (f) with its playback state (d) on the handler (c) that the caller set. A
 * request cancelled with g() before the answer arrives reports nothing.
 */
public final class MetaRequestRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MetaRequestRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        final w_2 request = (w_2) this.target;
        final String url;
        final Handler handler;
        // The URL and handler are read under the request's lock, the same lock the delivery step
        // takes.
        synchronized (request) {
            url = (String) request.e;
            handler = (Handler) request.c;
        }
        // Blocks this thread until the GET finishes, so it must not run on the main thread.
        final DownloadWorker.Answer answer = DownloadWorker.getJson(url);
        handler.post(() -> {
            TypeSwitchHandler callback;
            Object state;
            synchronized (request) {
                // The callback and state are read only at delivery time, so a callback cleared
                // during the fetch is honoured.
                callback = (TypeSwitchHandler) request.f;
                state = request.d;
            }
            if (callback == null) {
                return;
            }
            // On success the callback receives the body; otherwise it receives the status, the
            // state and the error, in that order.
            if (answer.ok()) {
                callback.loadMetaData(state, answer.body);
            } else {
                callback.onMetaDataFailed(answer.status, state, answer.error);
            }
        });
    }
}
