package observers;

/** Stand-in for a renamed library observer registration: the observer and whether it was removed. */
public class ObserverEntry {
    public final Object observer;
    public boolean removed;

    public ObserverEntry(Object observer) {
        this.observer = observer;
    }
}
