package ic;

/** Stand-in for Kotlin's renamed Lambda base; hands on to kotlin-stdlib's Lambda. */
public abstract class g_2 extends kotlin.jvm.internal.Lambda<Object> {
    public g_2(int arity) {
        super(arity);
    }
}
