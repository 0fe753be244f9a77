package n8;

import java.util.List;
import java.util.ListIterator;

/** Stand-in for Guava's UnmodifiableListIterator (renamed): walks a list and refuses changes. */
public class a_2<E> implements ListIterator<E> {
    private final List<E> list;
    private int index;

    public a_2(List<E> list, int index) {
        // The stub does not check the start index, whereas Guava's listIterator(index) throws
        // IndexOutOfBoundsException when it is out of range.
        this.list = list;
        this.index = index;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public E next() {
        if (!hasNext()) {
            throw new java.util.NoSuchElementException();
        }
        return list.get(index++);
    }

    @Override
    public boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public E previous() {
        if (!hasPrevious()) {
            throw new java.util.NoSuchElementException();
        }
        return list.get(--index);
    }

    @Override
    public int nextIndex() {
        return index;
    }

    @Override
    public int previousIndex() {
        return index - 1;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(E e) {
        throw new UnsupportedOperationException();
    }
}
