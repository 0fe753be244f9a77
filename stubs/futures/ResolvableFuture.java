package futures;

/** Stand-in for androidx concurrent's ResolvableFuture internals: the null marker, the value swap and completion. */
public final class ResolvableFuture {
    public static final Object NULL_VALUE = new Object();
    public static final AtomicHelper ATOMIC_HELPER = new AtomicHelper();

    private ResolvableFuture() {
    }

    /**
     * Only wakes waiting get calls; the library's complete also runs the future's listeners.
     */
    public static void complete(InnerFuture future) {
        synchronized (future) {
            future.notifyAll();
        }
    }

    /** Sets a future's value only while it still holds the expected one. */
    public static final class AtomicHelper {
        public boolean casValue(InnerFuture future, Object expect, Object update) {
            synchronized (future) {
                if (future.value != expect) {
                    return false;
                }
                future.value = update;
                return true;
            }
        }
    }
}
