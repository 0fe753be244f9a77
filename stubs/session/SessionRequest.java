package session;

/** Stand-in for a renamed one-flag holder that a callback sets once its answer came. */
public final class SessionRequest {
    public boolean completed;
}
