package tasks;

/** Stand-in for Play services' TaskCompletionSource: keeps the first result set. */
public class TaskSource {
    public boolean complete;
    public Object result;

    public void setResult(Object value) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        result = value;
    }
}
