package request;

import android.os.Handler;

import androidx.appcompat.widget.w_2;

import app.dispatch.TypeSwitchHandler;
import app.io.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
        synchronized (request) {
            url = (String) request.e;
            handler = (Handler) request.c;
        }
        int status = -1;
        String body = null;
        Throwable error = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestProperty("Accept", "application/json");
            status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            body = in == null ? null : new String(StreamUtils.readAllBytes(in), StandardCharsets.UTF_8);
            connection.disconnect();
        } catch (IOException | RuntimeException e) {
            error = e;
        }
        final int code = status;
        final String meta = body;
        final Throwable failure = error;
        handler.post(() -> {
            TypeSwitchHandler callback;
            Object state;
            synchronized (request) {
                callback = (TypeSwitchHandler) request.f;
                state = request.d;
            }
            if (callback == null) {
                return;
            }
            if (failure == null && code == HttpURLConnection.HTTP_OK) {
                callback.loadMetaData(state, meta);
            } else {
                callback.onMetaDataFailed(code, state, failure);
            }
        });
    }
}
