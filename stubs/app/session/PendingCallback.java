package app.session;

/** Stand-in for the callback told of a value once it is ready. */
public interface PendingCallback {
    void onResult(Object value);
}
