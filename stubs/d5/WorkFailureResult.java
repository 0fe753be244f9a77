package d5;

/** Stand-in for WorkManager's failure result. */
public final class WorkFailureResult extends WorkResult {
}
