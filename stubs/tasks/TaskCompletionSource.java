package tasks;

/** Stand-in for Play services' TaskCompletionSource: completes its task once, with a result or an error. */
public class TaskCompletionSource extends TaskSource {
    public Exception exception;
    private final Task task = new Task(this);

    /**
     * This accepts a null error, after which the task counts as successful. Play services'
     * TaskCompletionSource rejects a null exception.
     */
    public void setException(Exception error) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        exception = error;
    }

    public Task getTask() {
        return task;
    }

    @Override
    public void setResult(Object value) {
        super.setResult(value);
        task.succeeded();
    }
}
