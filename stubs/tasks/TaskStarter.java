package tasks;

/** Stand-in for Play services' RemoteCall of a Cast client: launches the receiver application. */
public interface TaskStarter {
    void launchApplication(TaskCompletion completion);
}
