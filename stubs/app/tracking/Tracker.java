package app.tracking;

/** Stand-in for media3's ListenerSet.Event: one call made on a listener. */
public interface Tracker {
    void invoke(Object listener);
}
