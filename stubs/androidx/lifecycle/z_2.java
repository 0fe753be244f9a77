package androidx.lifecycle;

/** Stand-in for LiveData's ObserverWrapper: an observer, whether it is active and the last version it saw. */
public class z_2 {
    public final a0_2 liveData;
    public final d0_2 observer;
    public boolean active;
    public int lastVersion = -1;

    public z_2(a0_2 liveData, d0_2 observer) {
        this.liveData = liveData;
        this.observer = observer;
    }

    public boolean shouldBeActive() {
        return true;
    }

    /** Whether the wrapper is bound to this lifecycle owner. */
    public boolean j(s owner) {
        return false;
    }

    public void detachObserver() {
    }

    public void activeStateChanged(boolean newActive) {
        if (newActive == active) {
            return;
        }
        // Unlike lifecycle's wrapper, this does not update LiveData's active-observer count, which
        // drives onActive and onInactive.
        active = newActive;
        if (active) {
            liveData.considerNotify(this);
        }
    }
}
