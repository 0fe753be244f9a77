package d5;

import androidx.work.Constraints;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for WorkManager's WorkRequest.Builder: c is the work spec (j = constraints, e = input
 * data), d the tags. e sets the initial delay and d how long results are kept.
 */
public abstract class d0_2 {
    public final Class workerClass;
    public final Spec c = new Spec();
    /**
     * Starts empty, unlike WorkManager's builder, which always tags a request with its worker
     * class name.
     */
    public final Set<String> d = new LinkedHashSet<>();

    protected d0_2(Class workerClass) {
        this.workerClass = workerClass;
    }

    public final d0_2 e(long duration, TimeUnit unit) {
        c.initialDelayMillis = unit.toMillis(duration);
        return this;
    }

    public final d0_2 d(long duration, TimeUnit unit) {
        c.keepResultsMillis = unit.toMillis(duration);
        return this;
    }

    public abstract Object a();

    /** What a request carries to the worker it runs. */
    public static final class Spec {
        public Constraints j;
        public work.WorkInputData e = new work.WorkInputData(new java.util.HashMap<>());
        public long initialDelayMillis;
        public long keepResultsMillis;
        public long intervalMillis;
    }
}
