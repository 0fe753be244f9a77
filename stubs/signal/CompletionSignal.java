package signal;

/** Stand-in for media-compat's MediaBrowserServiceCompat.Result: the one reply to a browser's request. */
public class CompletionSignal {
    public Object result;
    public boolean completed;

    public synchronized void complete(Object value) {
        if (completed) {
            throw new IllegalStateException("complete() called more than once");
        }
        result = value;
        completed = true;
    }
}
