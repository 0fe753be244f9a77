package iteration;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Stand-in for Kotlin's array iterator. */
public final class ElementIterator implements Iterator<Object> {

    private final Object[] array;
    private int index;

    public ElementIterator(Object[] array) {
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }

    @Override
    public Object next() {
        if (index >= array.length) {
            throw new NoSuchElementException();
        }
        return array[index++];
    }
}
