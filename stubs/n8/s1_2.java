package n8;

/** Stand-in for Guava's RegularImmutableList (renamed): y is the empty list. */
public final class s1_2<E> extends t0_2<E> {
    public static final s1_2<Object> y = new s1_2<>(new Object[0]);

    s1_2(Object[] elements) {
        super(elements);
    }
}
