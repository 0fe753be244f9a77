package androidx.work;

import d5.d0_2;

import java.util.Set;

/** Stand-in for WorkManager's OneTimeWorkRequest, and the base of the periodic one here. */
public class OneTimeWorkRequest {
    public final Class workerClass;
    public final d0_2.Spec spec;
    public final Set<String> tags;

    public OneTimeWorkRequest(Class workerClass, d0_2.Spec spec, Set<String> tags) {
        this.workerClass = workerClass;
        this.spec = spec;
        this.tags = tags;
    }
}
