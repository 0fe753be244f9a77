package events;

/** Stand-in for the transport runtime's TransportContext as its uploader names it: a backend and a priority. */
public class QueueItem {
    public final String backendName;
    public final int priority;

    public QueueItem(String backendName, int priority) {
        this.backendName = backendName;
        this.priority = priority;
    }
}
