package s7;

/** Stand-in for the renamed Material font callback that a text measurer hands to its text appearance. */
public final class b_2 {
    public final int kind;
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
