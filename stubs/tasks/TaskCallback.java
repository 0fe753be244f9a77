package tasks;

/** Stand-in for Play services' renamed task callback: told the value a task produced, released when done. */
public interface TaskCallback {
    void setSession(Object value);

    void release();
}
