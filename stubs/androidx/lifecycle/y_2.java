package androidx.lifecycle;

/** Stand-in for LiveData's LifecycleBoundObserver: active while its owner is started, removed when it is destroyed. */
public class y_2 extends z_2 implements LifecycleRegistry.Observer {
    public final s owner;

    public y_2(a0_2 liveData, s owner, d0_2 observer) {
        super(liveData, observer);
        this.owner = owner;
    }

    @Override
    public boolean shouldBeActive() {
        return owner.getLifecycle().c.isAtLeast(m_2.STARTED);
    }

    @Override
    public boolean j(s owner) {
        return this.owner == owner;
    }

    @Override
    public void detachObserver() {
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public void onStateChanged(Object source, m_2 state) {
        // This acts on the state passed in, whereas lifecycle's observer gets an event and reads
        // the owner's current state.
        if (state == m_2.DESTROYED) {
            liveData.removeObserver(observer);
            return;
        }
        activeStateChanged(shouldBeActive());
    }
}
