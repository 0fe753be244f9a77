package androidx.work;

import android.content.Context;

/** Stand-in for WorkManager's Worker: holds the context and parameters that doWork reads. */
public abstract class Worker {
    public final Context mAppContext;
    public final WorkerParameters mWorkerParams;

    public Worker(Context appContext, WorkerParameters workerParams) {
        this.mAppContext = appContext;
        this.mWorkerParams = workerParams;
    }

    public abstract d5.WorkResult doWork();
}
