package connection;

/** Stand-in for Play services' OnConnectionFailedListener, given the status code of the failure. */
public interface OnConnectionFailedListener {
    void onConnectionFailed(int statusCode);
}
