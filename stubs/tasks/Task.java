package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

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

    private final List<Runnable> waiting = new ArrayList<>();

    /** Calls listener on executor with the result once the task has succeeded. */
    public synchronized Task addOnSuccessListener(Executor executor, SuccessListener listener) {
        Runnable call = () -> executor.execute(() -> listener.onValue(source.result));
        if (isSuccessful()) {
            call.run();
        } else if (!source.complete) {
            waiting.add(call);
        }
        return this;
    }

    /** Tells the waiting listeners of a success. */
    synchronized void succeeded() {
        for (Runnable call : waiting) {
            call.run();
        }
        waiting.clear();
    }
}
