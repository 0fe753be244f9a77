package futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Stand-in for androidx's SettableFuture: set once with a value or another future's outcome, or
 * cancelled; value holds the outcome (a CancelledState when cancelled).
 */
public final class ResultFuture implements ListenableFuture<Object> {

    private final CountDownLatch done = new CountDownLatch(1);
    public volatile Object value;

    public synchronized boolean set(Object result) {
        if (done.getCount() == 0) {
            return false;
        }
        value = result;
        done.countDown();
        return true;
    }

    /** Completes with the other future's value once it completes. */
    public boolean setFuture(ListenableFuture<?> future) {
        future.addListener(() -> {
            try {
                set(future.get());
            } catch (Exception e) {
                set(e);
            }
        }, Runnable::run);
        // Always true here; SettableFuture returns false when it is already done.
        return true;
    }

    @Override
    public boolean cancel(boolean mayInterrupt) {
        return set(new CancelledState(mayInterrupt));
    }

    @Override
    public boolean isCancelled() {
        return value instanceof CancelledState;
    }

    @Override
    public boolean isDone() {
        return done.getCount() == 0;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        done.await();
        // A cancellation or exception comes back as the value; SettableFuture's get throws
        // instead.
        return value;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!done.await(timeout, unit)) {
            throw new TimeoutException();
        }
        return value;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // One waiting thread per listener, whereas the library runs its queued listeners on
        // completion.
        new Thread(() -> {
            try {
                done.await();
                executor.execute(listener);
            } catch (InterruptedException ignored) {
            }
        }).start();
    }
}
