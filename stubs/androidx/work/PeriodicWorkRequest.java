package androidx.work;

import d5.d0_2;


import java.util.Set;

/** Stand-in for WorkManager's PeriodicWorkRequest. */
public final class PeriodicWorkRequest extends OneTimeWorkRequest {
    /**
     * WorkManager's PeriodicWorkRequest extends WorkRequest, not OneTimeWorkRequest, so instanceof
     * checks differ here.
     */
    public PeriodicWorkRequest(Class workerClass, d0_2.Spec spec, Set<String> tags) {
        super(workerClass, spec, tags);
    }
}
