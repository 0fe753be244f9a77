package common;

/** Stand-in for WorkManager's WorkSpec as constraint controllers read it: its id and the constraints it asks for. */
public class WorkItem {
    public final String id;
    public boolean requiresCharging;
    public boolean requiresBatteryNotLow;
    public boolean requiresStorageNotLow;
    /** 0 no network needed, 1 connected, 2 unmetered, 3 not roaming, 4 metered. */
    public int requiredNetwork;

    public WorkItem(String id) {
        this.id = id;
    }
}
