package tasks;

/** Stand-in for the task library's completion callback. */
public interface Consumer {
    void onDone(Object result);
}
