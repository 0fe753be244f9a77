package d5;

/** Stand-in for WorkManager's ListenableWorker.Result; a plain instance means success. */
public class WorkResult {
    public static WorkResult success() {
        return new WorkResult();
    }
}
