package app.errors;

/** Stand-in for media3's listener told of a source or session error. */
public interface ErrorListener {
    void onError(Exception error);
}
