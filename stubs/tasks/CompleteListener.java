package tasks;

/** Stand-in for Play services' RemoteCall of a Cast client: joins the receiver application. */
public interface CompleteListener {
    void joinApp(PendingTask task);
}
