package media.source;

/** Stand-in for an event bus's receiver of the messages dispatched under a key. */
public interface Receiver {
    void receive(Object key, Message message);
}
