package futures;

/** Stand-in for androidx concurrent's CallbackToFutureAdapter.SafeFuture: the future it wraps. */
public class SafeFuture {
    public final InnerFuture delegate = new InnerFuture();
}
