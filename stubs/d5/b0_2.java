package d5;

import java.util.Set;

/** Stand-in for WorkManager's PeriodicWorkRequest. */
public final class b0_2 extends v_2 {
    public b0_2(Class workerClass, d0_2.Spec spec, Set<String> tags) {
        super(workerClass, spec, tags);
    }
}
