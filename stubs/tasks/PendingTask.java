package tasks;

/** Stand-in for Play services' TaskCompletionSource as a remote call completes it. */
public class PendingTask {
    public Object result;
    public Exception error;

    /**
     * A task can be completed again here, and the earlier outcome is overwritten. Play services'
     * TaskCompletionSource throws on a second completion.
     */
    public void complete(Object result) {
        this.result = result;
    }

    public void fail(Exception error) {
        this.error = error;
    }
}
