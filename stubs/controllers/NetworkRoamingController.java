package controllers;

import common.WorkItem;
import trackers.NetworkTracker;

/** Stand-in for WorkManager's NetworkNotRoamingController. */
public class NetworkRoamingController extends ConstraintController {
    public NetworkRoamingController(NetworkTracker tracker) {
        super(tracker);
    }

    @Override
    public boolean hasConstraint(WorkItem work) {
        return work.requiredNetwork == 3;
    }

    @Override
    public boolean isConstrained(Object state) {
        NetworkTracker.NetworkState network = (NetworkTracker.NetworkState) state;
        // WorkManager's NetworkNotRoamingController checks only connectivity below API 24; this
        // stub always checks roaming too.
        return !network.connected || !network.notRoaming;
    }
}
