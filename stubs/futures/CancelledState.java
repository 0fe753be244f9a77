package futures;

/** Stand-in for androidx's AbstractFuture.Cancellation: the value of a cancelled future. */
public final class CancelledState {

    public final boolean interrupted;

    public CancelledState(boolean interrupted) {
        this.interrupted = interrupted;
    }
}
