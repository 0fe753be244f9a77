package concurrent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Stand-in for Guava's AbstractFuture as a settable future: state is null while pending, then a
 * CancelledState, a Failure or the value's Success; the first outcome wins and runs the listeners.
 */
public class EventChannel implements FutureImpl, PendingResult {
    public volatile Object state;
    private final List<Object[]> listeners = new ArrayList<>();

    public boolean set(Object value) {
        return complete(new Success(value));
    }

    public boolean succeed(Object value) {
        return set(value);
    }

    public boolean fail(Throwable error) {
        // Guava's setException rejects a null throwable with NullPointerException. Here null is
        // stored, and get later throws an ExecutionException with no cause.
        return complete(new Failure(error));
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(new CancelledState(mayInterruptIfRunning));
    }

    private boolean complete(Object outcome) {
        List<Object[]> toRun;
        synchronized (this) {
            if (state != null) {
                return false;
            }
            state = outcome;
            notifyAll();
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        // Guava's AbstractFuture catches and logs a RuntimeException from a listener's executor
        // and goes on to the next listener. Here it leaves the later listeners unrun and
        // propagates out of set, fail or cancel.
        for (Object[] listener : toRun) {
            ((Executor) listener[1]).execute((Runnable) listener[0]);
        }
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (state == null) {
                listeners.add(new Object[] {listener, executor});
                return;
            }
        }
        // Guava catches and logs an executor's RuntimeException at this point, but this stub lets
        // it reach the caller of addListener.
        executor.execute(listener);
    }

    @Override
    public boolean isCancelled() {
        return state instanceof CancelledState;
    }

    @Override
    public boolean isDone() {
        return state != null;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (state == null) {
            wait();
        }
        return outcome();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (state == null) {
            long left = end - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return outcome();
    }

    private Object outcome() throws ExecutionException {
        Object outcome = state;
        if (outcome instanceof CancelledState) {
            throw new CancellationException("Task was cancelled.");
        }
        if (outcome instanceof Failure) {
            throw new ExecutionException(((Failure) outcome).error);
        }
        return ((Success) outcome).value;
    }

    /** A completed value. */
    public static final class Success {
        public final Object value;

        Success(Object value) {
            this.value = value;
        }
    }

    /** A failure and its cause. */
    public static final class Failure {
        public final Throwable error;

        Failure(Throwable error) {
            this.error = error;
        }
    }
}
