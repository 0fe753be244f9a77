package androidx.appcompat.widget;

import android.os.Handler;
import android.os.HandlerThread;

/** Stand-in for a renamed six-slot value holder (fields a to f). */
public final class w_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;

    public w_2(Object a, Object b, Object c, Object d, Object e, Object f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }

    /** Kind 7: a meta request, run on its own thread (a) through its handler (b); the caller sets c to f. */
    public w_2(int kind) {
        HandlerThread thread = new HandlerThread("MetaRequest");
        thread.start();
        this.a = thread;
        this.b = new Handler(thread.getLooper());
    }

    /** Cancels a meta request: its callback (f) is dropped and its thread ends. */
    public synchronized void g() {
        this.f = null;
        ((HandlerThread) this.a).quitSafely();
    }

    /** As media3-session's MediaController.Builder: a is the context, b the session token. */
    public w_2(Object context, Object token) {
        this.a = context;
        this.b = token;
    }

    /** Builds the controller on looper e for listener d; here it is ready at once. */
    public concurrent.PendingResult i() {
        concurrent.EventChannel future = new concurrent.EventChannel();
        future.set(new app.playback2.ServiceController((android.os.Looper) e, (app.playback2.ServiceController.Listener) d));
        return future;
    }
}
