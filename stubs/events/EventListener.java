package events;

/** Stand-in for a renamed library listener that a ListenerSlot holds. */
public interface EventListener {
}
