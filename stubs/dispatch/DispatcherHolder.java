package dispatch;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/** Stand-in for kotlinx.coroutines' Dispatchers: background runs blocks on a pool of daemon threads. */
public final class DispatcherHolder {
    /**
     * Unbounded, unlike Dispatchers.Default, which is capped at the CPU core count.
     */
    public static final ThreadPoolExecutor background = (ThreadPoolExecutor) Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "DefaultDispatcher-worker");
        thread.setDaemon(true);
        return thread;
    });

    private DispatcherHolder() {
    }
}
