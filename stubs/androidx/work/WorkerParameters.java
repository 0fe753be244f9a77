package androidx.work;

/** Stand-in for WorkManager's WorkerParameters: the input data of one run. */
public final class WorkerParameters {
    public final work.WorkInputData mInputData;

    public WorkerParameters(work.WorkInputData inputData) {
        this.mInputData = inputData;
    }
}
