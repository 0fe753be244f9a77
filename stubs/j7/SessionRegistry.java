package j7;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import tasks.SuccessListener;

/** Stand-in for Play services' TaskCompletionSource with its Task: a result set once and handed to its listeners. */
public final class SessionRegistry {
    private final List<Runnable> waiting = new ArrayList<>();
    private Object value;
    private boolean done;

    public synchronized void setValue(Object value) {
        this.value = value;
        this.done = true;
        for (Runnable runnable : waiting) {
            runnable.run();
        }
        waiting.clear();
    }

    public synchronized void observe(Executor executor, SuccessListener listener) {
        Runnable call = () -> executor.execute(() -> listener.onValue(value));
        if (done) {
            call.run();
        } else {
            waiting.add(call);
        }
    }
}
