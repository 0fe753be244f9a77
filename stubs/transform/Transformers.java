package transform;

/** Stand-in for the Cast SDK's renamed event transformer: a proto event to its bytes. */
public final class Transformers {
    public static final Object PROTO = new Object();

    private Transformers() {
    }
}
