package androidx.lifecycle;

import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** Stand-in for lifecycle's LiveData: a value (e) handed to its active observers on the main thread. */
public class a0_2 {
    /** The value of a LiveData that was never set. */
    public static final Object k = new Object();

    /** The observers by the observer they wrap (putIfAbsent is l). */
    public static final class Observers extends LinkedHashMap<d0_2, z_2> {
        public Object l(Object observer, Object wrapper) {
            return putIfAbsent((d0_2) observer, (z_2) wrapper);
        }
    }

    public final Observers b = new Observers();
    public volatile Object e = k;
    public int version = -1;

    public a0_2() {
    }

    public a0_2(Object value) {
        e = value;
        version = 0;
    }

    /** Throws unless called on the main thread. */
    public static void a(String method) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke " + method + " on a background thread");
        }
    }

    public void observe(s owner, d0_2 observer) {
        a("observe");
        if (owner.getLifecycle().c == m_2.DESTROYED) {
            return;
        }
        y_2 wrapper = new y_2(this, owner, observer);
        z_2 existing = (z_2) b.l(observer, wrapper);
        if (existing != null && !existing.j(owner)) {
            throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
        }
        if (existing == null) {
            owner.getLifecycle().a(wrapper);
        }
    }

    public void observeForever(d0_2 observer) {
        a("observeForever");
        z_2 wrapper = new z_2(this, observer);
        // An observer already bound to a lifecycle is silently kept here, unlike LiveData, which
        // throws IllegalArgumentException.
        if (b.l(observer, wrapper) == null) {
            wrapper.activeStateChanged(true);
        }
    }

    public void removeObserver(d0_2 observer) {
        a("removeObserver");
        z_2 removed = b.remove(observer);
        if (removed != null) {
            removed.detachObserver();
            removed.activeStateChanged(false);
        }
    }

    public Object getValue() {
        return e != k ? e : null;
    }

    /** Sets the value and hands it to every active observer. */
    protected void i(Object value) {
        a("setValue");
        version++;
        e = value;
        for (z_2 wrapper : new ArrayList<>(b.values())) {
            considerNotify(wrapper);
        }
    }

    void considerNotify(z_2 wrapper) {
        if (!wrapper.active || e == k) {
            return;
        }
        if (!wrapper.shouldBeActive()) {
            wrapper.activeStateChanged(false);
            return;
        }
        if (wrapper.lastVersion >= version) {
            return;
        }
        wrapper.lastVersion = version;
        wrapper.observer.a(e);
    }
}
