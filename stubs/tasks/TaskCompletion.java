package tasks;

/** Stand-in for Play services' TaskCompletionSource as a remote call completes it. */
public class TaskCompletion {
    public Object result;
    public Exception error;
    public boolean complete;

    /**
     * A task can be completed again here, and the earlier outcome is overwritten. Play services'
     * TaskCompletionSource throws on a second completion.
     */
    public void setResult(Object result) {
        this.result = result;
        this.complete = true;
    }

    public void setException(Exception error) {
        this.error = error;
        this.complete = true;
    }
}
