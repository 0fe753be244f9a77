package androidx.lifecycle;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for lifecycle's DefaultLifecycleObserver: a onCreate, e onResume, f onStart, c onPause,
 * h onStop, b onDestroy; each state the registry reports is reached through the events in between.
 */
public interface d_2 extends LifecycleRegistry.Observer {
    /** The last state each observer was moved to. */
    Map<d_2, m_2> STATES = new WeakHashMap<>();

    void a(s owner);

    void b(s owner);

    void c(s owner);

    void e(s owner);

    void f(s owner);

    void h(s owner);

    @Override
    default void onStateChanged(Object lifecycleOwner, m_2 state) {
        s owner = (s) lifecycleOwner;
        m_2 last = STATES.getOrDefault(this, m_2.INITIALIZED);
        STATES.put(this, state);
        while (last.compareTo(state) < 0 && last != m_2.DESTROYED) {
            last = m_2.values()[last.ordinal() + 1];
            if (last == m_2.CREATED) {
                a(owner);
            } else if (last == m_2.STARTED) {
                f(owner);
            } else if (last == m_2.RESUMED) {
                e(owner);
            }
        }
        while (last.compareTo(state) > 0) {
            if (last == m_2.RESUMED) {
                c(owner);
            } else if (last == m_2.STARTED) {
                h(owner);
            } else if (last == m_2.CREATED) {
                b(owner);
            }
            last = last == m_2.CREATED ? m_2.DESTROYED : m_2.values()[last.ordinal() - 1];
        }
    }
}
