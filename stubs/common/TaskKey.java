package common;

/** Stand-in for WorkManager's WorkGenerationalId: a work spec id and its generation. */
public final class TaskKey {
    public final String id;
    public final int generation;

    public TaskKey(String id, int generation) {
        this.id = id;
        this.generation = generation;
    }
}
