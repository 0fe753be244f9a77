package events;

/** An update that a TokenSource is told of. */
public interface UpdateEvent {
}
