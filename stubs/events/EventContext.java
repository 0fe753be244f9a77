package events;

/** Stand-in for the transport runtime's TransportContext: a backend name, a priority and extras. */
public final class EventContext {
    public final String backendName;
    public final priority.Priorities priority;
    public final byte[] extras;

    public EventContext(String backendName, priority.Priorities priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }
}
