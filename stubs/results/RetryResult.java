package results;

/** Stand-in for WorkManager's ListenableWorker.Result.retry(). */
public final class RetryResult {
}
