package controllers;

import common.WorkItem;
import trackers.NetworkTracker;
import trackers.Trackers;

/** Stand-in for WorkManager's controllers by kind: 0 charging, 1 battery not low, 2 network connected, 3 unmetered, 4 storage not low. */
public class TrackerController extends ConstraintController {
    public final int kind;

    public TrackerController(Trackers.StateTracker tracker, int kind) {
        super(tracker);
        this.kind = kind;
    }

    public TrackerController(Trackers.StateTracker tracker) {
        this(tracker, 1);
    }

    @Override
    public boolean hasConstraint(WorkItem work) {
        switch (kind) {
            case 0:
                return work.requiresCharging;
            case 1:
                return work.requiresBatteryNotLow;
            case 2:
                return work.requiredNetwork == 1;
            case 3:
                return work.requiredNetwork == 2;
            default:
                return work.requiresStorageNotLow;
        }
    }

    @Override
    public boolean isConstrained(Object state) {
        if (kind == 2 || kind == 3) {
            NetworkTracker.NetworkState network = (NetworkTracker.NetworkState) state;
            // For kind 2, WorkManager's NetworkConnectedController also requires a validated
            // network from API 26, but this stub checks only that the network is connected.
            return !network.connected || (kind == 3 && network.metered);
        }
        return !((Boolean) state).booleanValue();
    }
}
