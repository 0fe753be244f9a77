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
}
