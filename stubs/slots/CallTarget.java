package slots;

/** Stand-in for the target of a pending call: whether it is still active. */
public interface CallTarget {
    boolean isActive();
}
