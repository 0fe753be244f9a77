package trackers;

/** Stand-in for WorkManager's Trackers: the battery, storage and network state trackers. */
public class Trackers {
    /**
     * These starting states are fixed here, while WorkManager's trackers read theirs from the
     * system.
     */
    public final StateTracker batteryChargingTracker = new StateTracker(Boolean.FALSE);
    public final StateTracker batteryNotLowTracker = new StateTracker(Boolean.TRUE);
    public final StateTracker storageNotLowTracker = new StateTracker(Boolean.TRUE);
    public final NetworkTracker networkStateTracker = new NetworkTracker();

    /** Stand-in for WorkManager's ConstraintTracker: the last state it saw. */
    public static class StateTracker {
        public volatile Object state;

        public StateTracker(Object state) {
            this.state = state;
        }

        public Object readState() {
            return state;
        }
    }
}
