package controllers;

import common.WorkItem;
import trackers.Trackers;

/** Stand-in for WorkManager's ConstraintController: whether a work item has its constraint and whether a state fails it. */
public abstract class ConstraintController {
    public final Trackers.StateTracker tracker;

    protected ConstraintController(Trackers.StateTracker tracker) {
        this.tracker = tracker;
    }

    public abstract boolean hasConstraint(WorkItem work);

    public abstract boolean isConstrained(Object state);
}
