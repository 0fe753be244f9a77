package androidx.work.impl;

/** Stand-in for WorkManager's WorkDatabase. */
public class WorkDatabase {

    /** The work specs waiting to be scheduled. */
    public final java.util.List<core.WorkSpecRef> pendingSpecs = new java.util.ArrayList<>();
}
