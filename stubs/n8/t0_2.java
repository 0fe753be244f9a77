package n8;

import java.util.AbstractList;
import java.util.Collection;

/** Stand-in for Guava's ImmutableList (renamed): u is copyOf. */
public class t0_2<E> extends AbstractList<E> {
    private final Object[] elements;

    protected t0_2(Object[] elements) {
        this.elements = elements;
    }

    public static <E> t0_2<E> u(Collection<? extends E> elements) {
        // The stub keeps null elements, whereas Guava's copyOf throws NullPointerException on any
        // null.
        return new t0_2<>(elements.toArray());
    }

    @Override
    public E get(int index) {
        return (E) elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }

    @Override
    public a_2<E> listIterator(int index) {
        return new a_2<>(this, index);
    }

    public static final a_2 EMPTY_ITERATOR = new a_2<>(new t0_2<>(new Object[0]), 0);

    /** The first size items of the array, without copying. */
    public static <E> t0_2<E> fromArray(int size, Object[] items) {
        return new t0_2<>(size == items.length ? items : java.util.Arrays.copyOf(items, size));
    }

    /** The walk over the empty list (Guava's EMPTY_ITR). */
    public static final r0_2 v = new r0_2<>(new t0_2<>(new Object[0]), 0);
}
