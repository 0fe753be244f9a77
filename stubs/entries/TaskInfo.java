package entries;

/** Stand-in for a renamed library entry: its priority and whether it is active. */
public class TaskInfo {
    public int priority;
    public boolean active;
}
