package tasks;

/** Stand-in for Play services' Task: the outcome of its completion source. */
public final class Task {
    private final TaskCompletionSource source;

    public Task(TaskCompletionSource source) {
        this.source = source;
    }

    public boolean isComplete() {
        return source.complete;
    }

    public boolean isSuccessful() {
        return source.complete && source.exception == null;
    }

    public Exception getException() {
        return source.exception;
    }
}
