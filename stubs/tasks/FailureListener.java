package tasks;

/** Stand-in for Play services' OnFailureListener. */
public interface FailureListener {
    void onStoreFailed(Exception exception);
}
