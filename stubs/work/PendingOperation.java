package work;

/** Stand-in for WorkManager's renamed pending operation, the owner of a future callback. */
public class PendingOperation {
}
