package media.source;

/** Stand-in for an event bus's subscription: the key its messages are dispatched under. */
public final class Subscription {
    public final Object key;

    public Subscription(Object key) {
        this.key = key;
    }
}
