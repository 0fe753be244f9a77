package media.source;

/** Stand-in for an event bus's dispatcher: hands each message to its receiver under the subscription's key. */
public class Dispatcher {
    public void dispatch(Object key, Message message, Receiver receiver) {
        receiver.receive(key, message);
    }
}
