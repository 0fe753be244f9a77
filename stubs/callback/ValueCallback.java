package callback;

/** Stand-in for Kotlin's renamed one-argument function type. */
public interface ValueCallback {
    void invoke(Object value);
}
