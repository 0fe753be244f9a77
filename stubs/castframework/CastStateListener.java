package castframework;

/** Stand-in for the Cast SDK's CastStateListener. */
public interface CastStateListener {
    void onCastStateChanged(int newState);
}
