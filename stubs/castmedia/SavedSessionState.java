package castmedia;

/** Stand-in for the Cast SDK's SessionState: the load request to restore, or null. */
public class SavedSessionState {
    public LoadRequest loadRequest;
}
