package futures;

/** Stand-in for androidx concurrent's CallbackToFutureAdapter.Completer. */
public class Completer {
    public boolean attemptedSetting;
    public SafeFuture future;
    public Object tag;
    public InnerFuture cancellationFuture;
}
