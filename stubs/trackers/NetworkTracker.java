package trackers;

/** Stand-in for WorkManager's NetworkStateTracker: whether the network is connected, validated, metered and not roaming. */
public class NetworkTracker extends Trackers.StateTracker {
    public NetworkTracker() {
        // Fixed at disconnected here, unlike WorkManager, which reads the current network state
        // from the system.
        super(new NetworkState(false, false, false, true));
    }

    /** Stand-in for WorkManager's NetworkState. */
    public static final class NetworkState {
        public final boolean connected;
        public final boolean validated;
        public final boolean metered;
        public final boolean notRoaming;

        public NetworkState(boolean connected, boolean validated, boolean metered, boolean notRoaming) {
            this.connected = connected;
            this.validated = validated;
            this.metered = metered;
            this.notRoaming = notRoaming;
        }
    }
}
