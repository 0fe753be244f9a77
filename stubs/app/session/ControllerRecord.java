package app.session;

/** Stand-in for media3-session's record of one connected controller: refresh brings it up to date. */
public final class ControllerRecord {
    public int refreshes;

    public void refresh() {
        refreshes++;
    }

    private int sequenceNumber;

    /** The number of the next message sent to this controller. */
    public synchronized int nextSequenceNumber() {
        return sequenceNumber++;
    }
}
