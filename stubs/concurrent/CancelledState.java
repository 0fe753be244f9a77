package concurrent;

/** Stand-in for Guava's AbstractFuture.Cancellation: the state of a cancelled future. */
public final class CancelledState {
    public final boolean interrupted;

    public CancelledState(boolean interrupted) {
        this.interrupted = interrupted;
    }
}
