package media.source;

/** Stand-in for an event bus's message: the payload handed to a receiver. */
public final class Message {
    public final Object payload;

    public Message(Object payload) {
        this.payload = payload;
    }
}
