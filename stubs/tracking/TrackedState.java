package tracking;

/** Stand-in for WorkManager's ConstraintTracker: its current state. */
public final class TrackedState {

    public volatile Object currentState;
}
