package androidx.lifecycle;

import java.util.ArrayList;

/** Stand-in for lifecycle's LifecycleRegistry: the owner's state (c) and the observers told of each move. */
public class LifecycleRegistry {
    /** An observer of the owner's state. */
    public interface Observer {
        void onStateChanged(Object owner, m_2 state);
    }

    public final s owner;
    public m_2 c = m_2.INITIALIZED;
    public final ArrayList<Observer> observers = new ArrayList<>();

    public LifecycleRegistry(s owner) {
        this.owner = owner;
    }

    /** Adds an observer and tells it the current state at once. */
    public void a(Observer observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
            observer.onStateChanged(owner, c);
        }
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    /**
     * No main-thread check here, unlike lifecycle's registry, which throws when called off the
     * main thread.
     */
    public void setCurrentState(m_2 state) {
        if (c == state) {
            return;
        }
        c = state;
        for (Observer observer : new ArrayList<>(observers)) {
            observer.onStateChanged(owner, state);
        }
    }
}
