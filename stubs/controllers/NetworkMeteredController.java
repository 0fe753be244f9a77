package controllers;

import common.WorkItem;
import trackers.NetworkTracker;

/** Stand-in for WorkManager's NetworkMeteredController. */
public class NetworkMeteredController extends ConstraintController {
    public NetworkMeteredController(NetworkTracker tracker) {
        super(tracker);
    }

    @Override
    public boolean hasConstraint(WorkItem work) {
        return work.requiredNetwork == 4;
    }

    @Override
    public boolean isConstrained(Object state) {
        NetworkTracker.NetworkState network = (NetworkTracker.NetworkState) state;
        // WorkManager's NetworkMeteredController checks only connectivity below API 26; this stub
        // always checks metered too.
        return !network.connected || !network.metered;
    }
}
