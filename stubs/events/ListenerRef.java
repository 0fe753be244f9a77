package events;

/** Stand-in for media3's renderer EventDispatcher: the listener its events go to. */
public final class ListenerRef {
    public final Object listener;

    public ListenerRef(Object listener) {
        this.listener = listener;
    }
}
