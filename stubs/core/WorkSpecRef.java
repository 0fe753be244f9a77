package core;

/** Stand-in for WorkManager's WorkGenerationalId: the id of one work spec. */
public final class WorkSpecRef {
    /**
     * Carries no generation, unlike WorkGenerationalId.
     */
    public final String workSpecId;

    public WorkSpecRef(String workSpecId) {
        this.workSpecId = workSpecId;
    }
}
