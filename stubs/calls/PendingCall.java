package calls;

/** Stand-in for a pending remote call: its target. */
public final class PendingCall {

    public final Object target;

    public PendingCall(Object target) {
        this.target = target;
    }
}
