package androidx.work.impl.workers;

import futures.ResultFuture;

/** Stand-in for WorkManager's ConstraintTrackingWorker: z = lock, A = constraints unmet, B = the result future. */
public final class ConstraintTrackingWorker {

    public final Object z = new Object();
    public volatile boolean A;
    public final ResultFuture B = new ResultFuture();
}
