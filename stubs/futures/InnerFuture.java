package futures;

/** Stand-in for androidx concurrent's AbstractResolvableFuture: the value once set, and waiters woken on completion. */
public class InnerFuture {
    public volatile Object value;

    public boolean isDone() {
        return value != null;
    }

    public synchronized Object get() throws InterruptedException {
        while (value == null) {
            wait();
        }
        // The library throws here on cancellation or failure rather than returning the stored
        // value.
        return value == ResolvableFuture.NULL_VALUE ? null : value;
    }
}
